/*
 * Binds the views of the fingerprint dialog layout into typed fields whose root is a
 * JmRoundLinearLayout. Both inflate overloads build the layout and hand it to bind, which finds
 * each required child by id and builds the binding only when all five are present. If any is
 * absent, bind throws with the resource name of the first id that failed, so a layout change that
 * drops or renames one of these ids fails here.
 */
package com.eldero.android.biometric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.biometric.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FingerprintDialogBinding implements ViewBinding {
  private final JmRoundLinearLayout rootView;

  public final ImageView ivFingerprint;

  public final TextView tvCancel;

  public final TextView tvTip;

  public final TextView tvUsepwd;

  public final View view;

  private FingerprintDialogBinding(JmRoundLinearLayout rootView, ImageView ivFingerprint,
      TextView tvCancel, TextView tvTip, TextView tvUsepwd, View view) {
    this.rootView = rootView;
    this.ivFingerprint = ivFingerprint;
    this.tvCancel = tvCancel;
    this.tvTip = tvTip;
    this.tvUsepwd = tvUsepwd;
    this.view = view;
  }

  @Override
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  public static FingerprintDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FingerprintDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attaching is left to addView, so bind
    // always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fingerprint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FingerprintDialogBinding bind(View rootView) {
    int id;
    // The labeled block lets every null check jump to one error path, and id keeps the last id
    // tried so the message names exactly that view.
    missingId: {
      id = R.id.ivFingerprint;
      ImageView ivFingerprint = (ImageView) v5_2.E(id, rootView);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) v5_2.E(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) v5_2.E(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvUsepwd;
      TextView tvUsepwd = (TextView) v5_2.E(id, rootView);
      if (tvUsepwd == null) {
        break missingId;
      }

      id = R.id.view;
      View view = v5_2.E(id, rootView);
      if (view == null) {
        break missingId;
      }

      // The root is cast to JmRoundLinearLayout, so binding a root of any other type fails with a
      // ClassCastException.
      return new FingerprintDialogBinding((JmRoundLinearLayout) rootView, ivFingerprint, tvCancel,
          tvTip, tvUsepwd, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
