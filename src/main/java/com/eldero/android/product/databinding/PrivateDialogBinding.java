/*
 * Holds typed references to the views of the private_dialog layout: a LinearLayout root with a
 * title, a content text, and agree and cancel texts. The inflate overloads create the view tree
 * and hand its root to bind. bind checks each required child in turn, then either wraps them all
 * in a new instance or throws an exception naming the first ID it could not resolve.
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

import androidx.viewbinding.ViewBinding;

public final class PrivateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  private PrivateDialogBinding(@NonNull LinearLayout root, @NonNull TextView agreeTv,
      @NonNull TextView cancelTv, @NonNull TextView contentTv, @NonNull LinearLayout rootView,
      @NonNull TextView titleTv) {
    this.root = root;
    this.agreeTv = agreeTv;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrivateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so inflate returns the layout root itself rather than the
    // parent. Passing parent still lets its layout params be generated. When requested, attaching
    // is done separately by addView.
    View root = inflater.inflate(R.layout.private_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateDialogBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.agree_tv;
      TextView agreeTv = v5_2.E(id, rootView);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = v5_2.E(id, rootView);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = v5_2.E(id, rootView);
      if (contentTv == null) {
        break missingId;
      }

      // The root itself is exposed as rootView. This cast throws ClassCastException if the
      // layout's root element is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = v5_2.E(id, rootView);
      if (titleTv == null) {
        break missingId;
      }

      return new PrivateDialogBinding((LinearLayout) rootView, agreeTv, cancelTv, contentTv,
          rootLayout, titleTv);
    }
    // Control reaches here only through a break, so id holds the resource whose lookup came back
    // null. For example, if agree_tv resolves but cancel_tv does not, the message names cancel_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
