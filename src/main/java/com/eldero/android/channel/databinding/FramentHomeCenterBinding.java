/*
 * Binds the frament_home_center layout, a RelativeLayout root, to five child views: a bottom
 * LinearLayout, a TabLayout, a FrameLayout, a JmStatusView and a VersionUpdateView. The inflate
 * overloads inflate the layout without attaching it, add it to the parent only on request, and
 * delegate to bind. bind resolves the children in a fixed order and either builds the binding with
 * all five or throws a NullPointerException naming the first id whose lookup returned null.
 */
package com.eldero.android.channel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.google.android.material.tabs.TabLayout;
import com.eldero.android.channel.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.VersionUpdateView;

public final class FramentHomeCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeBottomLl;

  @NonNull
  public final TabLayout homeTablayout;

  @NonNull
  public final FrameLayout productHomeFl;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final VersionUpdateView updateVersion;

  private FramentHomeCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout homeBottomLl, @NonNull TabLayout homeTablayout,
      @NonNull FrameLayout productHomeFl, @NonNull JmStatusView statusView,
      @NonNull VersionUpdateView updateVersion) {
    this.rootView = rootView;
    this.homeBottomLl = homeBottomLl;
    this.homeTablayout = homeTablayout;
    this.productHomeFl = productHomeFl;
    this.statusView = statusView;
    this.updateVersion = updateVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentHomeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentHomeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frament_home_center, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentHomeCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each assigns id first, so a null result breaks out with that
    // id still set; for example, a layout lacking status_view fails after three successful lookups
    // and reports status_view, while update_version is never checked.
    missingId: {
      id = R.id.home_bottom_ll;
      LinearLayout homeBottomLl = (LinearLayout) v5_2.E(id, rootView);
      if (homeBottomLl == null) {
        break missingId;
      }

      id = R.id.home_tablayout;
      TabLayout homeTablayout = (TabLayout) v5_2.E(id, rootView);
      if (homeTablayout == null) {
        break missingId;
      }

      id = R.id.product_home_fl;
      FrameLayout productHomeFl = (FrameLayout) v5_2.E(id, rootView);
      if (productHomeFl == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = (JmStatusView) v5_2.E(id, rootView);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.update_version;
      VersionUpdateView updateVersion = (VersionUpdateView) v5_2.E(id, rootView);
      if (updateVersion == null) {
        break missingId;
      }

      return new FramentHomeCenterBinding((RelativeLayout) rootView, homeBottomLl, homeTablayout,
          productHomeFl, statusView, updateVersion);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
