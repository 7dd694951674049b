/*
 * Binds layout_jhmp_loading: a LinearLayout root holding one image view and one text view. bind
 * requires both, and each inflate overload ends in bind.
 */
package com.eldero.android.weex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.weex.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutJhmpLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView jhmpLoadingIv;

  public final TextView jhmpLoadingTv;

  private LayoutJhmpLoadingBinding(LinearLayout rootView, ImageView jhmpLoadingIv,
      TextView jhmpLoadingTv) {
    this.rootView = rootView;
    this.jhmpLoadingIv = jhmpLoadingIv;
    this.jhmpLoadingTv = jhmpLoadingTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutJhmpLoadingBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached and its root layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  public static LayoutJhmpLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand so bind receives the layout root;
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_jhmp_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutJhmpLoadingBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If jhmp_loading_iv is absent, the text view is never checked and the exception names
    // jhmp_loading_iv.
    missingId: {
      id = R.id.jhmp_loading_iv;
      ImageView jhmpLoadingIv = v5_2.E(id, rootView);
      if (jhmpLoadingIv == null) {
        break missingId;
      }

      id = R.id.jhmp_loading_tv;
      TextView jhmpLoadingTv = v5_2.E(id, rootView);
      if (jhmpLoadingTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutJhmpLoadingBinding((LinearLayout) rootView, jhmpLoadingIv, jhmpLoadingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
