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
        WebviewActivity.onShareIconClick(activity,p0);
        break;
      default:
        WebviewActivity.onBackClick(activity,p0);
        break;
    }
  }
}
