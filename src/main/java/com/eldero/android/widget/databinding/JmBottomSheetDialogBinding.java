/*
 * Maps the jm_bottom_sheet_dialog layout to typed fields: a LinearLayout root containing a
 * JmRoundButton, a plain View, a RecyclerView and a JmRoundTextView. inflate creates the tree from
 * the layout resource and delegates to bind. bind resolves the four ids in field order and builds
 * the binding only when none of them is null. Callers place the whole tree through getRoot and
 * reach the children through the public fields.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;
import com.eldero.android.widget.round.JmRoundButton;
import com.eldero.android.widget.round.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class JmBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmRoundButton dialogCancelBtn;

  @NonNull
  public final View dialogLineView;

  /**
   * Stored exactly as found. Nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView dialogListRv;

  @NonNull
  public final JmRoundTextView dialogTilteTv;

  private JmBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull JmRoundButton dialogCancelBtn, @NonNull View dialogLineView,
      @NonNull RecyclerView dialogListRv, @NonNull JmRoundTextView dialogTilteTv) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogLineView = dialogLineView;
    this.dialogListRv = dialogListRv;
    this.dialogTilteTv = dialogTilteTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // All four lookups share this block. The first null breaks out with id naming that view, and
    // the later ids are not tried.
    missingId: {
      id = R.id.dialog_cancel_btn;
      JmRoundButton dialogCancelBtn = v5_2.E(id, rootView);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_line_view;
      View dialogLineView = v5_2.E(id, rootView);
      if (dialogLineView == null) {
        break missingId;
      }

      id = R.id.dialog_list_rv;
      RecyclerView dialogListRv = v5_2.E(id, rootView);
      if (dialogListRv == null) {
        break missingId;
      }

      id = R.id.dialog_tilte_tv;
      JmRoundTextView dialogTilteTv = v5_2.E(id, rootView);
      if (dialogTilteTv == null) {
        break missingId;
      }

      // All four children are non-null at this point. The root must be a LinearLayout for this
      // cast to succeed.
      return new JmBottomSheetDialogBinding((LinearLayout) rootView, dialogCancelBtn,
          dialogLineView, dialogListRv, dialogTilteTv);
    }
    // Converts the failed id to its resource name for the message. getResourceName itself throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
