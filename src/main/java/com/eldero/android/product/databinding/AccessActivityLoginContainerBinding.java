/*
 * Binds the access_activity_login_container layout, whose root is a FrameLayout, to typed fields
 * for the back image and the two content frames. inflate creates the layout without attaching and
 * passes the root to bind. bind fetches the three views in order and throws NullPointerException
 * naming the first one that comes back null, so a returned binding always has all three.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;

import androidx.viewbinding.ViewBinding;

public final class AccessActivityLoginContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView accessLoginContainerBack;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flSecondContent;

  private AccessActivityLoginContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView accessLoginContainerBack, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flSecondContent) {
    this.rootView = rootView;
    this.accessLoginContainerBack = accessLoginContainerBack;
    this.flContent = flContent;
    this.flSecondContent = flSecondContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static AccessActivityLoginContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessActivityLoginContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.access_activity_login_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessActivityLoginContainerBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.access_login_container_back;
      // The checks run back, fl_content, then fl_second_content; if several views are missing,
      // only the first in this order is reported.
      ImageView accessLoginContainerBack = (ImageView) v5_2.E(R.id.access_login_container_back, rootView);
      if (accessLoginContainerBack == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) v5_2.E(R.id.fl_content, rootView);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_second_content;
      FrameLayout flSecondContent = (FrameLayout) v5_2.E(R.id.fl_second_content, rootView);
      if (flSecondContent == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException when bind is given a root of
      // another type.
      return new AccessActivityLoginContainerBinding((FrameLayout) rootView,
          accessLoginContainerBack, flContent, flSecondContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
