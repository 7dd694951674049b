/*
 * Binds CropActivity's crop view and routes clicks on right_tv to confirm, passing the clicked
 * view along. When called with only the activity, it searches the window's decor view. unbind
 * nulls the field and detaches the listener; calling it twice throws because target is already
 * null.
 */
package com.belrebex.qoffice.biz.crop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  /**
   * Holds right_tv so unbind can remove its click listener.
   */
  private View view2131298945;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.civ_image, "field 'mCropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'confirm'");
    view2131298945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropImageView = null;

    view2131298945.setOnClickListener(null);
    view2131298945 = null;
  }
}
