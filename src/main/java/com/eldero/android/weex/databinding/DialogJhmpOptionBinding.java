/*
 * Binds dialog_jhmp_option, whose root is a JmRoundLinearLayout holding a cancel button, a title
 * image, a title text, and add-app and share rows. bind checks all five required ids in
 * declaration order and builds the binding only when every one is present. The inflate overloads
 * inflate the layout and hand its root to bind.
 */
package com.eldero.android.weex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.weex.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogJhmpOptionBinding implements ViewBinding {
  private final JmRoundLinearLayout rootView;

  public final Button dialogCancelBtn;

  public final ImageView dialogTilteIv;

  public final TextView dialogTilteTv;

  public final LinearLayout jhpmAddappLl;

  public final LinearLayout jhpmShareLl;

  private DialogJhmpOptionBinding(JmRoundLinearLayout rootView,
      Button dialogCancelBtn, ImageView dialogTilteIv,
      TextView dialogTilteTv, LinearLayout jhpmAddappLl,
      LinearLayout jhpmShareLl) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogTilteIv = dialogTilteIv;
    this.dialogTilteTv = dialogTilteTv;
    this.jhpmAddappLl = jhpmAddappLl;
    this.jhpmShareLl = jhpmShareLl;
  }

  @Override
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  public static DialogJhmpOptionBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  public static DialogJhmpOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added by hand, so bind gets the dialog root itself;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_jhmp_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogJhmpOptionBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks stop at the first failure. For example, if dialog_tilte_tv is absent, the break
    // leaves id set to it, so the exception names dialog_tilte_tv even when the rows after it are
    // missing too.
    missingId: {
      id = R.id.dialog_cancel_btn;
      Button dialogCancelBtn = v5_2.E(id, rootView);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_tilte_iv;
      ImageView dialogTilteIv = v5_2.E(id, rootView);
      if (dialogTilteIv == null) {
        break missingId;
      }

      id = R.id.dialog_tilte_tv;
      TextView dialogTilteTv = v5_2.E(id, rootView);
      if (dialogTilteTv == null) {
        break missingId;
      }

      id = R.id.jhpm_addapp_ll;
      LinearLayout jhpmAddappLl = v5_2.E(id, rootView);
      if (jhpmAddappLl == null) {
        break missingId;
      }

      id = R.id.jhpm_share_ll;
      LinearLayout jhpmShareLl = v5_2.E(id, rootView);
      if (jhpmShareLl == null) {
        break missingId;
      }

      // The root must be a JmRoundLinearLayout, or this cast throws ClassCastException.
      return new DialogJhmpOptionBinding((JmRoundLinearLayout) rootView, dialogCancelBtn,
          dialogTilteIv, dialogTilteTv, jhpmAddappLl, jhpmShareLl);
    }
    // The id kept from the break is turned into its resource name so the message says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
