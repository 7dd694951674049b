/*
 * Holds the arguments for a later showErrorPage call. When run, kind 0 casts the stored client to
 * WebviewActivity.MyWebViewClient, and any other kind casts it to
 * WebviewCountActivity.MyWebViewClient. The boolean and both strings then go unchanged to that
 * class's static showErrorPage. If kind does not match the client's real class, the cast throws
 * ClassCastException.
 */
package com.eldero.android.product.lzapp.webview;

public final class WebViewClientCallRunnable implements java.lang.Runnable {
  public final int kind;
  public final BaseWebViewClient activity;
  public final boolean url;

  public final java.lang.String message;

  public final java.lang.String s;

  public WebViewClientCallRunnable(BaseWebViewClient activity, boolean url,
      java.lang.String message, java.lang.String s, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.url = url;
    this.message = message;
    this.s = s;
  }

  @Override
  public final void run() {
    switch(this.kind) {
      case 0:
        WebviewActivity.MyWebViewClient.showErrorPage((WebviewActivity.MyWebViewClient) activity,url,message,s);
        break;
      default:
        WebviewCountActivity.MyWebViewClient.showErrorPage((WebviewCountActivity.MyWebViewClient) activity,url,message,s);
        break;
    }
  }
}
