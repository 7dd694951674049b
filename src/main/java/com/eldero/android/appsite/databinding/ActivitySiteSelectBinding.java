/*
 * Binds the site selection screen's layout to typed, non-null fields. Both inflate overloads build
 * the view tree from R.layout.activity_site_select and pass its root to bind. bind looks up each
 * required child by id in a fixed order. It either hands all four to the private constructor or
 * throws, naming the first one missing. bind casts the root to RelativeLayout, so a layout with
 * another root type fails there.
 */
package com.eldero.android.appsite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.appsite.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivitySiteSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView siteRl;

  @NonNull
  public final RecyclerView siteSortRl;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivitySiteSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView siteRl, @NonNull RecyclerView siteSortRl,
      @NonNull JmStatusView statusView, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.siteRl = siteRl;
    this.siteSortRl = siteSortRl;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySiteSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiteSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand so that bind always receives the layout's own root, not
    // the parent; when it is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_site_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySiteSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.site_rl;
      RecyclerView siteRl = v5_2.E(id, rootView);
      if (siteRl == null) {
        break missingId;
      }

      id = R.id.siteSort_rl;
      RecyclerView siteSortRl = v5_2.E(id, rootView);
      if (siteSortRl == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = v5_2.E(id, rootView);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = v5_2.E(id, rootView);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; any null exits the labelled block and
      // falls through to the throw below.
      return new ActivitySiteSelectBinding((RelativeLayout) rootView, siteRl, siteSortRl,
          statusView, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
