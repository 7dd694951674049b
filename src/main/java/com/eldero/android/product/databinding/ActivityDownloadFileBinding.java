/*
 * Gives typed access to the activity_download_file layout, a RelativeLayout root holding a
 * FrameLayout container and a ViewPager. inflate creates the tree and passes it to bind, which
 * resolves fl_container and then view_pager. bind builds the holder only if both are non-null;
 * otherwise it throws a NullPointerException naming the first id that came back null.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityDownloadFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * An androidx ViewPager. bind's cast requires the layout to declare that class, or a subclass,
   * under view_pager.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityDownloadFileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays manual below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_download_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadFileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If view_pager returns null, id has already moved on from fl_container. The message names
    // view_pager even though the container was found.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) v5_2.E(R.id.fl_container, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) v5_2.E(R.id.view_pager, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // Both views were found. The root must be a RelativeLayout for this cast to succeed.
      return new ActivityDownloadFileBinding((RelativeLayout) rootView, flContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
