/*
 * Wraps the image_text_dialog layout: a LinearLayout root with an EditText and two TextViews.
 * inflate may add the root to a parent and then calls bind. bind checks et_text, tv_cancel and
 * tv_done in that order, and throws a NullPointerException naming the first one whose lookup
 * returned null.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class ImageTextDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor. The binding holds only the reference and never reads or changes
   * the text.
   */
  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  private ImageTextDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull TextView tvCancel, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.etText = etText;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, affects only the layout params created at inflation. The root is
    // attached afterwards through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.image_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return, so control falls through to the error path with id still set to
    // the failed lookup's id.
    missingId: {
      id = R.id.et_text;
      EditText etText = v5_2.E(id, rootView);
      if (etText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = v5_2.E(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = v5_2.E(id, rootView);
      if (tvDone == null) {
        break missingId;
      }

      return new ImageTextDialogBinding((LinearLayout) rootView, etText, tvCancel, tvDone);
    }
    // For example, a layout without tv_done passes the first two checks, sets id to R.id.tv_done,
    // breaks, and the message then carries tv_done's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
