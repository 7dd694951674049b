/*
 * Binds the jm_captcha_dialog layout to typed, final fields so callers reach its seven child views
 * without further lookups. The one-argument inflate delegates to the three-argument form. That
 * form inflates the layout, adds the root to the parent only when asked, and passes the root to
 * bind. bind checks each required child ID in a fixed order. It either builds the binding through
 * the private constructor or throws, naming the ID whose check failed. getRoot returns the root
 * already typed as JmRoundLinearLayout.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class JmCaptchaDialogBinding implements ViewBinding {
  @NonNull
  private final JmRoundLinearLayout rootView;

  @NonNull
  public final EditText captchaEt;

  @NonNull
  public final ImageView captchaIv;

  @NonNull
  public final View dialogHorizontalDivierView;

  @NonNull
  public final Button dialogNegativeBtn;

  @NonNull
  public final Button dialogPositiveBtn;

  @NonNull
  public final TextView dialogTilteTv;

  @NonNull
  public final View dialogVerticalDivierView;

  private JmCaptchaDialogBinding(@NonNull JmRoundLinearLayout rootView, @NonNull EditText captchaEt,
      @NonNull ImageView captchaIv, @NonNull View dialogHorizontalDivierView,
      @NonNull Button dialogNegativeBtn, @NonNull Button dialogPositiveBtn,
      @NonNull TextView dialogTilteTv, @NonNull View dialogVerticalDivierView) {
    this.rootView = rootView;
    this.captchaEt = captchaEt;
    this.captchaIv = captchaIv;
    this.dialogHorizontalDivierView = dialogHorizontalDivierView;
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
  public static JmCaptchaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmCaptchaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested: the parent then only
    // supplies layout params for the root, and the addView call below does the single attach.
    View root = inflater.inflate(R.layout.jm_captcha_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmCaptchaDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.captcha_et;
      EditText captchaEt = v5_2.E(id, rootView);
      if (captchaEt == null) {
        break missingId;
      }

      id = R.id.captcha_iv;
      // Because the checks run in this order, only the first absent child is reported; for
      // example, with captcha_et found and captcha_iv null, the break happens here and the message
      // names captcha_iv.
      ImageView captchaIv = v5_2.E(id, rootView);
      if (captchaIv == null) {
        break missingId;
      }

      id = R.id.dialog_horizontal_divier_view;
      View dialogHorizontalDivierView = v5_2.E(id, rootView);
      if (dialogHorizontalDivierView == null) {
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

      // Reached only when all seven values are non-null; the cast throws ClassCastException if the
      // root is not a JmRoundLinearLayout.
      return new JmCaptchaDialogBinding((JmRoundLinearLayout) rootView, captchaEt, captchaIv,
          dialogHorizontalDivierView, dialogNegativeBtn, dialogPositiveBtn, dialogTilteTv,
          dialogVerticalDivierView);
    }
    // id still holds the ID of the failed check, because each step assigns it just before calling
    // v5_2.E.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
