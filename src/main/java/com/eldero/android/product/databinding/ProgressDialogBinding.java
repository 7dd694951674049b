/*
 * Typed view holder for the progress_dialog layout: a FrameLayout root containing a body
 * LinearLayout, a message TextView and a ProgressBar. The inflate overloads create the views and
 * delegate to bind. bind resolves the three children in order and builds the instance, or throws
 * NullPointerException naming the first one it could not resolve.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;

import androidx.viewbinding.ViewBinding;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  private ProgressDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout body,
      @NonNull TextView message, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.body = body;
    this.message = message;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root rather than the parent, which is
    // what bind expects. When attachToParent is true, attaching is done separately by addView.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.body;
      LinearLayout body = v5_2.E(id, rootView);
      if (body == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = v5_2.E(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = v5_2.E(id, rootView);
      if (progress == null) {
        break missingId;
      }

      // This cast assumes the layout's root element is a FrameLayout. Any other root type fails
      // here with ClassCastException, after all three child lookups have succeeded.
      return new ProgressDialogBinding((FrameLayout) rootView, body, message, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
