/*
 * Runnable that, when run, passes its stored WelcomeActivity to the static
 * WelcomeActivity.checkNetwork.
 */
package com.ixmerex.green.jiukuaijiu;

final class DelayedStartRunnable implements Runnable {
  final WelcomeActivity activity;

  DelayedStartRunnable(WelcomeActivity activity) {
    this.activity = activity;
  }

  public final void run() {
    WelcomeActivity.checkNetwork(activity);
  }
}
