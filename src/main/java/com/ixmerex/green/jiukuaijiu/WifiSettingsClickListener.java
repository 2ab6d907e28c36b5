/*
 * Handles the dialog's "是" button by opening the system wireless settings screen. The welcome
 * activity stays open underneath.
 */
package com.ixmerex.green.jiukuaijiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
  final WelcomeActivity activity;

  WifiSettingsClickListener(WelcomeActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which) {
    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
    activity.startActivity(wifiSettingsIntent);
  }
}
