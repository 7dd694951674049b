/*
 * Binds fragment_wxpage: a RelativeLayout root with a FrameLayout container, a loading image and a
 * JmStatusView. It is used on its own and also by ActivityWxpageBinding.bind for that layout's
 * included page. A change to these required ids therefore affects both bindings.
 */
package com.eldero.android.weex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.weex.R;
import com.eldero.android.widget.JmStatusView;

import androidx.viewbinding.ViewBinding;

public final class FragmentWxpageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout container;

  public final ImageView imageLoading;

  public final JmStatusView statusView;

  private FragmentWxpageBinding(RelativeLayout rootView, FrameLayout container,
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

  public static FragmentWxpageBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the result is unattached and its root layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  public static FragmentWxpageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards so bind always gets this layout's root;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wxpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWxpageBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing id ends the checks. For example, with image_loading absent, status_view is
    // never looked at and the exception names image_loading.
    missingId: {
      id = R.id.container;
      FrameLayout container = v5_2.E(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_loading;
      ImageView imageLoading = v5_2.E(id, rootView);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = v5_2.E(id, rootView);
      if (statusView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentWxpageBinding((RelativeLayout) rootView, container, imageLoading,
          statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
