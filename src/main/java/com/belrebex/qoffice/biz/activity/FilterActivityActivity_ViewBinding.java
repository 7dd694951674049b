/*
 * Binds FilterActivityActivity's recycler view and its reset and confirm buttons to the activity's
 * fields, and routes taps on those buttons and on a back view to onViewClicked. The back view gets
 * only a listener and no field on the activity, so unbind clears three fields and detaches three
 * listeners.
 */
package com.belrebex.qoffice.biz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.uban.R;

public class FilterActivityActivity_ViewBinding implements Unbinder {
  private FilterActivityActivity target;

  private View cbFilterResetView;

  private View cbFilterConfirmView;

  /**
   * Back has no target field; this reference exists only so unbind can remove its listener.
   */
  private View backView;

  /**
   * Uses the decor view as the root, so call it after the content view is set.
   */
  @UiThread
  public FilterActivityActivity_ViewBinding(FilterActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each listener forwards to onViewClicked, which switches on the view ID; a missing or wrongly
   * typed view throws here.
   */
  @UiThread
  public FilterActivityActivity_ViewBinding(final FilterActivityActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.recycler_view_filter, "field 'recyclerViewFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_filter_reset, "field 'cbFilterReset' and method 'onViewClicked'");
    target.cbFilterReset = Utils.castView(view, R.id.cb_filter_reset, "field 'cbFilterReset'", CustomizedButton.class);
    cbFilterResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_filter_confirm, "field 'cbFilterConfirm' and method 'onViewClicked'");
    target.cbFilterConfirm = Utils.castView(view, R.id.cb_filter_confirm, "field 'cbFilterConfirm'", CustomizedButton.class);
    cbFilterConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description mentions only the method, because this view has no field on the activity.
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "method 'onViewClicked'");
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
    // Clearing target first makes a second unbind throw.
    FilterActivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFilter = null;
    target.cbFilterReset = null;
    target.cbFilterConfirm = null;

    cbFilterResetView.setOnClickListener(null);
    cbFilterResetView = null;
    cbFilterConfirmView.setOnClickListener(null);
    cbFilterConfirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
