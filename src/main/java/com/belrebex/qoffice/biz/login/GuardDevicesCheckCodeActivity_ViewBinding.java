/*
 * Extends the CodeBaseActivity binding with GuardDevicesCheckCodeActivity's own views. It binds
 * next_step to mNextStep and its clicks to next, and sends clicks on tvLinear to touchCode. The
 * superclass binds first in the constructor. unbind clears this class's state before delegating to
 * super.unbind.
 */
package com.belrebex.qoffice.biz.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class GuardDevicesCheckCodeActivity_ViewBinding extends CodeBaseActivity_ViewBinding {
  /**
   * This class's own reference to the activity, separate from the superclass's, used to clear the
   * subclass field and to detect a repeated unbind.
   */
  private GuardDevicesCheckCodeActivity target;

  private View view2131298506;

  private View view2131299776;

  @UiThread
  public GuardDevicesCheckCodeActivity_ViewBinding(GuardDevicesCheckCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardDevicesCheckCodeActivity_ViewBinding(final GuardDevicesCheckCodeActivity target,
      View source) {
    // Base bindings run first, so the base fields are set before this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the mNextStep field, through a checked cast to Button, and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'mNextStep' and method 'next'");
    target.mNextStep = Utils.castView(view, R.id.next_step, "field 'mNextStep'", Button.class);
    view2131298506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tvLinear, "method 'touchCode'");
    view2131299776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.touchCode();
      }
    });
  }

  @Override
  public void unbind() {
    GuardDevicesCheckCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextStep = null;

    view2131298506.setOnClickListener(null);
    view2131298506 = null;
    view2131299776.setOnClickListener(null);
    view2131299776 = null;

    // Called after this class's own field and listeners are cleared, so the base binding is
    // released last.
    super.unbind();
  }
}
