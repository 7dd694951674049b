/*
 * Gives typed access to a top bar with an image on the left, a text view on the right and a title,
 * inside a LinearLayout root. inflate builds the layout and hands its root to bind. bind checks
 * btnLeft, btnRight and tvTitle in that order and returns the binding only when all three are
 * present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JssdkQrcodeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView tvTitle;

  private JssdkQrcodeTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnLeft,
      @NonNull TextView btnRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JssdkQrcodeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JssdkQrcodeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from the parent.
    // attachToParent then decides whether it is added.
    View root = inflater.inflate(R.layout.jssdk_qrcode_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JssdkQrcodeTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnLeft;
      ImageView btnLeft = (ImageView) v5_2.E(id, rootView);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      // btnRight is typed as a TextView, not as a Button or ImageView. The cast throws if the
      // layout gives this id an incompatible view type.
      TextView btnRight = (TextView) v5_2.E(id, rootView);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) v5_2.E(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new JssdkQrcodeTopBinding((LinearLayout) rootView, btnLeft, btnRight, tvTitle);
    }
    // With btnLeft present but btnRight and tvTitle missing, id was last set to R.id.btnRight, so
    // the message names btnRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
