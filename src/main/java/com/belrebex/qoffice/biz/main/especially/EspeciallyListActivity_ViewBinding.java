/*
 * Binds EspeciallyListActivity's back icon, add button, list and empty view by id. Only back gets
 * a debouncing click listener, which forwards to the activity's onClick(View) to finish the
 * activity. unbind() nulls the four fields, detaches that listener and throws if run twice.
 */
package com.belrebex.qoffice.biz.main.especially;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.push.R;

public class EspeciallyListActivity_ViewBinding implements Unbinder {
  private EspeciallyListActivity target;

  private View backClickView;

  @UiThread
  public EspeciallyListActivity_ViewBinding(EspeciallyListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EspeciallyListActivity_ViewBinding(final EspeciallyListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView throws if the view under back is not a FontIcon, so a layout change to another
    // widget type fails at bind time.
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addBtn = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.add_btn, "field 'addBtn'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.list, "field 'recyclerList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, com.belrebex.base.R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EspeciallyListActivity target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.addBtn = null;
    target.recyclerList = null;
    target.emptyView = null;

    // Detaching the listener frees the target it captures.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
