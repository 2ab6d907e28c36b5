/*
 * Fetches and parses the discover list off the main thread. execute passes a URL array to
 * doInBackground, which calls loadItems and then parseItems. parseItems downloads the text through
 * NetUtils and turns each array element into a map of strings. A read failure yields null, and
 * onPostExecute then adds nothing. A JSON error partway through keeps the entries parsed before
 * it. The task only appends to the activity's list; it does not refresh any adapter.
 */
package com.ixmerex.green.jiukuaijiu;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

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
 * Downloads a JSON array, then on the main thread appends each entry to activity.discoverItems as
 * a map of five strings.
 */
final class FaXianLoadTask extends AsyncTask<Object, Void, Object> {
  final FaXianActicity activity;
  private Context context;

  public FaXianLoadTask(FaXianActicity parentActivity, Context context) {
    this.activity = parentActivity;
    this.context = context;
  }

  protected final void onPreExecute() {}

  /**
   * The cast works because execute(new String[] { url }) hands that same array through. If the
   * strings were passed as separate Object varargs, the array would be an Object[] and this cast
   * would throw ClassCastException.
   */
  protected final Object doInBackground(Object... params) {
    try {
      return this.loadItems((String[]) params);
    } catch (IOException e) {
      e.printStackTrace();
    }

    return null;
  }

  protected final void onPostExecute(Object result) {
    List items = (List) result;

    if (items != null) {
      activity.discoverItems.addAll(items);
    }
  }

  private List loadItems(String... params) throws IOException {
    // Only the first element is used, so any extra URLs are ignored.
    return this.parseItems(params[0]);
  }

  @SuppressWarnings("unchecked")
  private List parseItems(String url) {
    String jsonStr = "";
    List<Map<String, String>> items = new ArrayList<Map<String, String>>();

    // With no network jsonStr stays "". That fails JSON parsing, which is only logged, and an
    // empty list comes back.
    if (NetUtils.isNetworkAvailable(context)) {
      try {
        jsonStr = NetUtils.getString(url);
      } catch (IOException e) {
        Log.e("IOException is : ", e.toString());
        e.printStackTrace();
        // Returning null here, rather than the empty list, makes onPostExecute skip addAll.
        return null;
      }
    }

    Log.d("MainActiivty", "json:" + jsonStr);
    if (jsonStr != null) {
      try {
        JSONArray jsonArray = new JSONArray(jsonStr);
        // getString throws JSONException when a key is missing. If the third object lacks "img",
        // the loop stops there, and the first two maps are still returned.
        for (int i = 0; i < jsonArray.length(); i++) {
          Map<String, String> item = new HashMap<String, String>();
          JSONObject jsonObject = jsonArray.getJSONObject(i);
          item.put("name", jsonObject.getString("name"));
          item.put("title", jsonObject.getString("title"));
          item.put("way", jsonObject.getString("way"));
          item.put("url", jsonObject.getString("url"));
          item.put("img", jsonObject.getString("img"));

          items.add(item);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return items;
  }
}
