/*
 * Fetches a JSON array of keywords for a WebViewActivity page and joins them with single spaces on
 * the background thread. On the UI thread it stores the result in activity.query, writes it to
 * nameView and shows noticeLayout.
 */
package com.ixmerex.green.jiukuaijiu;

import android.os.AsyncTask;
import android.view.View;

import com.ixmerex.rjiukuaijiu.util.NetUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Downloads the item's keywords at params[0] into activity.query and shows them in the notice.
 */
final class MainKeyTask extends AsyncTask<String, Void, String> {
  final WebViewActivity activity;

  MainKeyTask(WebViewActivity activity) {
    this.activity = activity;
  }

  protected final String doInBackground(String... params) {
    StringBuilder keywords = new StringBuilder();
    try {
      JSONArray jsonArray = new JSONArray(NetUtils.getString(params[0]));
      for (int i = 0; i < jsonArray.length(); i++) {
        // No separator goes before the first entry, so ["a","b"] gives "a b".
        keywords.append(i > 0 ? " " : "").append(jsonArray.getString(i));
      }
    } catch (IOException | JSONException e) {
      // A failure partway through keeps the keywords read so far.
      e.printStackTrace();
    }
    return keywords.toString();
  }

  // Nothing is shown when no keyword comes back.
  protected final void onPostExecute(String keywords) {
    if (keywords.length() > 0) {
      activity.query = keywords;
      activity.nameView.setText(keywords);
      activity.noticeLayout.setVisibility(View.VISIBLE);
    }
  }
}
