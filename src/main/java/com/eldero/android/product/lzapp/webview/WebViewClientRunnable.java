/*
 * Holds a client and one URL for a later loadErrorUrl call. When run, kind 0 casts the client to
 * WebviewActivity.MyWebViewClient and every other kind casts it to
 * WebviewCountActivity.MyWebViewClient, so kind must match the client's actual class or the cast
 * throws.
 */
package com.eldero.android.product.lzapp.webview;

public final class WebViewClientRunnable implements java.lang.Runnable {
  public final int kind;
  public final BaseWebViewClient activity;
  public final java.lang.String url;

  public WebViewClientRunnable(BaseWebViewClient activity, java.lang.String url,
      int kind) {
    this.kind = kind;
    this.activity = activity;
    this.url = url;
  }

  @Override
  public final void run() {
    switch(this.kind) {
      case 0:
        WebviewActivity.MyWebViewClient.loadErrorUrl((WebviewActivity.MyWebViewClient) activity,url);
        break;
      default:
        WebviewCountActivity.MyWebViewClient.loadErrorUrl((WebviewCountActivity.MyWebViewClient) activity,url);
        break;
    }
  }
}
