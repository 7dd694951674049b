/*
 * Binds ModifyNicknameActivity's input field and next-step button from the given view tree, and
 * routes that button's clicks to complete(). unbind nulls both fields and detaches the listener.
 * The next-step view is found once and used for both the cbSubmit field and the click handler.
 */
package com.belrebex.qoffice.biz.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.uban.R;

public class ModifyNicknameActivity_ViewBinding implements Unbinder {
  private ModifyNicknameActivity target;

  private View view2131298506;

  @UiThread
  public ModifyNicknameActivity_ViewBinding(ModifyNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNicknameActivity_ViewBinding(final ModifyNicknameActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.next_step, "field 'cbSubmit' and method 'complete'");
    // castView checks that the found view is a CustomizedButton before assigning it, so a
    // mismatched widget type under this id fails at bind time.
    target.cbSubmit = Utils.castView(view, com.belrebex.base.R.id.next_step, "field 'cbSubmit'", CustomizedButton.class);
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
    ModifyNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind sees null and throws instead of clearing fields
    // twice.
    this.target = null;

    target.etAccount = null;
    target.cbSubmit = null;

    view2131298506.setOnClickListener(null);
    view2131298506 = null;
  }
}
