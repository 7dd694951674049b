/*
 * Binds the views of the video_native_media_controler_custom layout: a control bar under a
 * LinearLayout root, with a start button (a FontIcon), current and total time labels, and a seek
 * bar. Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated view to bind; both paths end in bind. bind resolves the four children in declaration
 * order and returns a binding that holds all of them. If any child cannot be resolved, no binding
 * is created and a NullPointerException carrying that ID's resource name is thrown instead.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.view.widget.FontIcon;

import androidx.viewbinding.ViewBinding;

public final class VideoNativeMediaControlerCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontIcon videoNativeMediaControllerCustomBtnStart;

  @NonNull
  public final TextView videoNativeMediaControllerCustomCurrenttime;

  @NonNull
  public final SeekBar videoNativeMediaControllerCustomSeekbar;

  @NonNull
  public final TextView videoNativeMediaControllerCustomTotaltime;

  private VideoNativeMediaControlerCustomBinding(@NonNull LinearLayout rootView,
      @NonNull FontIcon videoNativeMediaControllerCustomBtnStart,
      @NonNull TextView videoNativeMediaControllerCustomCurrenttime,
      @NonNull SeekBar videoNativeMediaControllerCustomSeekbar,
      @NonNull TextView videoNativeMediaControllerCustomTotaltime) {
    this.rootView = rootView;
    this.videoNativeMediaControllerCustomBtnStart = videoNativeMediaControllerCustomBtnStart;
    this.videoNativeMediaControllerCustomCurrenttime = videoNativeMediaControllerCustomCurrenttime;
    this.videoNativeMediaControllerCustomSeekbar = videoNativeMediaControllerCustomSeekbar;
    this.videoNativeMediaControllerCustomTotaltime = videoNativeMediaControllerCustomTotaltime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoNativeMediaControlerCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout attributes from XML are not turned into
    // LayoutParams. A caller that adds the view elsewhere must supply its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoNativeMediaControlerCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_native_media_controler_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoNativeMediaControlerCustomBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order, starting with the start button. When several views are
      // absent, only the first one in this order is reported.
      id = R.id.video_native_media_controller_custom_btn_start;
      FontIcon videoNativeMediaControllerCustomBtnStart = v5_2.E(id, rootView);
      if (videoNativeMediaControllerCustomBtnStart == null) {
        break missingId;
      }

      id = R.id.video_native_media_controller_custom_currenttime;
      TextView videoNativeMediaControllerCustomCurrenttime = v5_2.E(id, rootView);
      if (videoNativeMediaControllerCustomCurrenttime == null) {
        break missingId;
      }

      id = R.id.video_native_media_controller_custom_seekbar;
      SeekBar videoNativeMediaControllerCustomSeekbar = v5_2.E(id, rootView);
      if (videoNativeMediaControllerCustomSeekbar == null) {
        break missingId;
      }

      id = R.id.video_native_media_controller_custom_totaltime;
      TextView videoNativeMediaControllerCustomTotaltime = v5_2.E(id, rootView);
      if (videoNativeMediaControllerCustomTotaltime == null) {
        break missingId;
      }

      return new VideoNativeMediaControlerCustomBinding((LinearLayout) rootView,
          videoNativeMediaControllerCustomBtnStart, videoNativeMediaControllerCustomCurrenttime,
          videoNativeMediaControllerCustomSeekbar, videoNativeMediaControllerCustomTotaltime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
