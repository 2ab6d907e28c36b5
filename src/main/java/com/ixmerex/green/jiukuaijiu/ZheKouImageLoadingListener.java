package com.ixmerex.green.jiukuaijiu;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Sets a loaded logo on its row's ImageView after createLogoBitmap, unless the view has been reused
 * for another logo since. On start, failure or cancel the view keeps its previous image.
 */
final class ZheKouImageLoadingListener implements ImageLoadingListener {
  final ZheKouAdapter adapter;
  private final ImageView imageView;
  
  ZheKouImageLoadingListener(ZheKouAdapter adapter, ImageView imageView) {
    this.adapter = adapter;
    this.imageView = imageView;
  }

  public final void onLoadingStarted(String imageUri, View view) {}

  public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

  public final void onLoadingCancelled(String imageUri, View view) {}

  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    if (imageUri.equals(imageView.getTag())) {
      Bitmap bitmap = ZheKouActivity.createLogoBitmap(loadedImage);
      imageView.setImageBitmap(bitmap);
    }
  }
}
