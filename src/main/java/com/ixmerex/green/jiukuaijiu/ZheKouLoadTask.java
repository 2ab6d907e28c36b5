/*
 * Fetches discounts for ZheKouActivity in the background and merges them into its list. execute
 * passes the URL array to doInBackground, which calls fetchItems to download through NetUtils and
 * build one DiscountItem per array element. onPostExecute always hides the loading view, but it
 * appends and notifies the adapter only for a non-null result. A download failure gives null and
 * leaves the list as it was. A parse failure keeps the items built before it.
 */
package com.ixmerex.green.jiukuaijiu;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixmerex.rjiukuaijiu.model.DiscountItem;
import com.ixmerex.rjiukuaijiu.util.NetUtils;

/**
 * Downloads a JSON array of discounts, then on the main thread appends them to
 * activity.discountItems and refreshes the list.
 */
final class ZheKouLoadTask extends AsyncTask<Object, Object, Object> {
  final ZheKouActivity activity;

  ZheKouLoadTask(ZheKouActivity activity) {
    this.activity = activity;
  }

  protected final void onPreExecute() {
    super.onPreExecute();
  }

  protected final Object doInBackground(Object... params) {
    // The cast depends on the caller passing a String[] to execute, so AsyncTask forwards that
    // same array.
    return this.fetchItems((String[]) params);
  }

  protected final void onPostExecute(Object result) {
    // This cast cannot be checked at runtime, because fetchItems is the only producer of result.
    List<DiscountItem> items = (List<DiscountItem>) result;

    // The loading view is hidden first, so a failed load does not leave it spinning.
    activity.loadingView.setVisibility(View.GONE);
    if (items != null) {
      activity.discountItems.addAll(items);
      activity.adapter.notifyDataSetChanged();
    }
    super.onPostExecute(items);
  }

  private List<DiscountItem> fetchItems(String... params) {
    String jsonStr = "";
    List<DiscountItem> items = new ArrayList<DiscountItem>();
    System.out.println("url=" + params[0]);

    // With no network jsonStr stays empty, nothing is parsed and an empty list is returned.
    if (NetUtils.isNetworkAvailable(activity)) {
      try {
        jsonStr = NetUtils.getString(params[0]);
      } catch (IOException e) {
        Log.e("IOException is : ", e.toString());
        e.printStackTrace();
        // null marks a failed download, unlike an empty list, which means the server gave no
        // usable entries.
        return null;
      }
    }

    System.out.println("JSON:" + jsonStr);

    // Entries are later appended to the existing items, not swapped in.
    if (jsonStr != null && !"".equals(jsonStr)) {
      try {
        JSONArray jsonArray = new JSONArray(jsonStr);
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject jsonObject = jsonArray.getJSONObject(i);

          // Each object must have all seven keys. The first missing key throws, and the loop stops
          // there.
          if (jsonObject != null) {
            DiscountItem item = new DiscountItem();
            item.setId(jsonObject.getString("id"));
            item.setInfo(jsonObject.getString("info"));
            item.setDiscount(jsonObject.getString("discount"));
            item.setDate(jsonObject.getString("date"));
            item.setLogo(jsonObject.getString("logo"));
            item.setPic(jsonObject.getString("pic"));
            item.setTitle(jsonObject.getString("title"));

            items.add(item);
          }
        }

        System.out.println("--> 解析成功");
      } catch (JSONException e1) {
        e1.printStackTrace();
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
    
    return items;
  }
}
