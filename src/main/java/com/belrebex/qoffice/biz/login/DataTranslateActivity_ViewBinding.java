/*
 * Binds DataTranslateActivity's content and input_phone_text3 text views from a source view and
 * sends save_btn clicks to onViewClicked. unbind clears the two fields and the button's listener,
 * and throws if called again.
 */
package com.belrebex.qoffice.biz.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sansec.saas.R;

public class DataTranslateActivity_ViewBinding implements Unbinder {
  private DataTranslateActivity target;

  /**
   * The save_btn view has no activity field, so it is kept here only for unbind to detach its
   * listener.
   */
  private View view2131299074;

  @UiThread
  public DataTranslateActivity_ViewBinding(DataTranslateActivity target) {
    // Looks ids up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataTranslateActivity_ViewBinding(final DataTranslateActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.inputPhoneText3 = Utils.findRequiredViewAsType(source, R.id.input_phone_text3, "field 'inputPhoneText3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view2131299074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataTranslateActivity target = this.target;
    // Blocks a second unbind, which would otherwise call setOnClickListener on the already-nulled
    // save_btn field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.inputPhoneText3 = null;

    view2131299074.setOnClickListener(null);
    view2131299074 = null;
  }
}
