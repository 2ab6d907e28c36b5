/*
 * doInBackground checks connectivity, downloads params[0] as a JSON array and keeps four string
 * fields of each object. onPostExecute runs on the UI thread, binds the list to a two-line
 * SimpleAdapter showing title and price, and installs a click listener over the same list.
 */
package com.ixmerex.green.jiukuaijiu;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ixmerex.rjiukuaijiu.util.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the goods at params[0] and lists each good's title and price; a tap opens the good.
 * GuangYiGuangListActivity and the home pages share it.
 */
public final class GuangYiGuangListLoadTask extends AsyncTask<String, Void, List<Map<String, String>>> {
  /**
   * Package-visible because the click listener starts activities from it.
   */
  final Context context;
  private final ListView listView;

  public GuangYiGuangListLoadTask(Context context, ListView listView) {
    this.context = context;
    this.listView = listView;
  }

  protected final List<Map<String, String>> doInBackground(String... params) {
    List<Map<String, String>> goods = new ArrayList<Map<String, String>>();
    // When offline, no request is made and an empty list is returned, so the view still gets an
    // adapter, just an empty one.
    if (NetUtils.isNetworkAvailable(context)) {
      try {
        JSONArray jsonArray = new JSONArray(NetUtils.getString(params[0]));
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject jsonObject = jsonArray.getJSONObject(i);
          Map<String, String> good = new HashMap<String, String>();
          // getString throws when any of the four keys is missing, which ends the whole loop;
          // goods added before that are kept.
          for (String key : new String[] { "id", "title", "price", "url" }) {
            good.put(key, jsonObject.getString(key));
          }
          goods.add(good);
        }
      } catch (IOException | JSONException e) {
        // Errors are only logged, and the partial or empty list still reaches onPostExecute.
        e.printStackTrace();
      }
    }
    return goods;
  }

  protected final void onPostExecute(List<Map<String, String>> goods) {
    listView.setAdapter(new SimpleAdapter(context, goods, android.R.layout.simple_list_item_2,
        new String[] { "title", "price" }, new int[] { android.R.id.text1, android.R.id.text2 }));
    listView.setOnItemClickListener(new GuangYiGuangListItemClickListener(this, goods));
  }
}
