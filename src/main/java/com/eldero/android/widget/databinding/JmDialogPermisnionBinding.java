/*
 * Binds the jm_dialog_permisnion layout to eight typed, final view fields under a
 * JmRoundLinearLayout root. Its lookups match those of JmDialogBinding, except that no dialog_btn
 * is checked or stored. The three-argument inflate produces the view tree and defers to bind. bind
 * checks each ID in turn and either builds the binding or throws with the resource name of the
 * first ID whose check returned null.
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

public final class JmDialogPermisnionBinding implements ViewBinding {
  @NonNull
  private final JmRoundLinearLayout rootView;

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

  /**
   * Private, so instances come only from bind after all eight checks pass; this keeps every public
   * field non-null.
   */
  private JmDialogPermisnionBinding(@NonNull JmRoundLinearLayout rootView,
      @NonNull JmEditText dialogEt, @NonNull View dialogHorizontalDivierView,
      @NonNull TextView dialogMsgTv, @NonNull Button dialogNegativeBtn,
      @NonNull Button dialogPositiveBtn, @NonNull TextView dialogTilteTv,
      @NonNull View dialogVerticalDivierView, @NonNull LinearLayout llBtn) {
    this.rootView = rootView;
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
  public static JmDialogPermisnionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmDialogPermisnionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the parent only supplies layout params, and the explicit
    // addView handles attaching, so the root is never added twice.
    View root = inflater.inflate(R.layout.jm_dialog_permisnion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmDialogPermisnionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // First check; if it fails, id is R.id.dialog_et and none of the later IDs are tried.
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

      // Order matters only for the error: with dialog_positive_btn and dialog_tilte_tv both
      // absent, this one is reported because it is reached first.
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

      id = R.id.ll_btn;
      LinearLayout llBtn = v5_2.E(id, rootView);
      if (llBtn == null) {
        break missingId;
      }

      // Runs once all eight values are non-null; a root that is not a JmRoundLinearLayout fails
      // here with ClassCastException.
      return new JmDialogPermisnionBinding((JmRoundLinearLayout) rootView, dialogEt,
          dialogHorizontalDivierView, dialogMsgTv, dialogNegativeBtn, dialogPositiveBtn,
          dialogTilteTv, dialogVerticalDivierView, llBtn);
    }
    // Resolves the last assigned id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
