package com.ixmerex.green.jiukuaijiu;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress, and hides the bar once loading ends.
 */
final class PageWebChromeClient extends WebChromeClient {
  final WebViewActivity activity;

  PageWebChromeClient(WebViewActivity activity) {
    this.activity = activity;
  }

  public final void onProgressChanged(WebView view, int newProgress) {
    activity.progressBar.setProgress(newProgress);
    activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
  }
}
