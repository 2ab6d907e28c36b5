/*
 * Reads one string from the application's manifest meta-data through the PackageManager, and
 * returns null when the package lookup fails.
 */
package com.ixmerex.rjiukuaijiu.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the application's meta-data from the manifest.
 */
public final class ConfigUtils {
  public static String getValue(Context context, String key) {
    try {
      return context.getPackageManager().getApplicationInfo(context.getPackageName(),
          PackageManager.GET_META_DATA).metaData.getString(key);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
