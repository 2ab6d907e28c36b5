/*
 * Caches one discount row's six views so a reused row can be rebound without findViewById.
 * ZheKouAdapter fills it and stores it in the row's tag.
 */
package com.ixmerex.green.jiukuaijiu;

import android.widget.ImageView;
import android.widget.TextView;

final class ZheKouViewHolder {
  ImageView logoView;
  ImageView picView;
  TextView titleView;
  TextView infoView;
  TextView dateView;
  TextView discountView;

  final ZheKouAdapter adapter;

  ZheKouViewHolder(ZheKouAdapter adapter) {
    this.adapter = adapter;
  }
}
