/*
 * Gives typed access to the views of the image_color_layout resource, whose root is itself an
 * IMGColorGroup. Either inflate overload builds the view tree and passes it to bind. bind can also
 * be called directly on a root that was inflated elsewhere. It resolves the one required child and
 * returns an immutable binding, or throws if that child is absent.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;
import com.eldero.android.widget.edit_image.view.IMGColorGroup;
import com.eldero.android.widget.edit_image.view.IMGColorRadio;

import androidx.viewbinding.ViewBinding;

public final class ImageColorLayoutBinding implements ViewBinding {
  @NonNull
  private final IMGColorGroup rootView;

  /**
   * Same object as rootView, because bind casts the root to IMGColorGroup and stores it under both
   * fields.
   */
  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crWhite;

  private ImageColorLayoutBinding(@NonNull IMGColorGroup rootView,
      @NonNull IMGColorGroup cgColors, @NonNull IMGColorRadio crWhite) {
    this.rootView = rootView;
    this.cgColors = cgColors;
    this.crWhite = crWhite;
  }

  @Override
  @NonNull
  public IMGColorGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards through addView,
    // and only when attachToParent is true, so the view is added at most once.
    View root = inflater.inflate(R.layout.image_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageColorLayoutBinding bind(@NonNull View rootView) {
    // The root must itself be an IMGColorGroup, or this cast throws ClassCastException.
    IMGColorGroup cgColors = (IMGColorGroup) rootView;

    int id = R.id.cr_white;
    IMGColorRadio crWhite = v5_2.E(id, rootView);
    // A null result means cr_white could not be resolved. The id's resource name goes into the
    // message so the missing view can be identified.
    if (crWhite == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ImageColorLayoutBinding((IMGColorGroup) rootView, cgColors, crWhite);
  }
}
