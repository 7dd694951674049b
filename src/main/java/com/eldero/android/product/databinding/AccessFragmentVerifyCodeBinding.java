/*
 * Gives typed access to the access_fragment_verify_code layout, a LinearLayout root holding two
 * TextViews and an AccessVerifyCodeEditText. inflate creates the tree and hands it to bind. bind
 * resolves the three ids in the order code_again, code_et, code_hint and stops at the first null
 * with a NullPointerException naming it. Only a fully resolved tree yields a binding, so callers
 * can use every field without null checks.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.product.access.center.view.AccessVerifyCodeEditText;

import androidx.viewbinding.ViewBinding;

public final class AccessFragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessLoginCodeAgain;

  /**
   * Custom edit text class. bind's cast throws ClassCastException if the layout declares a
   * different type under access_login_code_et.
   */
  @NonNull
  public final AccessVerifyCodeEditText accessLoginCodeEt;

  @NonNull
  public final TextView accessLoginCodeHint;

  private AccessFragmentVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accessLoginCodeAgain, @NonNull AccessVerifyCodeEditText accessLoginCodeEt,
      @NonNull TextView accessLoginCodeHint) {
    this.rootView = rootView;
    this.accessLoginCodeAgain = accessLoginCodeAgain;
    this.accessLoginCodeEt = accessLoginCodeEt;
    this.accessLoginCodeHint = accessLoginCodeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessFragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by addView below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.access_fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentVerifyCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // For example, a null on the second request leaves id at access_login_code_et. The first view,
    // already found, is discarded with the other locals, and code_hint is never tried.
    missingId: {
      id = R.id.access_login_code_again;
      TextView accessLoginCodeAgain = (TextView) v5_2.E(R.id.access_login_code_again, rootView);
      if (accessLoginCodeAgain == null) {
        break missingId;
      }

      id = R.id.access_login_code_et;
      AccessVerifyCodeEditText accessLoginCodeEt = (AccessVerifyCodeEditText) v5_2.E(R.id.access_login_code_et, rootView);
      if (accessLoginCodeEt == null) {
        break missingId;
      }

      id = R.id.access_login_code_hint;
      TextView accessLoginCodeHint = (TextView) v5_2.E(R.id.access_login_code_hint, rootView);
      if (accessLoginCodeHint == null) {
        break missingId;
      }

      // Reached only with all three views in hand. The cast requires the root to be a
      // LinearLayout.
      return new AccessFragmentVerifyCodeBinding((LinearLayout) rootView, accessLoginCodeAgain,
          accessLoginCodeEt, accessLoginCodeHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
