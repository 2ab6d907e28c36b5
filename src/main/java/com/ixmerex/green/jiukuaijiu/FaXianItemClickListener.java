/*
 * Opens one discover entry in WebViewActivity when it is tapped. Each listener holds the index it
 * was built with, and it reads that row of activity.discoverItems at click time. The page URL is
 * the row's "url" with fixed query parameters appended.
 */
package com.ixmerex.green.jiukuaijiu;

import android.content.Intent;
import android.view.View;

import com.ixmerex.rjiukuaijiu.util.ClickTracker;

final class FaXianItemClickListener implements View.OnClickListener {
  final FaXianActicity activity;
  private int position;

  public FaXianItemClickListener(FaXianActicity parentActivity, int index) {
    this.activity = parentActivity;
    this.position = index;
  }

  public final void onClick(View v) {
    // An empty list makes the tap do nothing. Otherwise this.position must be a valid index into
    // discoverItems.
    if (activity.discoverItems.size() > 0) {
      Intent intent = new Intent(activity, WebViewActivity.class);
      intent.putExtra("url", activity.discoverItems.get(this.position).get("url") + "?app_id=YOUR_APP_ID&sche=fen_nine_anzhong");
      intent.putExtra("title", activity.discoverItems.get(this.position).get("name"));
      // Type 1 makes WebViewActivity hide its bottom toolbar and keep only the back button.
      intent.putExtra("type", 1);
      ClickTracker.track();
      activity.startActivity(intent);
    }
  }
}
