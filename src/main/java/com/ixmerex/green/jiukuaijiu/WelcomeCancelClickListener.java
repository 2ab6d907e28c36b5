/*
 * Handles the dialog's "否" button: it cancels the dialog and finishes the welcome activity.
 */
package com.ixmerex.green.jiukuaijiu;

import android.content.DialogInterface;

final class WelcomeCancelClickListener implements DialogInterface.OnClickListener {
  final WelcomeActivity activity;

  WelcomeCancelClickListener(WelcomeActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
    activity.finish();
  }
}
