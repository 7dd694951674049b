/*
 * Wires the camera fragment's views to its fields and its click handler. The constructor looks up
 * each required view in the source view and casts it into the fragment's field. For the four
 * clickable views it also keeps a reference here and installs a debouncing listener that forwards
 * to onViewClicked. unbind may then run once: it nulls the fragment's fields, detaches the
 * listeners from the stored views and drops them.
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

public class Camera2BasicFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released, so a second unbind
   * throws.
   */
  private Camera2BasicFragment target;

  /**
   * Each stored view keeps a clickable view that got a listener, so unbind can remove that
   * listener after the fragment's own field is nulled.
   */
  private View view2131299823;

  private View view2131296844;

  private View view2131296786;

  private View view2131296788;

  @UiThread
  public Camera2BasicFragment_ViewBinding(final Camera2BasicFragment target, View source) {
    this.target = target;

    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.texture, "field 'mTextureView'", AutoFitTextureView.class);
    target.waterView = Utils.findRequiredViewAsType(source, R.id.water_view, "field 'waterView'", LinearLayout.class);
    View view;
    // findRequiredView fails with an error naming the field and method when the id is absent from
    // the source, so a layout without this view stops binding here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.tv_camera_flash, "field 'tvCameraFlash' and method 'onViewClicked'");
    target.tvCameraFlash = Utils.castView(view, R.id.tv_camera_flash, "field 'tvCameraFlash'", TextView.class);
    view2131299823 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", TextView.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_cancel_button, "field 'cameraCancelButton' and method 'onViewClicked'");
    target.cameraCancelButton = Utils.castView(view, R.id.camera_cancel_button, "field 'cameraCancelButton'", TextView.class);
    view2131296786 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    Camera2BasicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextureView = null;
    target.waterView = null;
    target.tvCameraFlash = null;
    target.change = null;
    target.cameraCancelButton = null;
    target.cameraShotBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the fragment.
    view2131299823.setOnClickListener(null);
    view2131299823 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
  }
}
