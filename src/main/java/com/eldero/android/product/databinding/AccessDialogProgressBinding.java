/*
 * Gives typed access to the access_dialog_progress layout, a LinearLayout root with one TextView.
 * Both inflate overloads build the tree and hand it to bind, which passes the text view's id and
 * the root to v5_2.E. On a non-null result it builds the holder; on null it throws a
 * NullPointerException naming the id.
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

public final class AccessDialogProgressBinding implements ViewBinding {
  /**
   * The inflated root, which getRoot returns unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProgressContent;

  private AccessDialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProgressContent) {
    this.rootView = rootView;
    this.tvProgressContent = tvProgressContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attaching stays false
    // and is done by addView below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.access_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessDialogProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_progress_content;
      TextView tvProgressContent = (TextView) v5_2.E(R.id.tv_progress_content, rootView);
      if (tvProgressContent == null) {
        break missingId;
      }

      // The root passed in must itself be a LinearLayout, or this cast throws ClassCastException.
      return new AccessDialogProgressBinding((LinearLayout) rootView, tvProgressContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
