/*
 * Binds the views of MeetSignStatusActivity's layout into its fields and routes back-button taps
 * to the activity's onClick. Only the back button gets a listener here. The right-hand label is
 * bound without one, because the activity sets its listener itself in onCreate. unbind clears the
 * fields and that single listener, and it may run only once.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.push.R;

public class MeetSignStatusActivity_ViewBinding implements Unbinder {
  private MeetSignStatusActivity target;

  /**
   * Held only so that unbind can remove the back button's listener.
   */
  private View view2131296552;

  @UiThread
  public MeetSignStatusActivity_ViewBinding(MeetSignStatusActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetSignStatusActivity_ViewBinding(final MeetSignStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    view2131296552 = view;
    // Debounced against rapid repeat taps. It calls the activity's no-argument onClick, which
    // closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, sansec.saas.R.id.title, "field 'titleTv'", TextView.class);
    // rightTv gets no listener here, so unbind does not remove the one the activity attaches.
    target.rightTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.right_tv, "field 'rightTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetSignStatusActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.rightTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removed because the anonymous listener captures the activity.
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
  }
}
