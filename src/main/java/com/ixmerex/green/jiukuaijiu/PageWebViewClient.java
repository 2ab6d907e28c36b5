/*
 * Sends every link the WebView follows to activity.webView.loadUrl and returns true, so the
 * WebView does not load the link a second time.
 */
package com.ixmerex.green.jiukuaijiu;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps followed links in the activity's WebView.
 */
final class PageWebViewClient extends WebViewClient {
  final WebViewActivity activity;

  PageWebViewClient(WebViewActivity activity) {
    this.activity = activity;
  }

  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    activity.webView.loadUrl(url);
    return true;
  }
}
