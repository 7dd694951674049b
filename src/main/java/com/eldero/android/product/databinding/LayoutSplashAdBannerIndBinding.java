/*
 * Wraps layout_splash_ad_banner_ind, exposing its LinearLayout root and two ImageViews, selectInd
 * and unSelectInd. bind checks both children in that order before building the binding, so when
 * both are absent the exception reports select_ind, the first one tried. The inflate overloads
 * build the tree and then go through the same bind.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutSplashAdBannerIndBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView selectInd;

  public final ImageView unSelectInd;

  private LayoutSplashAdBannerIndBinding(LinearLayout rootView, ImageView selectInd,
      ImageView unSelectInd) {
    this.rootView = rootView;
    this.selectInd = selectInd;
    this.unSelectInd = unSelectInd;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutSplashAdBannerIndBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.select_ind;
      ImageView selectInd = (ImageView) v5_2.E(R.id.select_ind, view);
      if (selectInd == null) {
        break missingId;
      }

      id = R.id.unSelect_ind;
      ImageView unSelectInd = (ImageView) v5_2.E(R.id.unSelect_ind, view);
      if (unSelectInd == null) {
        break missingId;
      }

      return new LayoutSplashAdBannerIndBinding((LinearLayout) view, selectInd, unSelectInd);
    }
    // getResourceName turns the int id into a readable resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutSplashAdBannerIndBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  public static LayoutSplashAdBannerIndBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_splash_ad_banner_ind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
