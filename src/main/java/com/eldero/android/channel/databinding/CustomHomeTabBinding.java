/*
 * Binds the custom_home_tab layout, a LinearLayout root holding an image view and a text view, to
 * typed fields. Either inflate overload inflates the layout and hands the root to bind, which
 * looks up both child views by id and throws a NullPointerException naming the first id whose
 * lookup returned null.
 */
package com.eldero.android.channel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.channel.R;

public final class CustomHomeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIv;

  @NonNull
  public final TextView tabTv;

  private CustomHomeTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIv,
      @NonNull TextView tabTv) {
    this.rootView = rootView;
    this.tabIv = tabIv;
    this.tabTv = tabTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_home_tab, parent, false);
    // The view is inflated unattached and added here only on request, so parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHomeTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before its null check, so a break carries the missing view's id to
    // the throw; if tab_iv is absent, tab_tv is never looked up and the message names tab_iv.
    missingId: {
      id = R.id.tab_iv;
      ImageView tabIv = (ImageView) v5_2.E(id, rootView);
      if (tabIv == null) {
        break missingId;
      }

      id = R.id.tab_tv;
      TextView tabTv = (TextView) v5_2.E(id, rootView);
      if (tabTv == null) {
        break missingId;
      }

      return new CustomHomeTabBinding((LinearLayout) rootView, tabIv, tabTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
