/*
 * Downloads a JSON array of strings on a background thread. On the UI thread it replaces the
 * suggestion panel's adapter with a one-line ArrayAdapter over those strings.
 */
package com.ixmerex.green.jiukuaijiu;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.ixmerex.rjiukuaijiu.util.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Downloads the keywords at params[0] and lists them in the suggestion panel.
 */
final class SuggestTask extends AsyncTask<String, Void, List<String>> {
  final GuangYiGuangActivity activity;
  /**
   * Context used for the adapter, kept separately from the activity whose panel is filled.
   */
  private final Context context;

  SuggestTask(GuangYiGuangActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  protected final List<String> doInBackground(String... params) {
    List<String> keywords = new ArrayList<String>();
    try {
      JSONArray jsonArray = new JSONArray(NetUtils.getString(params[0]));
      for (int i = 0; i < jsonArray.length(); i++) {
        keywords.add(jsonArray.getString(i));
      }
    } catch (IOException | JSONException e) {
      // After an error the strings read so far are still shown, and an empty list leaves the panel
      // with no rows.
      e.printStackTrace();
    }
    return keywords;
  }

  protected final void onPostExecute(List<String> keywords) {
    activity.suggestionPanel.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, keywords));
  }
}
