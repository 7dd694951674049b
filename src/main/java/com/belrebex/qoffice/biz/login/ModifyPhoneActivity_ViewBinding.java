/*
 * Binds ModifyPhoneActivity's two input fields, get-code label and next-step button from the given
 * view tree. Clicks on the label go to getCode and clicks on the button go to complete. The two
 * clickable views are also kept in this object so unbind can detach their listeners after clearing
 * the activity's fields.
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

import com.belrebex.base.R;
import com.belrebex.base.core.widget.CustomizedButton;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View view2131299896;

  private View view2131298506;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.et_code, "field 'etCode'", EditText.class);
    // The same view becomes the tvGetCode field and the click target for getCode, so the label
    // that shows the countdown is also what the user taps.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, com.belrebex.uban.R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131299896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // view is reused for the second lookup, so its earlier value has to be saved in view2131299896
    // before this assignment.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'cbSubmit' and method 'complete'");
    target.cbSubmit = Utils.castView(view, R.id.next_step, "field 'cbSubmit'", CustomizedButton.class);
    view2131298506 = view;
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
    ModifyPhoneActivity target = this.target;
    // Nulling target first makes a repeated unbind hit the check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.cbSubmit = null;

    // Listeners are removed from both saved views before they are dropped, so neither listener
    // keeps a reference to the activity.
    view2131299896.setOnClickListener(null);
    view2131299896 = null;
    view2131298506.setOnClickListener(null);
    view2131298506 = null;
  }
}
