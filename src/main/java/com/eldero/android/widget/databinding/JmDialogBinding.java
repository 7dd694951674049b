/*
 * Binds the jm_dialog layout to nine typed, final view fields behind a JmRoundLinearLayout root.
 * Both inflate overloads end in bind, which is the only caller of the private constructor. A
 * binding therefore exists only when every required child passed its null check. bind tests the
 * IDs one by one, in the same order as the fields are declared. The first null result stops the
 * sequence, and the error names that ID. Fields never change after construction.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.JmEditText;
import com.eldero.android.widget.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class JmDialogBinding implements ViewBinding {
  @NonNull
  private final JmRoundLinearLayout rootView;

  @NonNull
  public final Button dialogBtn;

  @NonNull
  public final JmEditText dialogEt;

  @NonNull
  public final View dialogHorizontalDivierView;

  @NonNull
  public final TextView dialogMsgTv;

  @NonNull
  public final Button dialogNegativeBtn;

  @NonNull
  public final Button dialogPositiveBtn;

  @NonNull
  public final TextView dialogTilteTv;

  @NonNull
  public final View dialogVerticalDivierView;

  @NonNull
  public final LinearLayout llBtn;

  private JmDialogBinding(@NonNull JmRoundLinearLayout rootView, @NonNull Button dialogBtn,
      @NonNull JmEditText dialogEt, @NonNull View dialogHorizontalDivierView,
      @NonNull TextView dialogMsgTv, @NonNull Button dialogNegativeBtn,
      @NonNull Button dialogPositiveBtn, @NonNull TextView dialogTilteTv,
      @NonNull View dialogVerticalDivierView, @NonNull LinearLayout llBtn) {
    this.rootView = rootView;
    this.dialogBtn = dialogBtn;
    this.dialogEt = dialogEt;
    this.dialogHorizontalDivierView = dialogHorizontalDivierView;
    this.dialogMsgTv = dialogMsgTv;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.dialogTilteTv = dialogTilteTv;
    this.dialogVerticalDivierView = dialogVerticalDivierView;
    this.llBtn = llBtn;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back detached and without layout
    // params derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used here to build the root's layout params; attaching happens separately
    // below, so the root is added at most once.
    View root = inflater.inflate(R.layout.jm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // A break at any step skips the constructor call and lands at the error path with id set to
      // the ID just tried.
      id = R.id.dialog_btn;
      Button dialogBtn = v5_2.E(id, rootView);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialog_et;
      JmEditText dialogEt = v5_2.E(id, rootView);
      if (dialogEt == null) {
        break missingId;
      }

      id = R.id.dialog_horizontal_divier_view;
      View dialogHorizontalDivierView = v5_2.E(id, rootView);
      if (dialogHorizontalDivierView == null) {
        break missingId;
      }

      id = R.id.dialog_msg_tv;
      TextView dialogMsgTv = v5_2.E(id, rootView);
      if (dialogMsgTv == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btn;
      Button dialogNegativeBtn = v5_2.E(id, rootView);
      if (dialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      Button dialogPositiveBtn = v5_2.E(id, rootView);
      if (dialogPositiveBtn == null) {
        break missingId;
      }

      id = R.id.dialog_tilte_tv;
      TextView dialogTilteTv = v5_2.E(id, rootView);
      if (dialogTilteTv == null) {
        break missingId;
      }

      id = R.id.dialog_vertical_divier_view;
      View dialogVerticalDivierView = v5_2.E(id, rootView);
      if (dialogVerticalDivierView == null) {
        break missingId;
      }

      // Checked last, so if ll_btn alone is absent, all eight earlier checks pass first and the
      // message then names ll_btn.
      id = R.id.ll_btn;
      LinearLayout llBtn = v5_2.E(id, rootView);
      if (llBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a JmRoundLinearLayout, else ClassCastException; the child
      // checks above do not cover the root's own type.
      return new JmDialogBinding((JmRoundLinearLayout) rootView, dialogBtn, dialogEt,
          dialogHorizontalDivierView, dialogMsgTv, dialogNegativeBtn, dialogPositiveBtn,
          dialogTilteTv, dialogVerticalDivierView, llBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
