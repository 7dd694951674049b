/*
 * Binds a RoomListFragment's view fields and click handlers to views found under a given root
 * view, and later releases them. The constructor looks up each required view by id, casts it to
 * the field's type and stores it on the target. Four views (help icon, date filter layout,
 * condition filter layout and back) get a debouncing listener that forwards to the fragment's one
 * onViewClicked, so that method must tell them apart by the view it receives. Those clickable
 * views are also kept here so unbind can detach their listeners; the target field records whether
 * the bindings are still live.
 */
package com.belrebex.qoffice.biz.meetingroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.push.R;

public class RoomListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses to run again.
   */
  private RoomListFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View helpIvView;

  private View dateFilterLayoutView;

  private View conditionFilterLayoutView;

  private View backView;

  @UiThread
  public RoomListFragment_ViewBinding(final RoomListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.help_iv, "field 'helpIv' and method 'onViewClicked'");
    target.helpIv = Utils.castView(view, R.id.help_iv, "field 'helpIv'", FontIcon.class);
    helpIvView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get a field only and no listener, so they need not be kept for unbind.
    target.title = Utils.findRequiredViewAsType(source, sansec.saas.R.id.title, "field 'title'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.empty_view, "field 'emptyView'", StandardEmptyView.class);
    target.titleBtn = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title_btn, "field 'titleBtn'", TextView.class);
    target.roomList = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.room_list, "field 'roomList'", AutoLoadRecyclerView.class);
    target.dateFilterTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.date_filter_tv, "field 'dateFilterTv'", TextView.class);
    target.dateFilterFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.date_filter_fi, "field 'dateFilterFi'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.date_filter_layout, "field 'dateFilterLayout' and method 'onViewClicked'");
    target.dateFilterLayout = Utils.castView(view, com.belrebex.uban.R.id.date_filter_layout, "field 'dateFilterLayout'", LinearLayout.class);
    dateFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.conditionFilterTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.condition_filter_tv, "field 'conditionFilterTv'", TextView.class);
    target.conditionFilterFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.condition_filter_fi, "field 'conditionFilterFi'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.condition_filter_layout, "field 'conditionFilterLayout' and method 'onViewClicked'");
    target.conditionFilterLayout = Utils.castView(view, com.belrebex.uban.R.id.condition_filter_layout, "field 'conditionFilterLayout'", LinearLayout.class);
    conditionFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filterLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    // Back has no field on the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomListFragment target = this.target;
    // A second unbind call fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the bindings count as released even if a later step throws.
    this.target = null;

    target.helpIv = null;
    target.title = null;
    target.emptyView = null;
    target.titleBtn = null;
    target.roomList = null;
    target.dateFilterTv = null;
    target.dateFilterFi = null;
    target.dateFilterLayout = null;
    target.conditionFilterTv = null;
    target.conditionFilterFi = null;
    target.conditionFilterLayout = null;
    target.filterLayout = null;

    // Each anonymous listener captures the fragment, so removing it keeps the views from holding
    // the fragment after unbind.
    helpIvView.setOnClickListener(null);
    helpIvView = null;
    dateFilterLayoutView.setOnClickListener(null);
    dateFilterLayoutView = null;
    conditionFilterLayoutView.setOnClickListener(null);
    conditionFilterLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
