/*
 * Routes a click to WebviewCountActivity. Kind 0 calls onShareButtonClick, and any other kind
 * calls onBackClick, so the same class is built once per button with a different kind.
 */
package com.eldero.android.product.lzapp.webview;

public final class CountActivityClickListener implements android.view.View.OnClickListener {
  public final int kind;
  public final WebviewCountActivity activity;

  public CountActivityClickListener(WebviewCountActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View p0) {
    switch(this.kind) {
      case 0:
        activity.onShareButtonClick(p0);
        break;
      default:
        activity.onBackClick(p0);
        break;
    }
  }
}
