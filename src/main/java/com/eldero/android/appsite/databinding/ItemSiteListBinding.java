/*
 * Binds one row of the site list to its three child views. inflate builds the view tree from
 * R.layout.item_site_list and passes its root to bind. bind looks up site_check_iv, site_name_tv
 * and site_right_iv in that order and stops at the first null, throwing with that view's resource
 * name. A successful bind always has all three fields set, and the root must be a RelativeLayout
 * for the final cast.
 */
package com.eldero.android.appsite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.appsite.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSiteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView siteCheckIv;

  @NonNull
  public final TextView siteNameTv;

  @NonNull
  public final ImageView siteRightIv;

  private ItemSiteListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView siteCheckIv,
      @NonNull TextView siteNameTv, @NonNull ImageView siteRightIv) {
    this.rootView = rootView;
    this.siteCheckIv = siteCheckIv;
    this.siteNameTv = siteNameTv;
    this.siteRightIv = siteRightIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row is inflated with no container layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_site_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.site_check_iv;
      ImageView siteCheckIv = v5_2.E(id, rootView);
      if (siteCheckIv == null) {
        break missingId;
      }

      id = R.id.site_name_tv;
      TextView siteNameTv = v5_2.E(id, rootView);
      if (siteNameTv == null) {
        break missingId;
      }

      id = R.id.site_right_iv;
      ImageView siteRightIv = v5_2.E(id, rootView);
      if (siteRightIv == null) {
        break missingId;
      }

      return new ItemSiteListBinding((RelativeLayout) rootView, siteCheckIv, siteNameTv,
          siteRightIv);
    }
    // Example: if site_check_iv and site_name_tv resolve but site_right_iv is absent, id still
    // holds R.id.site_right_iv, so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
