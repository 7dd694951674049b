/*
 * Inflates or wraps the permission dialog layout and exposes its root and seven named children as
 * final fields, so callers reach each view without repeated lookups. Both inflate overloads funnel
 * into bind. bind looks up every required child id in a fixed order and either builds the holder
 * or throws, naming the first id it could not find. The root must be a JmRoundLinearLayout,
 * because bind casts it before passing it to the private constructor.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.android.product.R;
import com.eldero.android.widget.JmEditText;
import com.eldero.android.widget.round.JmRoundLinearLayout;

public final class AskPermissionDialogBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns the concrete JmRoundLinearLayout
   * type instead of a plain View.
   */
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

  private AskPermissionDialogBinding(@NonNull JmRoundLinearLayout rootView,
      @NonNull JmEditText dialogEt, @NonNull View dialogHorizontalDivierView,
      @NonNull TextView dialogMsgTv, @NonNull Button dialogNegativeBtn,
      @NonNull Button dialogPositiveBtn, @NonNull TextView dialogTilteTv,
      @NonNull View dialogVerticalDivierView) {
    this.rootView = rootView;
    this.dialogEt = dialogEt;
    this.dialogHorizontalDivierView = dialogHorizontalDivierView;
    this.dialogMsgTv = dialogMsgTv;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.dialogTilteTv = dialogTilteTv;
    this.dialogVerticalDivierView = dialogVerticalDivierView;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because a true value would make
    // inflate return the parent rather than the layout's root, and bind needs the root. The parent
    // still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.ask_permission_dialog, parent, false);
    // A true flag with a null parent fails at addView, so callers that ask for attachment must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskPermissionDialogBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Each lookup that returns null breaks out of this labeled block, skipping the constructor,
    // with id still holding the failed lookup. Reaching the return means all seven views were
    // found. For example, if dialog_et and the horizontal divider exist but dialog_msg_tv does
    // not, the break happens with id set to dialog_msg_tv and the later checks never run.
    missingId: {
      id = R.id.dialog_et;
      JmEditText dialogEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogEt == null) {
        break missingId;
      }

      id = R.id.dialog_horizontal_divier_view;
      View dialogHorizontalDivierView = ViewBindings.findChildViewById(rootView, id);
      if (dialogHorizontalDivierView == null) {
        break missingId;
      }

      id = R.id.dialog_msg_tv;
      TextView dialogMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgTv == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btn;
      Button dialogNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      Button dialogPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtn == null) {
        break missingId;
      }

      id = R.id.dialog_tilte_tv;
      TextView dialogTilteTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTilteTv == null) {
        break missingId;
      }

      id = R.id.dialog_vertical_divier_view;
      View dialogVerticalDivierView = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerticalDivierView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a JmRoundLinearLayout, even
      // when every child was found.
      return new AskPermissionDialogBinding((JmRoundLinearLayout) rootView, dialogEt,
          dialogHorizontalDivierView, dialogMsgTv, dialogNegativeBtn, dialogPositiveBtn,
          dialogTilteTv, dialogVerticalDivierView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message points
    // at a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
