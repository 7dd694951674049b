/*
 * Binds the activity_collect_app layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to a parent if asked, and then bind finds the refresh layout, recycler,
 * status view and top bar by ID. The root must be a RelativeLayout, because bind casts it. A
 * missing child stops binding with a NullPointerException that names the resource.
 */
package com.eldero.android.collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.collect.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityCollectAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout favoriteRefreshLayout;

  @NonNull
  public final RecyclerView favoriteRv;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityCollectAppBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout favoriteRefreshLayout, @NonNull RecyclerView favoriteRv,
      @NonNull JmStatusView statusView, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.favoriteRefreshLayout = favoriteRefreshLayout;
    this.favoriteRv = favoriteRv;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that inflate returns the layout root rather than the
    // parent; the attaching is done separately below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_collect_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out of this labeled block
    // leaves id holding the first view that was not found, checked in the order
    // favorite_refresh_layout, favorite_rv, status_view, top_toolbar.
    missingId: {
      id = R.id.favorite_refresh_layout;
      SmartRefreshLayout favoriteRefreshLayout = v5_2.E(id, rootView);
      if (favoriteRefreshLayout == null) {
        break missingId;
      }

      id = R.id.favorite_rv;
      RecyclerView favoriteRv = v5_2.E(id, rootView);
      if (favoriteRv == null) {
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

      // Reached only when all four views were found; the cast assumes the layout's root element is
      // a RelativeLayout.
      return new ActivityCollectAppBinding((RelativeLayout) rootView, favoriteRefreshLayout,
          favoriteRv, statusView, topToolbar);
    }
    // Resolves the numeric ID to its resource name so the exception message names the missing
    // view, for example favorite_rv, instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
