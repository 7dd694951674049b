/*
 * Binds the jm_bottom_sheet_item_top layout, a LinearLayout root with one JmRoundTextView child.
 * inflate builds the tree and delegates to bind. bind resolves bottom_sheet_item_tv and either
 * returns the binding or throws a NullPointerException carrying that id's resource name. It
 * follows the same steps as JmBottomSheetItemBinding, differing only in the layout inflated.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;
import com.eldero.android.widget.round.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class JmBottomSheetItemTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child of the root, not the root, so getRoot returns the enclosing LinearLayout rather than
   * this view.
   */
  @NonNull
  public final JmRoundTextView bottomSheetItemTv;

  private JmBottomSheetItemTopBinding(@NonNull LinearLayout rootView,
      @NonNull JmRoundTextView bottomSheetItemTv) {
    this.rootView = rootView;
    this.bottomSheetItemTv = bottomSheetItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmBottomSheetItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmBottomSheetItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. addView attaches it only when attachToParent is true,
    // appending it after the parent's existing children.
    View root = inflater.inflate(R.layout.jm_bottom_sheet_item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmBottomSheetItemTopBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean bottom_sheet_item_tv returned null.
    missingId: {
      id = R.id.bottom_sheet_item_tv;
      JmRoundTextView bottomSheetItemTv = v5_2.E(id, rootView);
      if (bottomSheetItemTv == null) {
        break missingId;
      }

      return new JmBottomSheetItemTopBinding((LinearLayout) rootView, bottomSheetItemTv);
    }
    // The resource name of bottom_sheet_item_tv is resolved here, so the exception message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
