/*
 * Gives typed access to the tip dialog layout, whose root is a RelativeLayout holding a
 * LinearLayout named contentWrap. inflate builds the view tree from the layout resource, may add
 * it to a parent, and hands the root to bind. bind checks that the child is present and wraps the
 * root and the child in one object whose fields never change.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentWrap;

  private JmTipDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentWrap) {
    this.rootView = rootView;
    this.contentWrap = contentWrap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent, while the add is done by hand below. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.jm_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmTipDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.contentWrap;
      LinearLayout contentWrap = (LinearLayout) v5_2.E(id, rootView);
      if (contentWrap == null) {
        break missingId;
      }

      // The root is cast only after the child was found, so a root of the wrong type surfaces as a
      // ClassCastException rather than the missing-view error.
      return new JmTipDialogLayoutBinding((RelativeLayout) rootView, contentWrap);
    }
    // id still holds the id that failed, and getResourceName turns it into the full
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
