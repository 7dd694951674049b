/*
 * Inflates or wraps the image reader layout and holds its RelativeLayout root with two image
 * views: a SimpleDraweeView and a SubsamplingScaleImageView. Both inflate overloads call bind,
 * which requires both ids. It checks gif_view before photo_view and throws naming the first one
 * missing.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldero.android.product.R;

public final class FragmentImageReaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView gifView;

  @NonNull
  public final SubsamplingScaleImageView photoView;

  private FragmentImageReaderBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView gifView, @NonNull SubsamplingScaleImageView photoView) {
    this.rootView = rootView;
    this.gifView = gifView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The attach step is done below, so the returned
    // view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_image_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageReaderBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // If gif_view is missing, the block exits at once, so the error reports gif_view even when
    // photo_view is also absent.
    missingId: {
      id = R.id.gif_view;
      SimpleDraweeView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.photo_view;
      SubsamplingScaleImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout for this cast to succeed.
      return new FragmentImageReaderBinding((RelativeLayout) rootView, gifView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
