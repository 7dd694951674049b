/*
 * Wires the views of ActivityListActivity's layout into that activity's fields and routes taps on
 * eight of them to its single onViewClicked method. The constructor looks up each view by resource
 * ID under a root view, checks its type and stores it on the target. For each clickable view it
 * also keeps a private reference so that unbind can detach the listener later. unbind must run
 * once after construction, and it undoes both steps. The IDs come from several R classes, and each
 * must still resolve to a view inside the same layout.
 */
package com.belrebex.qoffice.biz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.push.R;

/**
 * Holds the bound activity and, for each view that got a click listener, the view itself. target
 * also serves as the bound/unbound flag that unbind checks.
 */
public class ActivityListActivity_ViewBinding implements Unbinder {
  private ActivityListActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other seven *View fields
   * play the same role.
   */
  private View backView;

  private View addView;

  private View tvOrderView;

  private View tvFilterView;

  private View btnCreateView;

  private View tvOrderTimeView;

  private View tvOrderDeadlineView;

  private View linearOrderView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise every required lookup fails.
   */
  @UiThread
  public ActivityListActivity_ViewBinding(ActivityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every ID. findRequiredView throws, naming the field in its
   * message, when an ID is absent, and castView throws when the view is not of the expected class,
   * so a layout change surfaces here rather than as a later null.
   */
  @UiThread
  public ActivityListActivity_ViewBinding(final ActivityListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    backView = view;
    // The debouncing listener drops quick repeat taps. Every clickable view forwards to the same
    // target.onViewClicked, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are fetched and cast in one call and get no private reference,
    // because unbind has no listener to remove from them.
    target.title = Utils.findRequiredViewAsType(source, sansec.saas.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, sansec.saas.R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, sansec.saas.R.id.add, "field 'add'", FontIcon.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, com.belrebex.uban.R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fiOrderArrow = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_order_arrow, "field 'fiOrderArrow'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, com.belrebex.uban.R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewActivity = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.recycler_view_activity, "field 'recyclerViewActivity'", AutoLoadRecyclerView.class);
    target.refreshWidget = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.refresh_widget, "field 'refreshWidget'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, com.belrebex.uban.R.id.btn_create, "field 'btnCreate'", CustomizedButton.class);
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearEmpty = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_order_time, "field 'tvOrderTime' and method 'onViewClicked'");
    target.tvOrderTime = Utils.castView(view, com.belrebex.uban.R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    tvOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fiOrderTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_order_time, "field 'fiOrderTime'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_order_deadline, "field 'tvOrderDeadline' and method 'onViewClicked'");
    target.tvOrderDeadline = Utils.castView(view, com.belrebex.uban.R.id.tv_order_deadline, "field 'tvOrderDeadline'", TextView.class);
    tvOrderDeadlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fiOrderDeadline = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_order_deadline, "field 'fiOrderDeadline'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.linear_order, "field 'linearOrder' and method 'onViewClicked'");
    target.linearOrder = Utils.castView(view, com.belrebex.uban.R.id.linear_order, "field 'linearOrder'", LinearLayout.class);
    linearOrderView = view;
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
    // Reading target into a local and clearing the field first makes a second call throw instead
    // of clearing the fields twice; the binding cannot be reused after this.
    ActivityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to all fifteen bound views so the view tree is no longer
    // reachable through these fields.
    target.back = null;
    target.title = null;
    target.add = null;
    target.tvOrder = null;
    target.fiOrderArrow = null;
    target.tvFilter = null;
    target.recyclerViewActivity = null;
    target.refreshWidget = null;
    target.btnCreate = null;
    target.linearEmpty = null;
    target.tvOrderTime = null;
    target.fiOrderTime = null;
    target.tvOrderDeadline = null;
    target.fiOrderDeadline = null;
    target.linearOrder = null;

    // Listeners are removed before the references are dropped. Each anonymous listener holds the
    // activity, so a listener left in place would keep the activity reachable from its view.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
    tvOrderTimeView.setOnClickListener(null);
    tvOrderTimeView = null;
    tvOrderDeadlineView.setOnClickListener(null);
    tvOrderDeadlineView = null;
    linearOrderView.setOnClickListener(null);
    linearOrderView = null;
  }
}
