/*
 * Built by GuangYiGuangListLoadTask once loading ends. On a tap it copies the good's url, title
 * and id into an intent for WebViewActivity with type 0, counts the click, and starts the activity
 * from the task's context.
 */
package com.ixmerex.green.jiukuaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmerex.rjiukuaijiu.util.ClickTracker;

import java.util.List;
import java.util.Map;

/**
 * Opens the tapped good's page with the bottom bar (type 0); its id brings the keywords notice.
 */
final class GuangYiGuangListItemClickListener implements AdapterView.OnItemClickListener {
  final GuangYiGuangListLoadTask task;
  /**
   * This is the same list the adapter shows, so position indexes it directly.
   */
  private final List<Map<String, String>> goods;

  GuangYiGuangListItemClickListener(GuangYiGuangListLoadTask task, List<Map<String, String>> goods) {
    this.task = task;
    this.goods = goods;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(task.context, WebViewActivity.class);
    intent.putExtra("url", goods.get(position).get("url"));
    intent.putExtra("title", goods.get(position).get("title"));
    intent.putExtra("id", goods.get(position).get("id"));
    intent.putExtra("type", 0);
    ClickTracker.track();
    task.context.startActivity(intent);
  }
}
