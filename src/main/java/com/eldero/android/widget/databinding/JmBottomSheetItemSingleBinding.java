/*
 * Binds the jm_bottom_sheet_item_single layout, whose single element is a JmRoundTextView serving
 * as both root and content. inflate creates that view, optionally adds it to a parent, and passes
 * it to bind. bind checks for null, casts, and stores the one object in both fields.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.widget.R;
import com.eldero.android.widget.round.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class JmBottomSheetItemSingleBinding implements ViewBinding {
  @NonNull
  private final JmRoundTextView rootView;

  /**
   * Shares its instance with rootView. bind passes the root twice, so changes through either field
   * affect the same view.
   */
  @NonNull
  public final JmRoundTextView bottomSheetItemTv;

  private JmBottomSheetItemSingleBinding(@NonNull JmRoundTextView rootView,
      @NonNull JmRoundTextView bottomSheetItemTv) {
    this.rootView = rootView;
    this.bottomSheetItemTv = bottomSheetItemTv;
  }

  @Override
  @NonNull
  public JmRoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JmBottomSheetItemSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmBottomSheetItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the text view itself. Attaching to the
    // parent is done separately below.
    View root = inflater.inflate(R.layout.jm_bottom_sheet_item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmBottomSheetItemSingleBinding bind(@NonNull View rootView) {
    // Stops a null root early, because the following cast would accept null and the constructor
    // would store it in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root has no children to resolve. It must itself be a JmRoundTextView, or this cast
    // throws ClassCastException.
    JmRoundTextView bottomSheetItemTv = (JmRoundTextView) rootView;
    return new JmBottomSheetItemSingleBinding((JmRoundTextView) rootView, bottomSheetItemTv);
  }
}
