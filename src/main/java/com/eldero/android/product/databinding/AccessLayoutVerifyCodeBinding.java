/*
 * Binds the access_layout_verify_code layout, a FrameLayout root with a PwdEditText and a
 * LinearLayout container. inflate builds the tree and calls bind, which requests et_input and then
 * ll_container. If either result is null, it throws a NullPointerException naming that id.
 * Otherwise it casts the root to FrameLayout and returns the holder.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.product.access.center.view.PwdEditText;

import androidx.viewbinding.ViewBinding;

public final class AccessLayoutVerifyCodeBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is typed FrameLayout because bind casts the
   * incoming view to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PwdEditText etInput;

  @NonNull
  public final LinearLayout llContainer;

  private AccessLayoutVerifyCodeBinding(@NonNull FrameLayout rootView,
      @NonNull PwdEditText etInput, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessLayoutVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessLayoutVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only. The explicit addView attaches it, and with
    // attachToParent true a null parent would fail there.
    View root = inflater.inflate(R.layout.access_layout_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessLayoutVerifyCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If ll_container yields null, id has already moved past et_input, so the message names
    // ll_container even though the input was found.
    missingId: {
      id = R.id.et_input;
      PwdEditText etInput = (PwdEditText) v5_2.E(R.id.et_input, rootView);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) v5_2.E(R.id.ll_container, rootView);
      if (llContainer == null) {
        break missingId;
      }

      // Both views are present. A root of any other class would make this cast throw
      // ClassCastException.
      return new AccessLayoutVerifyCodeBinding((FrameLayout) rootView, etInput, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
