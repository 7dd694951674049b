/*
 * Binds the access_fragment_code_or_pwd layout, whose RelativeLayout root carries nineteen
 * required views. These include phone and password inputs with their containers, a checkbox, a
 * submit button, several TextViews and five images. inflate creates the tree under an optional
 * parent and passes it to bind. bind requests each view from v5_2.E in the fixed order shown and
 * builds the holder only if none comes back null. The first null ends the walk in a
 * NullPointerException naming that id, so any existing binding has all fields set, and since they
 * are final they never change after construction.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.product.access.center.view.PhoneEditText;

import androidx.viewbinding.ViewBinding;

public final class AccessFragmentCodeOrPwdBinding implements ViewBinding {
  /**
   * Root of the inflated tree, given back by getRoot. bind fills it by casting the view it
   * receives to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox accessLoginCheck;

  @NonNull
  public final LinearLayout accessLoginEtLl;

  @NonNull
  public final TextView accessLoginForget;

  /**
   * Typed as plain View, so bind applies no cast for this id and any view class declared under it
   * is accepted.
   */
  @NonNull
  public final View accessLoginForgetLine;

  @NonNull
  public final TextView accessLoginHint2;

  @NonNull
  public final ImageView accessLoginLogo;

  @NonNull
  public final ImageView accessLoginOneKey;

  /**
   * A custom PhoneEditText. bind casts to this class, so the layout must declare it, or a
   * subclass, under access_login_phone_et.
   */
  @NonNull
  public final PhoneEditText accessLoginPhoneEt;

  @NonNull
  public final LinearLayout accessLoginPhoneLl;

  @NonNull
  public final EditText accessLoginPwdEt;

  @NonNull
  public final ImageView accessLoginPwdIv;

  @NonNull
  public final LinearLayout accessLoginPwdLl;

  @NonNull
  public final TextView accessLoginRegister;

  @NonNull
  public final Button accessLoginSubmit;

  @NonNull
  public final TextView accessLoginSwitch;

  @NonNull
  public final LinearLayout accessLoginSwitchLl;

  @NonNull
  public final ImageView accessLoginWx;

  @NonNull
  public final ImageView accessLoginZfb;

  @NonNull
  public final TextView accessOneKeyOther;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it for
   * null.
   */
  private AccessFragmentCodeOrPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox accessLoginCheck, @NonNull LinearLayout accessLoginEtLl,
      @NonNull TextView accessLoginForget, @NonNull View accessLoginForgetLine,
      @NonNull TextView accessLoginHint2, @NonNull ImageView accessLoginLogo,
      @NonNull ImageView accessLoginOneKey, @NonNull PhoneEditText accessLoginPhoneEt,
      @NonNull LinearLayout accessLoginPhoneLl, @NonNull EditText accessLoginPwdEt,
      @NonNull ImageView accessLoginPwdIv, @NonNull LinearLayout accessLoginPwdLl,
      @NonNull TextView accessLoginRegister, @NonNull Button accessLoginSubmit,
      @NonNull TextView accessLoginSwitch, @NonNull LinearLayout accessLoginSwitchLl,
      @NonNull ImageView accessLoginWx, @NonNull ImageView accessLoginZfb,
      @NonNull TextView accessOneKeyOther) {
    this.rootView = rootView;
    this.accessLoginCheck = accessLoginCheck;
    this.accessLoginEtLl = accessLoginEtLl;
    this.accessLoginForget = accessLoginForget;
    this.accessLoginForgetLine = accessLoginForgetLine;
    this.accessLoginHint2 = accessLoginHint2;
    this.accessLoginLogo = accessLoginLogo;
    this.accessLoginOneKey = accessLoginOneKey;
    this.accessLoginPhoneEt = accessLoginPhoneEt;
    this.accessLoginPhoneLl = accessLoginPhoneLl;
    this.accessLoginPwdEt = accessLoginPwdEt;
    this.accessLoginPwdIv = accessLoginPwdIv;
    this.accessLoginPwdLl = accessLoginPwdLl;
    this.accessLoginRegister = accessLoginRegister;
    this.accessLoginSubmit = accessLoginSubmit;
    this.accessLoginSwitch = accessLoginSwitch;
    this.accessLoginSwitchLl = accessLoginSwitchLl;
    this.accessLoginWx = accessLoginWx;
    this.accessLoginZfb = accessLoginZfb;
    this.accessOneKeyOther = accessOneKeyOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to produce params
   * from, and nothing is attached.
   */
  @NonNull
  public static AccessFragmentCodeOrPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentCodeOrPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params while attachToRoot stays false. The
    // addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.access_fragment_code_or_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentCodeOrPwdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The ids are tried in the same order as the fields. For example, if the fifth,
    // access_login_hint2, returns null, the first four views were found but are dropped, and the
    // fourteen later ids are never tried. id still holds access_login_hint2 for the message.
    missingId: {
      id = R.id.access_login_check;
      CheckBox accessLoginCheck = (CheckBox) v5_2.E(R.id.access_login_check, rootView);
      if (accessLoginCheck == null) {
        break missingId;
      }

      id = R.id.access_login_et_ll;
      LinearLayout accessLoginEtLl = (LinearLayout) v5_2.E(R.id.access_login_et_ll, rootView);
      if (accessLoginEtLl == null) {
        break missingId;
      }

      id = R.id.access_login_forget;
      TextView accessLoginForget = (TextView) v5_2.E(R.id.access_login_forget, rootView);
      if (accessLoginForget == null) {
        break missingId;
      }

      id = R.id.access_login_forget_line;
      // No cast is needed here, matching the field's plain View type.
      View accessLoginForgetLine = v5_2.E(R.id.access_login_forget_line, rootView);
      if (accessLoginForgetLine == null) {
        break missingId;
      }

      id = R.id.access_login_hint2;
      TextView accessLoginHint2 = (TextView) v5_2.E(R.id.access_login_hint2, rootView);
      if (accessLoginHint2 == null) {
        break missingId;
      }

      id = R.id.access_login_logo;
      ImageView accessLoginLogo = (ImageView) v5_2.E(R.id.access_login_logo, rootView);
      if (accessLoginLogo == null) {
        break missingId;
      }

      id = R.id.access_login_one_key;
      ImageView accessLoginOneKey = (ImageView) v5_2.E(R.id.access_login_one_key, rootView);
      if (accessLoginOneKey == null) {
        break missingId;
      }

      id = R.id.access_login_phone_et;
      PhoneEditText accessLoginPhoneEt = (PhoneEditText) v5_2.E(R.id.access_login_phone_et, rootView);
      if (accessLoginPhoneEt == null) {
        break missingId;
      }

      id = R.id.access_login_phone_ll;
      LinearLayout accessLoginPhoneLl = (LinearLayout) v5_2.E(R.id.access_login_phone_ll, rootView);
      if (accessLoginPhoneLl == null) {
        break missingId;
      }

      id = R.id.access_login_pwd_et;
      EditText accessLoginPwdEt = (EditText) v5_2.E(R.id.access_login_pwd_et, rootView);
      if (accessLoginPwdEt == null) {
        break missingId;
      }

      id = R.id.access_login_pwd_iv;
      ImageView accessLoginPwdIv = (ImageView) v5_2.E(R.id.access_login_pwd_iv, rootView);
      if (accessLoginPwdIv == null) {
        break missingId;
      }

      id = R.id.access_login_pwd_ll;
      LinearLayout accessLoginPwdLl = (LinearLayout) v5_2.E(R.id.access_login_pwd_ll, rootView);
      if (accessLoginPwdLl == null) {
        break missingId;
      }

      id = R.id.access_login_register;
      TextView accessLoginRegister = (TextView) v5_2.E(R.id.access_login_register, rootView);
      if (accessLoginRegister == null) {
        break missingId;
      }

      id = R.id.access_login_submit;
      Button accessLoginSubmit = (Button) v5_2.E(R.id.access_login_submit, rootView);
      if (accessLoginSubmit == null) {
        break missingId;
      }

      id = R.id.access_login_switch;
      TextView accessLoginSwitch = (TextView) v5_2.E(R.id.access_login_switch, rootView);
      if (accessLoginSwitch == null) {
        break missingId;
      }

      id = R.id.access_login_switch_ll;
      LinearLayout accessLoginSwitchLl = (LinearLayout) v5_2.E(R.id.access_login_switch_ll, rootView);
      if (accessLoginSwitchLl == null) {
        break missingId;
      }

      id = R.id.access_login_wx;
      ImageView accessLoginWx = (ImageView) v5_2.E(R.id.access_login_wx, rootView);
      if (accessLoginWx == null) {
        break missingId;
      }

      id = R.id.access_login_zfb;
      ImageView accessLoginZfb = (ImageView) v5_2.E(R.id.access_login_zfb, rootView);
      if (accessLoginZfb == null) {
        break missingId;
      }

      id = R.id.access_one_key_other;
      TextView accessOneKeyOther = (TextView) v5_2.E(R.id.access_one_key_other, rootView);
      if (accessOneKeyOther == null) {
        break missingId;
      }

      // All nineteen results were non-null. The cast requires the layout's top element to be a
      // RelativeLayout, or a ClassCastException is thrown.
      return new AccessFragmentCodeOrPwdBinding((RelativeLayout) rootView, accessLoginCheck,
          accessLoginEtLl, accessLoginForget, accessLoginForgetLine, accessLoginHint2,
          accessLoginLogo, accessLoginOneKey, accessLoginPhoneEt, accessLoginPhoneLl,
          accessLoginPwdEt, accessLoginPwdIv, accessLoginPwdLl, accessLoginRegister,
          accessLoginSubmit, accessLoginSwitch, accessLoginSwitchLl, accessLoginWx, accessLoginZfb,
          accessOneKeyOther);
    }
    // Converts the failing int id into a name of the form package:id/entry, so the exception text
    // points at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
