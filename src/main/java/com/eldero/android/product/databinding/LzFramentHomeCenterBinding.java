/*
 * Binds lz_frament_home_center, a RelativeLayout root with seven required children: a
 * LinearLayout, a TabLayout, an ImageView, a FrameLayout, a nested RelativeLayout, a JmStatusView
 * and a VersionUpdateView. bind walks them in that order, each time recording the id, casting the
 * result of v5_2.E and leaving the labeled block on null, which skips the constructor and reaches
 * the shared throw. Either inflate overload ends in bind, so any binding that is returned has all
 * seven fields set.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.mapcore.util.v5_2;
import com.google.android.material.tabs.TabLayout;
import com.eldero.android.product.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.VersionUpdateView;

import androidx.viewbinding.ViewBinding;

public final class LzFramentHomeCenterBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout homeBottomLl;

  public final TabLayout homeTablayout;

  public final ImageView mainIcon;

  public final FrameLayout productHomeFl;

  /**
   * A RelativeLayout child distinct from rootView; getRoot returns the outer one.
   */
  public final RelativeLayout rlApproval;

  public final JmStatusView statusView;

  public final VersionUpdateView updateVersion;

  private LzFramentHomeCenterBinding(RelativeLayout rootView, LinearLayout homeBottomLl,
      TabLayout homeTablayout, ImageView mainIcon, FrameLayout productHomeFl,
      RelativeLayout rlApproval, JmStatusView statusView, VersionUpdateView updateVersion) {
    this.rootView = rootView;
    this.homeBottomLl = homeBottomLl;
    this.homeTablayout = homeTablayout;
    this.mainIcon = mainIcon;
    this.productHomeFl = productHomeFl;
    this.rlApproval = rlApproval;
    this.statusView = statusView;
    this.updateVersion = updateVersion;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LzFramentHomeCenterBinding bind(View view) {
    // Holds the id under check; it is read only after a break, to name the child that was null.
    int id;
    missingId: {
      id = R.id.home_bottom_ll;
      LinearLayout homeBottomLl = (LinearLayout) v5_2.E(R.id.home_bottom_ll, view);
      if (homeBottomLl == null) {
        break missingId;
      }

      id = R.id.home_tablayout;
      TabLayout homeTablayout = (TabLayout) v5_2.E(R.id.home_tablayout, view);
      if (homeTablayout == null) {
        break missingId;
      }

      id = R.id.main_icon;
      ImageView mainIcon = (ImageView) v5_2.E(R.id.main_icon, view);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.product_home_fl;
      FrameLayout productHomeFl = (FrameLayout) v5_2.E(R.id.product_home_fl, view);
      if (productHomeFl == null) {
        break missingId;
      }

      id = R.id.rl_approval;
      RelativeLayout rlApproval = (RelativeLayout) v5_2.E(R.id.rl_approval, view);
      if (rlApproval == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = (JmStatusView) v5_2.E(R.id.status_view, view);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.update_version;
      VersionUpdateView updateVersion = (VersionUpdateView) v5_2.E(R.id.update_version, view);
      if (updateVersion == null) {
        break missingId;
      }

      return new LzFramentHomeCenterBinding((RelativeLayout) view, homeBottomLl, homeTablayout,
          mainIcon, productHomeFl, rlApproval, statusView, updateVersion);
    }
    // The thrown type is NullPointerException, so callers catching a missing-view failure must
    // catch that type; e.g. an absent rl_approval after the first four checks pass yields a
    // message naming rl_approval.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LzFramentHomeCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LzFramentHomeCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Uses attachToRoot false even when attaching, then adds the root through addView, so bind
    // always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.lz_frament_home_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
