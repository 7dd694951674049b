/*
 * Binds the views of MeetMembersStatusActivity's layout into its fields and attaches two click
 * handlers, then undoes both on unbind. The constructor looks each view up by id under a source
 * view and stores it on the activity. It also keeps the two clickable views in its own fields, so
 * that unbind can later remove their listeners. unbind may run only once after binding.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.push.R;

public class MeetMembersStatusActivity_ViewBinding implements Unbinder {
  private MeetMembersStatusActivity target;

  /**
   * Held only so unbind can remove the back button's listener; view2131298764 plays the same role
   * for the prompt button.
   */
  private View view2131296552;

  private View view2131298764;

  @UiThread
  public MeetMembersStatusActivity_ViewBinding(MeetMembersStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetMembersStatusActivity_ViewBinding(final MeetMembersStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    view2131296552 = view;
    // The debouncing listener drops rapid repeat taps. Here a tap calls the no-argument onClick,
    // so the handler is not told which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, sansec.saas.R.id.title, "field 'titleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.prompt_tv, "field 'promptTv' and method 'sendPrompt'");
    target.promptTv = Utils.castView(view, com.belrebex.uban.R.id.prompt_tv, "field 'promptTv'", CustomizedButton.class);
    view2131298764 = view;
    // A tap on the prompt button runs sendPrompt on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPrompt();
      }
    });
    target.promptLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.prompt_layout, "field 'promptLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetMembersStatusActivity target = this.target;
    // The field is read into a local and then nulled, so a second unbind call throws instead of
    // clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.promptTv = null;
    target.promptLayout = null;

    // The anonymous listeners capture the activity, so they are removed here as well as the view
    // fields.
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131298764.setOnClickListener(null);
    view2131298764 = null;
  }
}
