/*
 * Binds one row of the site sort list. bind looks up only sitesort_name_tv by id. The other field,
 * sitesortRl, is not looked up but is the root view itself, so it and getRoot() return the same
 * RelativeLayout.
 */
package com.eldero.android.appsite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.appsite.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSitesortListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sitesortNameTv;

  @NonNull
  public final RelativeLayout sitesortRl;

  private ItemSitesortListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sitesortNameTv, @NonNull RelativeLayout sitesortRl) {
    this.rootView = rootView;
    this.sitesortNameTv = sitesortNameTv;
    this.sitesortRl = sitesortRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSitesortListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSitesortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sitesort_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSitesortListBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.sitesort_name_tv;
    TextView sitesortNameTv = v5_2.E(id, rootView);
    // With a single required child, no labelled block is needed: the null check throws at once,
    // naming sitesort_name_tv by its resource name.
    if (sitesortNameTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens after the lookup, so a root of another type fails with
    // ClassCastException only once the name view has been found.
    RelativeLayout sitesortRl = (RelativeLayout) rootView;

    return new ItemSitesortListBinding((RelativeLayout) rootView, sitesortNameTv, sitesortRl);
  }
}
