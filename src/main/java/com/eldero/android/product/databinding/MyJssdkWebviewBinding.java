/*
 * Binds my_jssdk_webview, a LinearLayout root with a MySystemWebview, the RelativeLayouts errorRl
 * and topRl, four ImageViews and a TextView. It checks the same ids as LzJssdkWebviewBinding
 * except loadingIv and loadingRl, and casts cordova_webview to MySystemWebview rather than
 * SystemWebView. As in the other bindings, inflate creates the tree and finishes through bind,
 * which builds the instance only when all eight children are present.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.MySystemWebview;

import androidx.viewbinding.ViewBinding;

public final class MyJssdkWebviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Declared as MySystemWebview, so the view under cordova_webview must be that type or the cast
   * in bind fails.
   */
  public final MySystemWebview cordovaWebview;

  public final RelativeLayout errorRl;

  public final ImageView topBackIv;

  public final ImageView topCloseIv;

  public final ImageView topRefreshIv;

  public final RelativeLayout topRl;

  public final ImageView topShareIv;

  public final TextView webviewTitle;

  private MyJssdkWebviewBinding(LinearLayout rootView, MySystemWebview cordovaWebview,
      RelativeLayout errorRl, ImageView topBackIv, ImageView topCloseIv, ImageView topRefreshIv,
      RelativeLayout topRl, ImageView topShareIv, TextView webviewTitle) {
    this.rootView = rootView;
    this.cordovaWebview = cordovaWebview;
    this.errorRl = errorRl;
    this.topBackIv = topBackIv;
    this.topCloseIv = topCloseIv;
    this.topRefreshIv = topRefreshIv;
    this.topRl = topRl;
    this.topShareIv = topShareIv;
    this.webviewTitle = webviewTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run in field order starting with cordova_webview; with only webview_title missing,
   * seven checks pass, id ends as R.id.webview_title and the message names it.
   */
  public static MyJssdkWebviewBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.cordova_webview;
      MySystemWebview cordovaWebview = (MySystemWebview) v5_2.E(R.id.cordova_webview, view);
      if (cordovaWebview == null) {
        break missingId;
      }

      id = R.id.error_rl;
      RelativeLayout errorRl = (RelativeLayout) v5_2.E(R.id.error_rl, view);
      if (errorRl == null) {
        break missingId;
      }

      id = R.id.top_back_iv;
      ImageView topBackIv = (ImageView) v5_2.E(R.id.top_back_iv, view);
      if (topBackIv == null) {
        break missingId;
      }

      id = R.id.top_close_iv;
      ImageView topCloseIv = (ImageView) v5_2.E(R.id.top_close_iv, view);
      if (topCloseIv == null) {
        break missingId;
      }

      id = R.id.top_refresh_iv;
      ImageView topRefreshIv = (ImageView) v5_2.E(R.id.top_refresh_iv, view);
      if (topRefreshIv == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = (RelativeLayout) v5_2.E(R.id.top_rl, view);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.top_share_iv;
      ImageView topShareIv = (ImageView) v5_2.E(R.id.top_share_iv, view);
      if (topShareIv == null) {
        break missingId;
      }

      id = R.id.webview_title;
      TextView webviewTitle = (TextView) v5_2.E(R.id.webview_title, view);
      if (webviewTitle == null) {
        break missingId;
      }

      return new MyJssdkWebviewBinding((LinearLayout) view, cordovaWebview, errorRl, topBackIv,
          topCloseIv, topRefreshIv, topRl, topShareIv, webviewTitle);
    }
    // Builds the message from the resource name rather than the raw int so the failing child can
    // be identified; an id unknown to the view's resources makes getResourceName throw instead.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MyJssdkWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise addView is called on null.
   */
  public static MyJssdkWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_jssdk_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
