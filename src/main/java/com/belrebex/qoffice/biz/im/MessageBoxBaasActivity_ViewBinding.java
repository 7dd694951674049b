/*
 * Wires a MessageBoxBaasActivity to its layout. The constructor fills the pager and tab layout
 * fields from the root view and routes debounced clicks on fi_setting to onViewClicked. unbind
 * clears those fields and the listener, and a second call throws.
 */
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.designtablayout.TabLayout;

public class MessageBoxBaasActivity_ViewBinding implements Unbinder {
  private MessageBoxBaasActivity target;

  /**
   * Held only so unbind can detach the settings listener.
   */
  private View view2131297532;

  @UiThread
  public MessageBoxBaasActivity_ViewBinding(MessageBoxBaasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageBoxBaasActivity_ViewBinding(final MessageBoxBaasActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // The settings view has no field in the activity, so only this binding keeps it.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.fi_setting, "method 'onViewClicked'");
    view2131297532 = view;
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
    MessageBoxBaasActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    view2131297532.setOnClickListener(null);
    view2131297532 = null;
  }
}
