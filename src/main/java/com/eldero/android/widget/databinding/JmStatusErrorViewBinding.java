/*
 * Binds the jm_status_error_view layout, a LinearLayout root, to two text views. inflate builds
 * the tree and calls bind, which checks both IDs in order and throws naming the first one whose
 * check returned null.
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

public final class JmStatusErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusErrorTv;

  @NonNull
  public final TextView statusRefreshTv;

  private JmStatusErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusErrorTv, @NonNull TextView statusRefreshTv) {
    this.rootView = rootView;
    this.statusErrorTv = statusErrorTv;
    this.statusRefreshTv = statusRefreshTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmStatusErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmStatusErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches; the parent only shapes layout params,
    // and addView attaches on request.
    View root = inflater.inflate(R.layout.jm_status_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmStatusErrorViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.status_error_tv;
      TextView statusErrorTv = v5_2.E(id, rootView);
      if (statusErrorTv == null) {
        break missingId;
      }

      // Reached only when status_error_tv was found; if this check is null, the message names
      // status_refresh_tv.
      id = R.id.status_refresh_tv;
      TextView statusRefreshTv = v5_2.E(id, rootView);
      if (statusRefreshTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new JmStatusErrorViewBinding((LinearLayout) rootView, statusErrorTv, statusRefreshTv);
    }
    // id is whichever of the two IDs was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
