/*
 * Binds ScheduleViewHolder to its calendar layout. It fills the holder's list, pager, header, day
 * title, content and month views. Taps on the today, more, previous and next views all go to one
 * onViewClicked handler. unbind nulls these fields and detaches every listener, and it may run
 * only once per binding.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.calendar.CalendarHeaderView;
import com.belrebex.core.widget.calendar.FullDayView;
import com.belrebex.uban.R;

public class ScheduleViewHolder_ViewBinding implements Unbinder {

  private ScheduleViewHolder target;

  private View fiTodayView;
  private View tvMoreView;
  private View fiPreviousView;
  private View fiNextView;

  @UiThread
  public ScheduleViewHolder_ViewBinding(final ScheduleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if its ID is missing from the layout, or if the view found is of
    // the wrong type, so a layout mismatch fails during construction and not on first use.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_workbench, "field 'mListView'", ListView.class);
    target.mCalendarViewPage = Utils.findRequiredViewAsType(source, R.id.calendar_viewpager, "field 'mCalendarViewPage'", ViewPager.class);
    target.mCalendarHeaderView = Utils.findRequiredViewAsType(source, R.id.calendar_header, "field 'mCalendarHeaderView'", CalendarHeaderView.class);
    target.mFullDayView = Utils.findRequiredViewAsType(source, R.id.calendar_day_title_view, "field 'mFullDayView'", FullDayView.class);
    target.mCalendarContentLayout = Utils.findRequiredViewAsType(source, R.id.calendar_content_layout, "field 'mCalendarContentLayout'", LinearLayout.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    // The today view is the only clickable view that is also kept as a field on the holder. The
    // other three clickable views are held only here, for unbinding.
    fiTodayView = Utils.findRequiredView(source, R.id.fi_today, "field 'fiToday' and method 'onViewClicked'");
    target.fiToday = fiTodayView;
    fiTodayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the tapped view along, so the one onViewClicked(View) method can
        // tell the buttons apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    tvMoreView = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    fiPreviousView = Utils.findRequiredView(source, R.id.fi_previous, "method 'onViewClicked'");
    fiPreviousView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    fiNextView = Utils.findRequiredView(source, R.id.fi_next, "method 'onViewClicked'");
    fiNextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleViewHolder target = this.target;
    // target is cleared before any field is nulled, so a repeated unbind fails at this line
    // instead of running into the null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mCalendarViewPage = null;
    target.mCalendarHeaderView = null;
    target.mFullDayView = null;
    target.mCalendarContentLayout = null;
    target.mTvMonth = null;
    target.fiToday = null;

    // Listeners are removed before the views are dropped, so a view that outlives the holder no
    // longer calls back into it.
    fiTodayView.setOnClickListener(null);
    fiTodayView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    fiPreviousView.setOnClickListener(null);
    fiPreviousView = null;
    fiNextView.setOnClickListener(null);
    fiNextView = null;
  }
}
