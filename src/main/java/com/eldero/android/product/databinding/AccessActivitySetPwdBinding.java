/*
 * Binds seven required views of the access_activity_set_pwd layout to final fields on a
 * LinearLayout root: an inner LinearLayout, back image, confirm button, two EditTexts and two
 * ImageViews. inflate inflates without attaching, adds the root to the parent when asked, and
 * calls bind. bind checks the ids in alphabetical order of their names and throws
 * NullPointerException naming the first missing one. A returned binding therefore never holds a
 * null view.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;

import androidx.viewbinding.ViewBinding;

public final class AccessActivitySetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The inner LinearLayout, distinct from the root; bind checks it first, before the
   * access_set_pwd views.
   */
  @NonNull
  public final LinearLayout accessLoginPwdLl;

  @NonNull
  public final ImageView accessSetPwdBack;

  @NonNull
  public final Button accessSetPwdConfirm;

  @NonNull
  public final EditText accessSetPwdEt1;

  @NonNull
  public final EditText accessSetPwdEt2;

  @NonNull
  public final ImageView accessSetPwdIv1;

  @NonNull
  public final ImageView accessSetPwdIv2;

  /**
   * Takes the views in the same order bind finds them; being private, it is reached only through
   * bind.
   */
  private AccessActivitySetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accessLoginPwdLl, @NonNull ImageView accessSetPwdBack,
      @NonNull Button accessSetPwdConfirm, @NonNull EditText accessSetPwdEt1,
      @NonNull EditText accessSetPwdEt2, @NonNull ImageView accessSetPwdIv1,
      @NonNull ImageView accessSetPwdIv2) {
    this.rootView = rootView;
    this.accessLoginPwdLl = accessLoginPwdLl;
    this.accessSetPwdBack = accessSetPwdBack;
    this.accessSetPwdConfirm = accessSetPwdConfirm;
    this.accessSetPwdEt1 = accessSetPwdEt1;
    this.accessSetPwdEt2 = accessSetPwdEt2;
    this.accessSetPwdIv1 = accessSetPwdIv1;
    this.accessSetPwdIv2 = accessSetPwdIv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer LinearLayout, not accessLoginPwdLl.
    return rootView;
  }

  @NonNull
  public static AccessActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the returned view; attaching through
    // inflate would return the parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.access_activity_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessActivitySetPwdBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.access_login_pwd_ll;
      // The lookup result is cast to LinearLayout, so a view of any other class under this id
      // throws ClassCastException before the null check.
      LinearLayout accessLoginPwdLl = (LinearLayout) v5_2.E(R.id.access_login_pwd_ll, rootView);
      if (accessLoginPwdLl == null) {
        break missingId;
      }

      id = R.id.access_set_pwd_back;
      ImageView accessSetPwdBack = (ImageView) v5_2.E(R.id.access_set_pwd_back, rootView);
      if (accessSetPwdBack == null) {
        break missingId;
      }

      id = R.id.access_set_pwd_confirm;
      Button accessSetPwdConfirm = (Button) v5_2.E(R.id.access_set_pwd_confirm, rootView);
      if (accessSetPwdConfirm == null) {
        break missingId;
      }

      id = R.id.access_set_pwd_et1;
      EditText accessSetPwdEt1 = (EditText) v5_2.E(R.id.access_set_pwd_et1, rootView);
      if (accessSetPwdEt1 == null) {
        break missingId;
      }

      id = R.id.access_set_pwd_et2;
      EditText accessSetPwdEt2 = (EditText) v5_2.E(R.id.access_set_pwd_et2, rootView);
      if (accessSetPwdEt2 == null) {
        break missingId;
      }

      id = R.id.access_set_pwd_iv1;
      ImageView accessSetPwdIv1 = (ImageView) v5_2.E(R.id.access_set_pwd_iv1, rootView);
      if (accessSetPwdIv1 == null) {
        break missingId;
      }

      // Last check; if only this view is missing, the message names access_set_pwd_iv2 after six
      // successful lookups.
      id = R.id.access_set_pwd_iv2;
      ImageView accessSetPwdIv2 = (ImageView) v5_2.E(R.id.access_set_pwd_iv2, rootView);
      if (accessSetPwdIv2 == null) {
        break missingId;
      }

      // All seven views are non-null here. rootView itself is never null-checked and is cast to
      // LinearLayout.
      return new AccessActivitySetPwdBinding((LinearLayout) rootView, accessLoginPwdLl,
          accessSetPwdBack, accessSetPwdConfirm, accessSetPwdEt1, accessSetPwdEt2, accessSetPwdIv1,
          accessSetPwdIv2);
    }
    // Resolves the id set just before the failed lookup to a name like
    // com.eldero.android.product:id/access_set_pwd_et1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
