/*
 * Wraps the layout_home_ad_banner layout: a LinearLayout root and one required ImageView. inflate
 * creates the view tree and passes its root to bind, which checks the image child and fails with a
 * NullPointerException naming the missing id.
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

public final class LayoutHomeAdBannerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView image;

  private LayoutHomeAdBannerBinding(LinearLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutHomeAdBannerBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) v5_2.E(R.id.image, view);
      if (image == null) {
        break missingId;
      }

      // The root is cast without a check, so a view that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view message.
      return new LayoutHomeAdBannerBinding((LinearLayout) view, image);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutHomeAdBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHomeAdBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params, and any attach happens
    // through addView below.
    View root = inflater.inflate(R.layout.layout_home_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
