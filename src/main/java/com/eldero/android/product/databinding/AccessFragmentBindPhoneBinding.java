/*
 * Holds the five views of the access_fragment_bind_phone layout as public final fields: a back
 * image, a button, a code EditText, a code-send TextView and a PhoneEditText. inflate builds the
 * tree and delegates to bind, which resolves the five ids in a fixed order through v5_2.E and
 * stops at the first null result. The code after the labelled block then throws a
 * NullPointerException carrying that id's resource name. A binding that is returned therefore has
 * every field non-null.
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

public final class AccessFragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accessBindPhoneBack;

  @NonNull
  public final Button accessBindPhoneBtn;

  @NonNull
  public final EditText accessBindPhoneCodeEt;

  @NonNull
  public final TextView accessBindPhoneCodeSend;

  @NonNull
  public final PhoneEditText accessBindPhoneEt;

  private AccessFragmentBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accessBindPhoneBack, @NonNull Button accessBindPhoneBtn,
      @NonNull EditText accessBindPhoneCodeEt, @NonNull TextView accessBindPhoneCodeSend,
      @NonNull PhoneEditText accessBindPhoneEt) {
    this.rootView = rootView;
    this.accessBindPhoneBack = accessBindPhoneBack;
    this.accessBindPhoneBtn = accessBindPhoneBtn;
    this.accessBindPhoneCodeEt = accessBindPhoneCodeEt;
    this.accessBindPhoneCodeSend = accessBindPhoneCodeSend;
    this.accessBindPhoneEt = accessBindPhoneEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no container-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is left to the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.access_fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentBindPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // For example, if access_bind_phone_code_et yields null, the back image and button were
    // already found and the last two ids are never tried. Because id was set just before that
    // call, the message names access_bind_phone_code_et.
    missingId: {
      id = R.id.access_bind_phone_back;
      ImageView accessBindPhoneBack = (ImageView) v5_2.E(R.id.access_bind_phone_back, rootView);
      if (accessBindPhoneBack == null) {
        break missingId;
      }

      id = R.id.access_bind_phone_btn;
      Button accessBindPhoneBtn = (Button) v5_2.E(R.id.access_bind_phone_btn, rootView);
      if (accessBindPhoneBtn == null) {
        break missingId;
      }

      id = R.id.access_bind_phone_code_et;
      EditText accessBindPhoneCodeEt = (EditText) v5_2.E(R.id.access_bind_phone_code_et, rootView);
      if (accessBindPhoneCodeEt == null) {
        break missingId;
      }

      id = R.id.access_bind_phone_code_send;
      TextView accessBindPhoneCodeSend = (TextView) v5_2.E(R.id.access_bind_phone_code_send, rootView);
      if (accessBindPhoneCodeSend == null) {
        break missingId;
      }

      id = R.id.access_bind_phone_et;
      PhoneEditText accessBindPhoneEt = (PhoneEditText) v5_2.E(R.id.access_bind_phone_et, rootView);
      if (accessBindPhoneEt == null) {
        break missingId;
      }

      // Reached only when all five results were non-null. The root is cast to LinearLayout, so
      // binding a tree with another root class throws ClassCastException.
      return new AccessFragmentBindPhoneBinding((LinearLayout) rootView, accessBindPhoneBack,
          accessBindPhoneBtn, accessBindPhoneCodeEt, accessBindPhoneCodeSend, accessBindPhoneEt);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry, so the
    // message shows the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
