/*
 * Binds an image cell in a list: a SquaredImageView, a checkmark ImageView and a mask view, inside
 * a SquareFrameLayout root. inflate builds the cell, optionally adds it to a parent, and passes
 * the root to bind. bind checks checkmark, image and mask in that order, and the first absent id
 * ends binding with a NullPointerException.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;
import com.eldero.android.widget.choose_image.view.SquareFrameLayout;
import com.eldero.android.widget.choose_image.view.SquaredImageView;

import androidx.viewbinding.ViewBinding;

public final class MisListItemImageBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final SquaredImageView image;

  @NonNull
  public final View mask;

  private MisListItemImageBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView checkmark, @NonNull SquaredImageView image, @NonNull View mask) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.image = image;
    this.mask = mask;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the root is inflated against parent but not attached by the
    // inflater; attachToParent decides whether it is added.
    View root = inflater.inflate(R.layout.mis_list_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisListItemImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = (ImageView) v5_2.E(id, rootView);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.image;
      // image must be a SquaredImageView or a subclass. A plain ImageView under this id fails the
      // cast.
      SquaredImageView image = (SquaredImageView) v5_2.E(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.mask;
      // mask is kept as a plain View with no cast, so any view type under this id is accepted.
      View mask = v5_2.E(id, rootView);
      if (mask == null) {
        break missingId;
      }

      // If image and mask are both missing, the message names image, because it is checked before
      // mask.
      return new MisListItemImageBinding((SquareFrameLayout) rootView, checkmark, image, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
