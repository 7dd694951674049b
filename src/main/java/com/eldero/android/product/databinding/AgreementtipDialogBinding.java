/*
 * Binds the agreement tip dialog under a rounded linear root. Its views are a check area with its
 * check image, message, title and subtitle texts, positive and negative buttons, and a vertical
 * divider. bind walks eight children in a fixed order, recording each id before its check so a
 * failure names the first absent view. inflate builds the layout without attaching it, attaches it
 * if asked, then binds it, and getRoot returns the rounded root.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class AgreementtipDialogBinding implements ViewBinding {
  private final JmRoundLinearLayout rootView;

  public final RelativeLayout checkAgreeRl;

  public final ImageView dialogAgreeCheck;

  public final TextView dialogMsgTv;

  public final Button dialogNegativeBtn;

  public final Button dialogPositiveBtn;

  public final TextView dialogSubtilteTv;

  public final TextView dialogTilteTv;

  public final View dialogVerticalDivierView;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private AgreementtipDialogBinding(JmRoundLinearLayout rootView, RelativeLayout checkAgreeRl,
      ImageView dialogAgreeCheck, TextView dialogMsgTv, Button dialogNegativeBtn,
      Button dialogPositiveBtn, TextView dialogSubtilteTv, TextView dialogTilteTv,
      View dialogVerticalDivierView) {
    this.rootView = rootView;
    this.checkAgreeRl = checkAgreeRl;
    this.dialogAgreeCheck = dialogAgreeCheck;
    this.dialogMsgTv = dialogMsgTv;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.dialogSubtilteTv = dialogSubtilteTv;
    this.dialogTilteTv = dialogTilteTv;
    this.dialogVerticalDivierView = dialogVerticalDivierView;
  }

  public static AgreementtipDialogBinding bind(View view) {
    int id;
    missingId: {
      // The order of checks decides which id the error names when several are absent. For example,
      // with both check_agree_rl and dialog_msg_tv missing, only check_agree_rl is reported.
      id = R.id.check_agree_rl;
      RelativeLayout checkAgreeRl = (RelativeLayout) v5_2.E(R.id.check_agree_rl, view);
      if (checkAgreeRl != null) {
        id = R.id.dialog_agree_check;
        ImageView dialogAgreeCheck = (ImageView) v5_2.E(R.id.dialog_agree_check, view);
        if (dialogAgreeCheck != null) {
          id = R.id.dialog_msg_tv;
          TextView dialogMsgTv = (TextView) v5_2.E(R.id.dialog_msg_tv, view);
          if (dialogMsgTv != null) {
            id = R.id.dialog_negative_btn;
            Button dialogNegativeBtn = (Button) v5_2.E(R.id.dialog_negative_btn, view);
            if (dialogNegativeBtn != null) {
              id = R.id.dialog_positive_btn;
              Button dialogPositiveBtn = (Button) v5_2.E(R.id.dialog_positive_btn, view);
              if (dialogPositiveBtn != null) {
                id = R.id.dialog_subtilte_tv;
                TextView dialogSubtilteTv = (TextView) v5_2.E(R.id.dialog_subtilte_tv, view);
                if (dialogSubtilteTv != null) {
                  id = R.id.dialog_tilte_tv;
                  TextView dialogTilteTv = (TextView) v5_2.E(R.id.dialog_tilte_tv, view);
                  if (dialogTilteTv != null) {
                    id = R.id.dialog_vertical_divier_view;
                    // The divider is kept as a plain View, so no cast is applied.
                    View dialogVerticalDivierView = v5_2.E(R.id.dialog_vertical_divier_view, view);
                    if (dialogVerticalDivierView != null) {
                      // The root is cast to JmRoundLinearLayout, so a root of another type throws
                      // ClassCastException.
                      return new AgreementtipDialogBinding((JmRoundLinearLayout) view, checkAgreeRl,
                          dialogAgreeCheck, dialogMsgTv, dialogNegativeBtn, dialogPositiveBtn,
                          dialogSubtilteTv, dialogTilteTv, dialogVerticalDivierView);
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // Reached only when a check fails; id still holds the failing child's id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AgreementtipDialogBinding inflate(LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static AgreementtipDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params here. The attach step is separate and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.agreementtip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }
}
