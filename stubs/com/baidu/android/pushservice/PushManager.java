// Stand-in for the push service's client: the service can't be had here, so no push is received.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
  public static void startWork(Context context, int loginType, String apiKey) {}
}
