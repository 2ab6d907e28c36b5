/*
 * Feeds the discount list to a ListView straight from activity.discountItems, so appending there
 * and calling notifyDataSetChanged is enough to refresh it. Rows are inflated once and reused
 * through a ZheKouViewHolder stored in each row's tag. Text fields are bound directly. The picture
 * is displayed through ImageLoader. The logo is loaded through ZheKouImageLoadingListener, which
 * reshapes it and drops it if the row has moved on.
 */
package com.ixmerex.green.jiukuaijiu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.rjiukuaijiu.model.DiscountItem;

final class ZheKouAdapter extends BaseAdapter {
  final ZheKouActivity activity;

  ZheKouAdapter(ZheKouActivity activity) {
    this.activity = activity;
  }

  public final int getCount() {
    // The count is read live, so it grows as soon as a load task appends, even before the adapter
    // is notified.
    return activity.discountItems.size();
  }
  
  public final Object getItem(int position) {
    return activity.discountItems.get(position);
  }

  public final long getItemId(int position) {
    // The position doubles as the id, so ids are not stable across list changes.
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    ZheKouViewHolder holder;
    // Only new rows pay for inflation and findViewById. Reused rows get their views back from the
    // tag.
    if (convertView == null) {
      // A null parent inflates the row without the parent's layout params.
      convertView = activity.getLayoutInflater().inflate(R.layout.zhekou_item, null);
      holder = new ZheKouViewHolder(this);
      holder.logoView = (ImageView) convertView.findViewById(R.id.logo);
      holder.picView = (ImageView) convertView.findViewById(R.id.pic);
      holder.titleView = (TextView) convertView.findViewById(R.id.title);
      holder.infoView = (TextView) convertView.findViewById(R.id.info);
      holder.dateView = (TextView) convertView.findViewById(R.id.date);
      holder.discountView = (TextView) convertView.findViewById(R.id.discount);
      convertView.setTag(holder);
    } else {
      // The row's tag holds the holder, while the logo view's own tag holds the awaited logo URL.
      // The two tags are set on different views, so they do not collide.
      holder = (ZheKouViewHolder) convertView.getTag();
    }

    DiscountItem curItem = activity.discountItems.get(position);
    holder.titleView.setText(curItem.getTitle());
    holder.infoView.setText(curItem.getInfo());
    holder.dateView.setText(curItem.getDate());
    holder.discountView.setText(curItem.getDiscount());
    
    ImageView logo = holder.logoView;
    // The logo goes through a listener so createLogoBitmap can reshape it before display; the tag
    // names the logo the reused view now waits for. The picture is shown as loaded.
    logo.setTag(curItem.getLogo());
    ImageLoader.getInstance().loadImage(curItem.getLogo(), new ZheKouImageLoadingListener(this, logo));
    ImageLoader.getInstance().displayImage(curItem.getPic(), holder.picView);
    return convertView;
  }
}
