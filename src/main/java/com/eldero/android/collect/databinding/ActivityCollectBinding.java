/*
 * Binds the activity_collect layout. inflate builds the tree unattached and adds it to a parent if
 * asked, and bind resolves the info list, status view and top bar by ID into final fields. bind
 * casts the root to RelativeLayout and throws a NullPointerException with the resource name of the
 * first missing view.
 */
package com.eldero.android.collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.collect.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.SingleLayoutListView;

import androidx.viewbinding.ViewBinding;

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SingleLayoutListView infolist;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull SingleLayoutListView infolist, @NonNull JmStatusView statusView,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.infolist = infolist;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind needs; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so a break out of this block carries the ID of the absent
    // view, checked in the order infolist, status_view, top_toolbar.
    missingId: {
      id = R.id.infolist;
      SingleLayoutListView infolist = v5_2.E(id, rootView);
      if (infolist == null) {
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

      return new ActivityCollectBinding((RelativeLayout) rootView, infolist, statusView, topToolbar);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
