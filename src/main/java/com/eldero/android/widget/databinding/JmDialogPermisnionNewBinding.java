/*
 * Binds the jm_dialog_permisnion_new layout, rooted at a ConstraintLayout, to three text views and
 * two image views. inflate creates the tree and passes the root to bind. bind checks five IDs in
 * order and either constructs the binding or throws a NullPointerException naming the first ID
 * whose check came back null.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmDialogPermisnionNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogMsgTv;

  @NonNull
  public final TextView dialogTilteTv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private so that only bind, after all five checks pass, can create an instance.
   */
  private JmDialogPermisnionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogMsgTv, @NonNull TextView dialogTilteTv, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.dialogMsgTv = dialogMsgTv;
    this.dialogTilteTv = dialogTilteTv;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmDialogPermisnionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmDialogPermisnionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs the root's layout params; attaching is done by addView
    // below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.jm_dialog_permisnion_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmDialogPermisnionNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialog_msg_tv;
      TextView dialogMsgTv = v5_2.E(id, rootView);
      if (dialogMsgTv == null) {
        break missingId;
      }

      id = R.id.dialog_tilte_tv;
      TextView dialogTilteTv = v5_2.E(id, rootView);
      if (dialogTilteTv == null) {
        break missingId;
      }

      // With both text views found but ivBg null, the block is left here and the message names
      // ivBg; ivClose and tvConfirm are never checked.
      id = R.id.ivBg;
      ImageView ivBg = v5_2.E(id, rootView);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = v5_2.E(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = v5_2.E(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new JmDialogPermisnionNewBinding((ConstraintLayout) rootView, dialogMsgTv,
          dialogTilteTv, ivBg, ivClose, tvConfirm);
    }
    // id still holds the ID of the check that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
