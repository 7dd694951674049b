/*
 * Binds lz_jssdk_webview: a LinearLayout root carrying a SystemWebView from the Cordova engine,
 * three RelativeLayouts, five ImageViews and a TextView. bind checks all ten children one by one
 * in constructor order and builds the binding only when none is null; the first null ends the walk
 * and throws a NullPointerException naming that id. The inflate overloads create the tree from the
 * layout resource and pass its root to bind.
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

import org.apache.cordova.engine.SystemWebView;

import androidx.viewbinding.ViewBinding;

public final class LzJssdkWebviewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed to LinearLayout so callers
   * need no cast.
   */
  private final LinearLayout rootView;

  public final SystemWebView cordovaWebview;

  public final RelativeLayout errorRl;

  public final ImageView loadingIv;

  public final RelativeLayout loadingRl;

  public final ImageView topBackIv;

  public final ImageView topCloseIv;

  public final ImageView topRefreshIv;

  public final RelativeLayout topRl;

  public final ImageView topShareIv;

  public final TextView webviewTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private LzJssdkWebviewBinding(LinearLayout rootView, SystemWebView cordovaWebview,
      RelativeLayout errorRl, ImageView loadingIv, RelativeLayout loadingRl, ImageView topBackIv,
      ImageView topCloseIv, ImageView topRefreshIv, RelativeLayout topRl, ImageView topShareIv,
      TextView webviewTitle) {
    this.rootView = rootView;
    this.cordovaWebview = cordovaWebview;
    this.errorRl = errorRl;
    this.loadingIv = loadingIv;
    this.loadingRl = loadingRl;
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

  public static LzJssdkWebviewBinding bind(View view) {
    int id;
    // A labeled block replaces ten nested ifs: each null check breaks to the single throw after
    // the block, while the all-present path returns from inside it.
    missingId: {
      id = R.id.cordova_webview;
      // Casting before the null check works because a cast of null yields null; a view of another
      // type would fail here with ClassCastException.
      SystemWebView cordovaWebview = (SystemWebView) v5_2.E(R.id.cordova_webview, view);
      if (cordovaWebview == null) {
        break missingId;
      }

      id = R.id.error_rl;
      RelativeLayout errorRl = (RelativeLayout) v5_2.E(R.id.error_rl, view);
      if (errorRl == null) {
        break missingId;
      }

      // loadingIv and loadingRl are checked here but have no counterpart in MyJssdkWebviewBinding,
      // which otherwise binds the same ids.
      id = R.id.loadingIv;
      ImageView loadingIv = (ImageView) v5_2.E(R.id.loadingIv, view);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.loadingRl;
      RelativeLayout loadingRl = (RelativeLayout) v5_2.E(R.id.loadingRl, view);
      if (loadingRl == null) {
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

      return new LzJssdkWebviewBinding((LinearLayout) view, cordovaWebview, errorRl, loadingIv,
          loadingRl, topBackIv, topCloseIv, topRefreshIv, topRl, topShareIv, webviewTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent and no attach, the caller must add getRoot to a hierarchy itself.
   */
  public static LzJssdkWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LzJssdkWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lz_jssdk_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
