/*
 * Runs the activity's search when the keyboard's search action fires. Any other action is ignored.
 */
package com.ixmerex.green.jiukuaijiu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class GuangYiGuangEditorActionListener implements TextView.OnEditorActionListener {
  final GuangYiGuangActivity activity;

  GuangYiGuangEditorActionListener(GuangYiGuangActivity activity) {
    this.activity = activity;
  }

  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      activity.search();
    }
    // Returning false leaves the event unconsumed, so the editor's default handling for the action
    // still runs.
    return false;
  }
}
