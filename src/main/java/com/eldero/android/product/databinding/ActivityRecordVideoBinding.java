/*
 * Binds the video recording screen under a ConstraintLayout root. Its views are the back and
 * camera-switch icons, the aspect frame, a texture preview, several text views and the record
 * button, all held as final fields. bind checks ten children in a fixed order, each check nested
 * inside the one before. The binding is built only when every child is present; otherwise bind
 * throws, naming the first absent id. inflate builds the layout, attaches it if asked, and
 * delegates to bind, so both entry points share the same checks.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.product.access.videorecording.view.AspectFrameLayout;
import com.eldero.android.product.access.videorecording.view.VideoRecorderBtn;

import androidx.viewbinding.ViewBinding;

public final class ActivityRecordVideoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivSwitchCamera;

  public final AspectFrameLayout layoutAspect;

  public final View topView;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  public final TextView tvHintText;

  public final TextureView videPrivew;

  public final TextView videText;

  public final VideoRecorderBtn vrbBtn;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null.
   */
  private ActivityRecordVideoBinding(ConstraintLayout rootView, ImageView ivBack,
      ImageView ivSwitchCamera, AspectFrameLayout layoutAspect, View topView, TextView tvCancel,
      TextView tvConfirm, TextView tvHintText, TextureView videPrivew, TextView videText,
      VideoRecorderBtn vrbBtn) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSwitchCamera = ivSwitchCamera;
    this.layoutAspect = layoutAspect;
    this.topView = topView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvHintText = tvHintText;
    this.videPrivew = videPrivew;
    this.videText = videText;
    this.vrbBtn = vrbBtn;
  }

  public static ActivityRecordVideoBinding bind(View view) {
    int id;
    missingId: {
      // Each step stores its id before the lookup. If the cast value is null, the nested ifs
      // unwind to the break with id still pointing at that child.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) v5_2.E(R.id.iv_back, view);
      if (ivBack != null) {
        id = R.id.iv_switch_camera;
        ImageView ivSwitchCamera = (ImageView) v5_2.E(R.id.iv_switch_camera, view);
        if (ivSwitchCamera != null) {
          id = R.id.layout_aspect;
          AspectFrameLayout layoutAspect = (AspectFrameLayout) v5_2.E(R.id.layout_aspect, view);
          if (layoutAspect != null) {
            id = R.id.top_view;
            // topView needs no cast because it is kept as a plain View.
            View topView = v5_2.E(R.id.top_view, view);
            if (topView != null) {
              id = R.id.tv_cancel;
              TextView tvCancel = (TextView) v5_2.E(R.id.tv_cancel, view);
              if (tvCancel != null) {
                id = R.id.tv_confirm;
                TextView tvConfirm = (TextView) v5_2.E(R.id.tv_confirm, view);
                if (tvConfirm != null) {
                  id = R.id.tv_hint_text;
                  TextView tvHintText = (TextView) v5_2.E(R.id.tv_hint_text, view);
                  if (tvHintText != null) {
                    id = R.id.vide_privew;
                    TextureView videPrivew = (TextureView) v5_2.E(R.id.vide_privew, view);
                    if (videPrivew != null) {
                      id = R.id.vide_text;
                      TextView videText = (TextView) v5_2.E(R.id.vide_text, view);
                      if (videText != null) {
                        id = R.id.vrb_btn;
                        VideoRecorderBtn vrbBtn = (VideoRecorderBtn) v5_2.E(R.id.vrb_btn, view);
                        if (vrbBtn != null) {
                          // Reached only after all ten checks pass. The root itself is cast but
                          // never null-checked.
                          return new ActivityRecordVideoBinding((ConstraintLayout) view, ivBack, ivSwitchCamera, layoutAspect, topView, tvCancel, tvConfirm, tvHintText, videPrivew, videText, vrbBtn);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Any failed check falls out of the if chain to here, leaving the labelled block so the
      // error can be built.
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityRecordVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRecordVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned root as the layout itself. addView
    // then attaches it separately, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received.
    return rootView;
  }
}
