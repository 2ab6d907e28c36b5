/*
 * Runs on the thread that checkNetwork starts and immediately hands MainStartRunnable to the UI
 * thread.
 */
package com.ixmerex.green.jiukuaijiu;

final class WelcomeRunnable implements Runnable {
  final WelcomeActivity welcomeActivity;

  WelcomeRunnable(WelcomeActivity activity) {
    this.welcomeActivity = activity;
  }

  public final void run() {
    welcomeActivity.runOnUiThread(new MainStartRunnable(this));
  }
}
