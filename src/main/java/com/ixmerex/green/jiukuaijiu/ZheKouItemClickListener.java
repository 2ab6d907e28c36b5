/*
 * Opens a discount's detail list when its row is tapped. It builds the detail URL from the item's
 * id and passes it, together with the item's title and a goin flag, to GuangYiGuangListActivity.
 */
package com.ixmerex.green.jiukuaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmerex.rjiukuaijiu.util.ClickTracker;

final class ZheKouItemClickListener implements AdapterView.OnItemClickListener {
  final ZheKouActivity activity;

  ZheKouItemClickListener(ZheKouActivity activity) {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(activity, GuangYiGuangListActivity.class);

    // For an item whose id is "42", this gives "...mshop.php?model=data&id=42". The id is appended
    // without encoding.
    String detailUrl = "http://api.shop.example/newapps/gsc/api/mshop.php?model="
        + "data" + "&id=" + activity.discountItems.get(position).getId();
    intent.putExtra("url", detailUrl);
    intent.putExtra("title", activity.discountItems.get(position).getTitle());
    intent.putExtra("goin", 1);
    // The click is tracked before the new activity starts.
    ClickTracker.track();
    activity.startActivity(intent);
  }
}
