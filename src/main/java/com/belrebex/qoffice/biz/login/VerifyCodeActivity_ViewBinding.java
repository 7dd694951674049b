/*
 * Connects VerifyCodeActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each required view by id and casts it to the field's type. It also sets debounced click
 * listeners on the get-code and submit views, which call getCode and complete. unbind reverses
 * this by clearing the fields and listeners, and it may run only once.
 */
package com.belrebex.qoffice.biz.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.uban.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call finds null and throws.
   */
  private VerifyCodeActivity target;

  /**
   * Kept so that unbind can remove the click listeners.
   */
  private View viewGetCode;
  private View viewComplete;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'tvPhone'", TextView.class);
    target.titleTopBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleTopBar'", TitleTopBar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The get-code view is looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // The submit id comes from the base module's R, matching the activity's annotation, while the
    // other ids use the imported R.
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.next_step, "field 'cbSubmit' and method 'complete'");
    target.cbSubmit = Utils.castView(view, com.belrebex.base.R.id.next_step, "field 'cbSubmit'", CustomizedButton.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.titleTopBar = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.cbSubmit = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
