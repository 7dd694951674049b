/*
 * Binds the jm_status_loading_view layout, rooted at a RelativeLayout, to a single image view;
 * inflate builds the tree, and bind checks that one child before constructing the binding.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmStatusLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView statusLoadingIv;

  private JmStatusLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView statusLoadingIv) {
    this.rootView = rootView;
    this.statusLoadingIv = statusLoadingIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmStatusLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmStatusLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when supplied, only provides layout params here; attaching is left to addView,
    // so it happens once and only on request.
    View root = inflater.inflate(R.layout.jm_status_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmStatusLoadingViewBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      // The only check, so any failure names status_loading_iv.
      id = R.id.status_loading_iv;
      ImageView statusLoadingIv = v5_2.E(id, rootView);
      if (statusLoadingIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new JmStatusLoadingViewBinding((RelativeLayout) rootView, statusLoadingIv);
    }
    // Converts the ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
