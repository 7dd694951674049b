/*
 * Binds the views of the access_activity_forget_pwd layout to typed final fields: the back image,
 * code field, send-code text, next button and phone field. Callers then reach them without further
 * lookups. Both inflate overloads inflate the layout unattached and pass its root to bind. bind
 * fetches each required view in a fixed order and builds the binding only when all five are
 * present; otherwise it throws NullPointerException naming the first missing id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.product.access.center.view.PhoneEditText;

import androidx.viewbinding.ViewBinding;

public final class AccessActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accessForgetBack;

  @NonNull
  public final EditText accessForgetCodeEt;

  @NonNull
  public final TextView accessForgetCodeSend;

  @NonNull
  public final Button accessForgetNext;

  @NonNull
  public final PhoneEditText accessForgetPhoneEt;

  /**
   * Private, so instances come only from bind, which passes all five views already checked for
   * null.
   */
  private AccessActivityForgetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accessForgetBack, @NonNull EditText accessForgetCodeEt,
      @NonNull TextView accessForgetCodeSend, @NonNull Button accessForgetNext,
      @NonNull PhoneEditText accessForgetPhoneEt) {
    this.rootView = rootView;
    this.accessForgetBack = accessForgetBack;
    this.accessForgetCodeEt = accessForgetCodeEt;
    this.accessForgetCodeSend = accessForgetCodeSend;
    this.accessForgetNext = accessForgetNext;
    this.accessForgetPhoneEt = accessForgetPhoneEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; when it is true the root is added below instead.
    // If parent is null in that case, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.access_activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessActivityForgetPwdBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.access_forget_back;
      // A null result jumps past the return with id still naming this view. A view of a different
      // class under this id throws ClassCastException instead.
      ImageView accessForgetBack = (ImageView) v5_2.E(R.id.access_forget_back, rootView);
      if (accessForgetBack == null) {
        break missingId;
      }

      id = R.id.access_forget_code_et;
      EditText accessForgetCodeEt = (EditText) v5_2.E(R.id.access_forget_code_et, rootView);
      if (accessForgetCodeEt == null) {
        break missingId;
      }

      id = R.id.access_forget_code_send;
      TextView accessForgetCodeSend = (TextView) v5_2.E(R.id.access_forget_code_send, rootView);
      if (accessForgetCodeSend == null) {
        break missingId;
      }

      id = R.id.access_forget_next;
      Button accessForgetNext = (Button) v5_2.E(R.id.access_forget_next, rootView);
      if (accessForgetNext == null) {
        break missingId;
      }

      id = R.id.access_forget_phone_et;
      PhoneEditText accessForgetPhoneEt = (PhoneEditText) v5_2.E(R.id.access_forget_phone_et, rootView);
      if (accessForgetPhoneEt == null) {
        break missingId;
      }

      return new AccessActivityForgetPwdBinding((LinearLayout) rootView, accessForgetBack,
          accessForgetCodeEt, accessForgetCodeSend, accessForgetNext, accessForgetPhoneEt);
    }
    // Reached only by a break. getResourceName gives a full name such as
    // com.eldero.android.product:id/access_forget_phone_et for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
