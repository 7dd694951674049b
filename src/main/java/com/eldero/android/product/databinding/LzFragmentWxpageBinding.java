/*
 * Binds lz_fragment_wxpage, a RelativeLayout root with a FrameLayout container, an ImageView and a
 * JmStatusView. Besides its own inflate entry points, its bind is also called from
 * LzActivityWxpageBinding on the wxpage child, so a change to the ids or types checked here
 * affects both layouts.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.widget.JmStatusView;

import androidx.viewbinding.ViewBinding;

public final class LzFragmentWxpageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout container;

  public final ImageView imageLoading;

  public final JmStatusView statusView;

  private LzFragmentWxpageBinding(RelativeLayout rootView, FrameLayout container,
      ImageView imageLoading, JmStatusView statusView) {
    this.rootView = rootView;
    this.container = container;
    this.imageLoading = imageLoading;
    this.statusView = statusView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LzFragmentWxpageBinding bind(View view) {
    int id;
    missingId: {
      // Checks run container, image_loading, status_view; with container present but image_loading
      // absent, id is R.id.image_loading at the break and the message carries that name.
      id = R.id.container;
      FrameLayout container = (FrameLayout) v5_2.E(R.id.container, view);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_loading;
      ImageView imageLoading = (ImageView) v5_2.E(R.id.image_loading, view);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = (JmStatusView) v5_2.E(R.id.status_view, view);
      if (statusView == null) {
        break missingId;
      }

      return new LzFragmentWxpageBinding((RelativeLayout) view, container, imageLoading,
          statusView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LzFragmentWxpageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LzFragmentWxpageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // leaving the attach decision to the flag below.
    View root = inflater.inflate(R.layout.lz_fragment_wxpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
