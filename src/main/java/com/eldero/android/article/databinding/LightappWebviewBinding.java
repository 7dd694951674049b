/*
 * Gives typed access to the lightapp webview layout: a Cordova SystemWebView, a top bar with back,
 * close, collect, refresh and share icons, a title text and an error panel. The inflate overloads
 * inflate without attaching, optionally add the root to the parent, then call bind. bind checks
 * nine ids in order and throws with the resource name of the first one that comes back null. It
 * also requires the root to be a LinearLayout.
 */
package com.eldero.android.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.article.R;

import org.apache.cordova.engine.SystemWebView;

public final class LightappWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held; the binding does no setup of the web view.
   */
  @NonNull
  public final SystemWebView cordovaWebview;

  @NonNull
  public final RelativeLayout errorRl;

  @NonNull
  public final ImageView topBackIv;

  @NonNull
  public final ImageView topCloseIv;

  @NonNull
  public final ImageView topCollectIv;

  @NonNull
  public final ImageView topRefreshIv;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final ImageView topShareIv;

  @NonNull
  public final TextView webviewTitle;

  private LightappWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull SystemWebView cordovaWebview, @NonNull RelativeLayout errorRl,
      @NonNull ImageView topBackIv, @NonNull ImageView topCloseIv, @NonNull ImageView topCollectIv,
      @NonNull ImageView topRefreshIv, @NonNull RelativeLayout topRl, @NonNull ImageView topShareIv,
      @NonNull TextView webviewTitle) {
    this.rootView = rootView;
    this.cordovaWebview = cordovaWebview;
    this.errorRl = errorRl;
    this.topBackIv = topBackIv;
    this.topCloseIv = topCloseIv;
    this.topCollectIv = topCollectIv;
    this.topRefreshIv = topRefreshIv;
    this.topRl = topRl;
    this.topShareIv = topShareIv;
    this.webviewTitle = webviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightappWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are dropped, because there is nothing to
    // build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightappWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value; the add to the
    // parent is done by hand so bind still gets that root.
    View root = inflater.inflate(R.layout.lightapp_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightappWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after the block, with id still holding the failed id.
    missingId: {
      id = R.id.cordova_webview;
      SystemWebView cordovaWebview = (SystemWebView) v5_2.E(id, rootView);
      if (cordovaWebview == null) {
        break missingId;
      }

      id = R.id.error_rl;
      RelativeLayout errorRl = (RelativeLayout) v5_2.E(id, rootView);
      if (errorRl == null) {
        break missingId;
      }

      id = R.id.top_back_iv;
      ImageView topBackIv = (ImageView) v5_2.E(id, rootView);
      if (topBackIv == null) {
        break missingId;
      }

      id = R.id.top_close_iv;
      ImageView topCloseIv = (ImageView) v5_2.E(id, rootView);
      if (topCloseIv == null) {
        break missingId;
      }

      id = R.id.top_collect_iv;
      ImageView topCollectIv = (ImageView) v5_2.E(id, rootView);
      if (topCollectIv == null) {
        break missingId;
      }

      id = R.id.top_refresh_iv;
      ImageView topRefreshIv = (ImageView) v5_2.E(id, rootView);
      if (topRefreshIv == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = (RelativeLayout) v5_2.E(id, rootView);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.top_share_iv;
      ImageView topShareIv = (ImageView) v5_2.E(id, rootView);
      if (topShareIv == null) {
        break missingId;
      }

      id = R.id.webview_title;
      TextView webviewTitle = (TextView) v5_2.E(id, rootView);
      if (webviewTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine lookups succeed; a root of another type
      // fails here with ClassCastException.
      return new LightappWebviewBinding((LinearLayout) rootView, cordovaWebview, errorRl,
          topBackIv, topCloseIv, topCollectIv, topRefreshIv, topRl, topShareIv, webviewTitle);
    }
    // Gives the message the id's resource name, for example one ending in id/top_rl, rather than
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
