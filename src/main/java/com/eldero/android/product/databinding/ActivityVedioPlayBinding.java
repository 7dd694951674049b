/*
 * Binds the video playback layout: back and play-state icons, a progress bar, a top bar, a preview
 * image, the surface and its container. bind checks seven children in order and builds the binding
 * only when all are found; otherwise it throws, naming the first missing id. The root view is held
 * twice: as the private rootView returned by getRoot, and as the public root field.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.amap.api.mapcore.util.v5_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.view.widget.FontIcon;

import androidx.viewbinding.ViewBinding;

public final class ActivityVedioPlayBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FontIcon back;

  public final FontIcon playState;

  public final ProgressBar progress;

  /**
   * Same object as rootView, taken by casting the bound view rather than by any lookup.
   */
  public final RelativeLayout root;

  public final RelativeLayout top;

  public final SimpleDraweeView vedioImage;

  public final SurfaceView videoSurface;

  public final FrameLayout videoSurfaceContainer;

  private ActivityVedioPlayBinding(RelativeLayout rootView, FontIcon back, FontIcon playState,
      ProgressBar progress, RelativeLayout root, RelativeLayout top, SimpleDraweeView vedioImage,
      SurfaceView videoSurface, FrameLayout videoSurfaceContainer) {
    this.rootView = rootView;
    this.back = back;
    this.playState = playState;
    this.progress = progress;
    this.root = root;
    this.top = top;
    this.vedioImage = vedioImage;
    this.videoSurface = videoSurface;
    this.videoSurfaceContainer = videoSurfaceContainer;
  }

  public static ActivityVedioPlayBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.back;
      FontIcon back = (FontIcon) v5_2.E(R.id.back, view);
      if (back != null) {
        id = R.id.play_state;
        FontIcon playState = (FontIcon) v5_2.E(R.id.play_state, view);
        if (playState != null) {
          id = R.id.progress;
          ProgressBar progress = (ProgressBar) v5_2.E(R.id.progress, view);
          if (progress != null) {
            // root needs no null check because it is the view passed to bind, cast directly. It is
            // not a child, and id is not updated for it.
            RelativeLayout root = (RelativeLayout) view;
            // If top is missing, id moves from progress straight to top, so the error names top.
            id = R.id.top;
            RelativeLayout top = (RelativeLayout) v5_2.E(R.id.top, view);
            if (top != null) {
              id = R.id.vedio_image;
              SimpleDraweeView vedioImage = (SimpleDraweeView) v5_2.E(R.id.vedio_image, view);
              if (vedioImage != null) {
                id = R.id.video_surface;
                SurfaceView videoSurface = (SurfaceView) v5_2.E(R.id.video_surface, view);
                if (videoSurface != null) {
                  id = R.id.video_surface_container;
                  FrameLayout videoSurfaceContainer = (FrameLayout) v5_2.E(R.id.video_surface_container, view);
                  if (videoSurfaceContainer != null) {
                    // view is cast again for rootView, so rootView and root hold the same object.
                    return new ActivityVedioPlayBinding((RelativeLayout) view, back, playState, progress, root, top, vedioImage, videoSurface, videoSurfaceContainer);
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when one of the seven checks fails, with id set to that child.
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityVedioPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVedioPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach false, so it only shapes the layout params. Attaching
    // happens next through addView.
    View root = inflater.inflate(R.layout.activity_vedio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
