/*
 * Binds the jm_status_no_net_view layout, a LinearLayout root, to three text views. inflate
 * creates the tree and defers to bind. bind checks the three IDs in order and either constructs
 * the binding or throws a NullPointerException naming the first ID that failed.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmStatusNoNetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusNoNetTv;

  @NonNull
  public final TextView statusRefreshTv;

  @NonNull
  public final TextView statusSetNetTv;

  /**
   * Private, so only bind builds instances once all three children are non-null.
   */
  private JmStatusNoNetViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusNoNetTv, @NonNull TextView statusRefreshTv,
      @NonNull TextView statusSetNetTv) {
    this.rootView = rootView;
    this.statusNoNetTv = statusNoNetTv;
    this.statusRefreshTv = statusRefreshTv;
    this.statusSetNetTv = statusSetNetTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmStatusNoNetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmStatusNoNetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only the explicit addView attaches the root; the parent just
    // supplies layout params.
    View root = inflater.inflate(R.layout.jm_status_no_net_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmStatusNoNetViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.status_no_net_tv;
      TextView statusNoNetTv = v5_2.E(id, rootView);
      if (statusNoNetTv == null) {
        break missingId;
      }

      id = R.id.status_refresh_tv;
      TextView statusRefreshTv = v5_2.E(id, rootView);
      if (statusRefreshTv == null) {
        break missingId;
      }

      // Last check; with the first two found and this one null, the message names
      // status_set_net_tv.
      id = R.id.status_set_net_tv;
      TextView statusSetNetTv = v5_2.E(id, rootView);
      if (statusSetNetTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new JmStatusNoNetViewBinding((LinearLayout) rootView, statusNoNetTv, statusRefreshTv,
          statusSetNetTv);
    }
    // id holds the ID from the step that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
