/*
 * Wraps the jm_status_empty_view layout, a LinearLayout with no bound children, so bind only
 * validates and casts the root.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmStatusEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private JmStatusEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmStatusEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmStatusEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_status_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmStatusEmptyViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a binding could wrap a null root; the
    // check makes null input fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not a LinearLayout.
    return new JmStatusEmptyViewBinding((LinearLayout) rootView);
  }
}
