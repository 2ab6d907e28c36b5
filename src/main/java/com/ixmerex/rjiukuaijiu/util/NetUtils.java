/*
 * isNetworkAvailable asks ConnectivityManager for the active network. getString downloads a URL
 * fully into memory and decodes it as UTF-8, and closes the stream even when reading fails.
 */
package com.ixmerex.rjiukuaijiu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class NetUtils {
  public static boolean isNetworkAvailable(Context context) {
    NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        .getActiveNetworkInfo();
    // With no active network the call returns null, which counts as unavailable.
    return info != null && info.isAvailable();
  }

  /**
   * A plain HTTP GET whose body is read as UTF-8.
   */
  public static String getString(String url) throws IOException {
    InputStream in = new URL(url).openStream();
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      // Reads chunks of up to 4096 bytes until read returns -1 at the end of the stream.
      for (int n; (n = in.read(buffer)) > 0;) {
        out.write(buffer, 0, n);
      }
      return out.toString("UTF-8");
    } finally {
      in.close();
    }
  }
}
