/*
 * Routes a click to WebviewActivity. Kind 0 calls shareClicked, and every other kind, negative
 * values included, calls backClicked, so one class serves both buttons.
 */
package com.eldero.android.product.lzapp.webview;

public final class ActivityClickListener implements android.view.View.OnClickListener {
  public final int kind;
  public final WebviewActivity activity;

  public ActivityClickListener(WebviewActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View p0) {
    switch(this.kind) {
      case 0:
        activity.shareClicked(p0);
        break;
      default:
        activity.backClicked(p0);
        break;
    }
  }
}
