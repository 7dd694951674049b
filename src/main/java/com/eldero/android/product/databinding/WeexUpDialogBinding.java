/*
 * Provides typed access to the weex_up_dialog layout: a LinearLayout root with a load text and a
 * progress text. The inflate overloads only create the view tree and forward it to bind. bind
 * checks load_tv and then tv_progress, and either builds the instance or throws an exception
 * naming the first ID it could not resolve.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;

import androidx.viewbinding.ViewBinding;

public final class WeexUpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView loadTv;

  /**
   * This is the same object as the private root field returned by getRoot, because bind passes
   * rootView for both constructor arguments.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvProgress;

  private WeexUpDialogBinding(@NonNull LinearLayout root, @NonNull TextView loadTv,
      @NonNull LinearLayout rootView, @NonNull TextView tvProgress) {
    this.root = root;
    this.loadTv = loadTv;
    this.rootView = rootView;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WeexUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeexUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weex_up_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeexUpDialogBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.load_tv;
      TextView loadTv = v5_2.E(id, rootView);
      if (loadTv == null) {
        break missingId;
      }

      // The cast happens before tv_progress is checked. A root of another type therefore fails
      // with ClassCastException even when tv_progress is also absent.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_progress;
      TextView tvProgress = v5_2.E(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      return new WeexUpDialogBinding((LinearLayout) rootView, loadTv, rootLayout, tvProgress);
    }
    // id still holds the last value assigned before the break. For example, it is R.id.tv_progress
    // when load_tv resolved but tv_progress did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
