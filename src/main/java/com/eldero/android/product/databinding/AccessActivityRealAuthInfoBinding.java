/*
 * Binds the access_activity_real_auth_info layout's back image, confirm button and two EditTexts
 * to final fields on a LinearLayout root. The inflate overloads inflate the layout and delegate to
 * bind. bind checks the four views in declaration order and either builds the binding or throws
 * NullPointerException with the resource name of the first missing one.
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

public final class AccessActivityRealAuthInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accessRealAuthBack;

  @NonNull
  public final Button accessRealAuthConfirm;

  @NonNull
  public final EditText accessRealAuthNameEt;

  @NonNull
  public final EditText accessRealAuthNameId;

  /**
   * The fields are final and set once here, so a binding never changes which views it points to.
   */
  private AccessActivityRealAuthInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accessRealAuthBack, @NonNull Button accessRealAuthConfirm,
      @NonNull EditText accessRealAuthNameEt, @NonNull EditText accessRealAuthNameId) {
    this.rootView = rootView;
    this.accessRealAuthBack = accessRealAuthBack;
    this.accessRealAuthConfirm = accessRealAuthConfirm;
    this.accessRealAuthNameEt = accessRealAuthNameEt;
    this.accessRealAuthNameId = accessRealAuthNameId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessActivityRealAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessActivityRealAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, so bind receives the layout's
    // own root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.access_activity_real_auth_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessActivityRealAuthInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.access_real_auth_back;
      // Each later lookup runs only if all earlier ones succeeded, because a null result breaks
      // out of the labeled block at once.
      ImageView accessRealAuthBack = (ImageView) v5_2.E(R.id.access_real_auth_back, rootView);
      if (accessRealAuthBack == null) {
        break missingId;
      }

      id = R.id.access_real_auth_confirm;
      Button accessRealAuthConfirm = (Button) v5_2.E(R.id.access_real_auth_confirm, rootView);
      if (accessRealAuthConfirm == null) {
        break missingId;
      }

      id = R.id.access_real_auth_name_et;
      EditText accessRealAuthNameEt = (EditText) v5_2.E(R.id.access_real_auth_name_et, rootView);
      if (accessRealAuthNameEt == null) {
        break missingId;
      }

      id = R.id.access_real_auth_name_id;
      EditText accessRealAuthNameId = (EditText) v5_2.E(R.id.access_real_auth_name_id, rootView);
      if (accessRealAuthNameId == null) {
        break missingId;
      }

      // Reached only when all four lookups are non-null; the root must be a LinearLayout or the
      // cast fails.
      return new AccessActivityRealAuthInfoBinding((LinearLayout) rootView, accessRealAuthBack,
          accessRealAuthConfirm, accessRealAuthNameEt, accessRealAuthNameId);
    }
    // When access_real_auth_name_id is the missing view, for example, the message ends in
    // com.eldero.android.product:id/access_real_auth_name_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
