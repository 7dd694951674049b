/*
 * Wires SdContainerFragment's view fields and click handlers to the views under a given root, and
 * clears them again in unbind. The constructor resolves each id once. Plain fields are looked up
 * and cast. The five clickable views are also stored in fields of this binder, each with a
 * debounced listener that calls the matching fragment method. unbind first nulls the fragment's
 * fields and then detaches each stored listener. It can succeed only once per instance.
 */
package com.belrebex.qoffice.biz.workbench.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.NoScrollViewPager;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SdContainerFragment_ViewBinding implements Unbinder {
  private SdContainerFragment target;

  /**
   * view2131297459 is the add button and view2131297538 the today icon. view2131300230 is the
   * switch, view2131300083 the create-team text and view2131298230 the team pop area. Each is kept
   * only so unbind can remove its listener.
   */
  private View view2131297459;

  private View view2131297538;

  private View view2131300230;

  private View view2131300083;

  private View view2131298230;

  @UiThread
  public SdContainerFragment_ViewBinding(final SdContainerFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_schedule, "field 'mTabLayout'", TabLayout.class);
    // mDivider is stored as a plain View, so no cast or type check is made.
    target.mDivider = Utils.findRequiredView(source, com.belrebex.base.R.id.view_divider, "field 'mDivider'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'mFabAdd' and method 'add'");
    target.mFabAdd = Utils.castView(view, R.id.fab_add, "field 'mFabAdd'", FloatingActionButton.class);
    view2131297459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    // This id comes from com.belrebex.push.R, unlike the others, which use this module's R. mBack
    // gets no click handler here.
    target.mBack = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "field 'mBack'");
    view = Utils.findRequiredView(source, R.id.fi_today, "field 'fiToday' and method 'setBackToToday'");
    target.fiToday = Utils.castView(view, R.id.fi_today, "field 'fiToday'", FontIcon.class);
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackToToday();
      }
    });
    target.fiExpand = Utils.findRequiredViewAsType(source, R.id.fi_expand, "field 'fiExpand'", FontIcon.class);
    target.mTxtWbTitle = Utils.findRequiredViewAsType(source, R.id.txt_wb_title, "field 'mTxtWbTitle'", TextView.class);
    // mSwitch is also stored as a plain View. Its listener passes the clicked view on to
    // switchCalendarType.
    view = Utils.findRequiredView(source, R.id.view_switch, "field 'mSwitch' and method 'switchCalendarType'");
    target.mSwitch = view;
    view2131300230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCalendarType(p0);
      }
    });
    target.mTvSwitchType = Utils.findRequiredViewAsType(source, R.id.tv_switch_type, "field 'mTvSwitchType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_create_team, "field 'txtCreateTeam' and method 'createTeam'");
    target.txtCreateTeam = Utils.castView(view, R.id.txt_create_team, "field 'txtCreateTeam'", TextView.class);
    view2131300083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createTeam();
      }
    });
    target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mTvWeather'", TextView.class);
    // ll_team_pop binds only a method. The fragment keeps no field for it, and a click hands the
    // view to showTeamPop.
    view = Utils.findRequiredView(source, R.id.ll_team_pop, "method 'showTeamPop'");
    view2131298230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTeamPop(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SdContainerFragment target = this.target;
    // The first call nulls target, so a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mDivider = null;
    target.mViewPager = null;
    target.mFabAdd = null;
    target.mBack = null;
    target.fiToday = null;
    target.fiExpand = null;
    target.mTxtWbTitle = null;
    target.mSwitch = null;
    target.mTvSwitchType = null;
    target.txtCreateTeam = null;
    target.mTvWeather = null;

    // Listeners come off only after every fragment field is nulled. Each stored view is then
    // dropped from this binder as well.
    view2131297459.setOnClickListener(null);
    view2131297459 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131300230.setOnClickListener(null);
    view2131300230 = null;
    view2131300083.setOnClickListener(null);
    view2131300083 = null;
    view2131298230.setOnClickListener(null);
    view2131298230 = null;
  }
}
