/*
 * Binds WorkbenchFragment's calendar, list, refresh and empty-state views to its fields. It also
 * routes clicks on four views to fragment methods through debounced listeners. The constructor
 * resolves every id from the given root and keeps the four clickable views in separate fields.
 * unbind nulls the fragment's fields, then detaches and releases those listeners. It refuses to
 * run a second time.
 */
package com.belrebex.qoffice.biz.workbench.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.calendar.CalendarHeaderView;
import com.belrebex.core.widget.calendar.FullDayView;
import com.belrebex.uban.R;

public class WorkbenchFragment_ViewBinding implements Unbinder {
  private WorkbenchFragment target;

  /**
   * view2131299118 is the empty-state view and view2131298241 the week-description row.
   * view2131296732 and view2131296725 are the previous-week and next-week buttons. Each is kept
   * only so unbind can remove its listener.
   */
  private View view2131299118;

  private View view2131298241;

  private View view2131296732;

  private View view2131296725;

  @UiThread
  public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
    this.target = target;

    View view;
    target.mCalendarViewPage = Utils.findRequiredViewAsType(source, R.id.calendar_viewpager, "field 'mCalendarViewPage'", ViewPager.class);
    target.mCalendarHeaderView = Utils.findRequiredViewAsType(source, R.id.calendar_header, "field 'mCalendarHeaderView'", CalendarHeaderView.class);
    target.mFullDayView = Utils.findRequiredViewAsType(source, R.id.calendar_day_title_view, "field 'mFullDayView'", FullDayView.class);
    target.mCalendarContentLayout = Utils.findRequiredViewAsType(source, R.id.calendar_content_layout, "field 'mCalendarContentLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_workbench, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_workbench, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mLlListTitle = Utils.findRequiredViewAsType(source, R.id.ll_list_title, "field 'mLlListTitle'", RelativeLayout.class);
    target.txtWeekDes = Utils.findRequiredViewAsType(source, R.id.txt_week_des, "field 'txtWeekDes'", TextView.class);
    // mEmptyView is stored as a plain View, and a click on it calls goCreateIntro.
    view = Utils.findRequiredView(source, R.id.sdv_empty, "field 'mEmptyView' and method 'goCreateIntro'");
    target.mEmptyView = view;
    view2131299118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCreateIntro();
      }
    });
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEmptyDesc'", TextView.class);
    // The week-description row has no field on the fragment. Only its click to chooseWeekDialog is
    // bound.
    view = Utils.findRequiredView(source, R.id.ll_week_desc, "method 'chooseWeekDialog'");
    view2131298241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWeekDialog();
      }
    });
    // Both week buttons call the same navigateWeekClick and pass the clicked view. In this
    // binding, that view is the only thing that tells the previous button from the next.
    view = Utils.findRequiredView(source, R.id.btn_pre_week, "method 'navigateWeekClick'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateWeekClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_week, "method 'navigateWeekClick'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateWeekClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchFragment target = this.target;
    // The first call nulls target, so a second unbind throws instead of touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarViewPage = null;
    target.mCalendarHeaderView = null;
    target.mFullDayView = null;
    target.mCalendarContentLayout = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mLlListTitle = null;
    target.txtWeekDes = null;
    target.mEmptyView = null;
    target.mIvEmpty = null;
    target.mTvEmptyDesc = null;

    // The four listeners are detached after the fragment fields are cleared. Each stored view
    // reference is then released.
    view2131299118.setOnClickListener(null);
    view2131299118 = null;
    view2131298241.setOnClickListener(null);
    view2131298241 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
  }
}
