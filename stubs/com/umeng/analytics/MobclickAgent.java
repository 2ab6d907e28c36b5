// Stand-in for the analytics service's client: the service can't be had here, so nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
  public static void onResume(Context context) {}

  public static void onPause(Context context) {}

  public static void updateOnlineConfig(Context context) {}
}
