/*
 * Connects CameraMarkActivity's views to its fields and click handler. Four views get debouncing
 * listeners that call onViewClicked. Only two of those four, the flash label and the shot button,
 * are also stored in activity fields, along with the preview container and the watermark strip.
 * unbind nulls those fields, detaches every listener and drops the stored views, and it may run
 * only once.
 */
package com.belrebex.qoffice.biz.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;

public class CameraMarkActivity_ViewBinding implements Unbinder {
  private CameraMarkActivity target;

  private View view2131299823;

  private View view2131296788;

  private View view2131296844;

  private View view2131296786;

  @UiThread
  public CameraMarkActivity_ViewBinding(CameraMarkActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraMarkActivity_ViewBinding(final CameraMarkActivity target, View source) {
    this.target = target;

    target.previewContainer = Utils.findRequiredViewAsType(source, R.id.previewContainer, "field 'previewContainer'", AspectFrameLayout.class);
    target.waterView = Utils.findRequiredViewAsType(source, R.id.water_view, "field 'waterView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_camera_flash, "field 'tvCameraFlash' and method 'onViewClicked'");
    target.tvCameraFlash = Utils.castView(view, R.id.tv_camera_flash, "field 'tvCameraFlash'", TextView.class);
    view2131299823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_shot_btn, "field 'cameraShotBtn' and method 'onViewClicked'");
    target.cameraShotBtn = Utils.castView(view, R.id.camera_shot_btn, "field 'cameraShotBtn'", ImageView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch and cancel views are looked up only to attach listeners; the activity has no
    // fields for them, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.change, "method 'onViewClicked'");
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_cancel_button, "method 'onViewClicked'");
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraMarkActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewContainer = null;
    target.waterView = null;
    target.tvCameraFlash = null;
    target.cameraShotBtn = null;

    // Each listener is removed before its stored view is dropped, so the views no longer reference
    // listeners that capture the activity.
    view2131299823.setOnClickListener(null);
    view2131299823 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
  }
}
