/*
 * Moves from the welcome screen to TabMainActivity on the UI thread, where WelcomeRunnable posts
 * it. It starts the main activity, finishes the welcome one, and then sets the transition
 * animation.
 */
package com.ixmerex.green.jiukuaijiu;

import android.content.Intent;

final class MainStartRunnable implements Runnable {
  final WelcomeRunnable welcomeRunnable;

  MainStartRunnable(WelcomeRunnable runnable) {
    this.welcomeRunnable = runnable;
  }

  public final void run() {
    Intent mainIntent = new Intent();
    mainIntent.setClass(welcomeRunnable.welcomeActivity, TabMainActivity.class);
    welcomeRunnable.welcomeActivity.startActivity(mainIntent);
    welcomeRunnable.welcomeActivity.finish();
    // Android applies overridePendingTransition only when it is called right after startActivity
    // or finish, so it has to come last.
    welcomeRunnable.welcomeActivity.overridePendingTransition(R.anim.hyperspace_in, R.anim.my_scale_action);
  }
}
