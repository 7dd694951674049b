/*
 * Binds the wrap_activity layout, a LinearLayout root holding a JmTopBar and a FrameLayout, to
 * typed fields. inflate inflates the layout unattached, adds it to the parent only when
 * attachToParent is true, and passes the root to bind, which resolves both children by id or
 * throws naming the missing one.
 */
package com.eldero.android.channel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.channel.R;
import com.eldero.android.widget.JmTopBar;

public final class WrapActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final FrameLayout wrapFl;

  private WrapActivityBinding(@NonNull LinearLayout rootView, @NonNull JmTopBar topToolbar,
      @NonNull FrameLayout wrapFl) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
    this.wrapFl = wrapFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wrap_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapActivityBinding bind(@NonNull View rootView) {
    int id;
    // top_toolbar is resolved first, so if both views are missing the error names top_toolbar;
    // wrap_fl is looked up only once the toolbar was found.
    missingId: {
      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) v5_2.E(id, rootView);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.wrap_fl;
      FrameLayout wrapFl = (FrameLayout) v5_2.E(id, rootView);
      if (wrapFl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other view type throws
      // ClassCastException.
      return new WrapActivityBinding((LinearLayout) rootView, topToolbar, wrapFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
