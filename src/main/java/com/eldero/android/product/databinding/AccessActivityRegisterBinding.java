/*
 * Binds the access_activity_register layout to typed fields: back image, code field, send-code
 * text, next button and the custom PhoneEditText. bind looks up the five ids in a fixed order and
 * stops at the first null result, throwing NullPointerException that names it. Otherwise it wraps
 * the LinearLayout root with all five views. Both inflate overloads end in bind.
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

public final class AccessActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accessRegisterBack;

  @NonNull
  public final EditText accessRegisterCodeEt;

  /**
   * Typed as TextView, not Button, so the view under this id must be a TextView or a subclass for
   * the cast in bind to succeed.
   */
  @NonNull
  public final TextView accessRegisterCodeSend;

  @NonNull
  public final Button accessRegisterNext;

  /**
   * Typed as the app's PhoneEditText, so the layout must use that class for this id.
   */
  @NonNull
  public final PhoneEditText accessRegisterPhoneEt;

  private AccessActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accessRegisterBack, @NonNull EditText accessRegisterCodeEt,
      @NonNull TextView accessRegisterCodeSend, @NonNull Button accessRegisterNext,
      @NonNull PhoneEditText accessRegisterPhoneEt) {
    this.rootView = rootView;
    this.accessRegisterBack = accessRegisterBack;
    this.accessRegisterCodeEt = accessRegisterCodeEt;
    this.accessRegisterCodeSend = accessRegisterCodeSend;
    this.accessRegisterNext = accessRegisterNext;
    this.accessRegisterPhoneEt = accessRegisterPhoneEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.access_activity_register, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessActivityRegisterBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.access_register_back;
      ImageView accessRegisterBack = (ImageView) v5_2.E(R.id.access_register_back, rootView);
      if (accessRegisterBack == null) {
        break missingId;
      }

      id = R.id.access_register_code_et;
      EditText accessRegisterCodeEt = (EditText) v5_2.E(R.id.access_register_code_et, rootView);
      if (accessRegisterCodeEt == null) {
        break missingId;
      }

      id = R.id.access_register_code_send;
      TextView accessRegisterCodeSend = (TextView) v5_2.E(R.id.access_register_code_send, rootView);
      if (accessRegisterCodeSend == null) {
        break missingId;
      }

      id = R.id.access_register_next;
      Button accessRegisterNext = (Button) v5_2.E(R.id.access_register_next, rootView);
      if (accessRegisterNext == null) {
        break missingId;
      }

      id = R.id.access_register_phone_et;
      // A plain EditText under this id would throw ClassCastException here, not the missing-view
      // error.
      PhoneEditText accessRegisterPhoneEt = (PhoneEditText) v5_2.E(R.id.access_register_phone_et, rootView);
      if (accessRegisterPhoneEt == null) {
        break missingId;
      }

      return new AccessActivityRegisterBinding((LinearLayout) rootView, accessRegisterBack,
          accessRegisterCodeEt, accessRegisterCodeSend, accessRegisterNext, accessRegisterPhoneEt);
    }
    // Builds the message from the id of the first lookup that failed, e.g. one ending in
    // id/access_register_code_send when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
