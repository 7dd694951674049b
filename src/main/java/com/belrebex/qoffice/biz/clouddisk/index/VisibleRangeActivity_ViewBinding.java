/*
 * Connects a VisibleRangeActivity to the views in its layout. The constructor looks up each
 * required view under a root view and stores it in the activity's fields. It also attaches
 * debounced click listeners that call the activity's onViewClicked, onDelClicked and onBackClicked
 * handlers. The three clickable views are kept in this object's fields so that unbind can detach
 * their listeners later. unbind runs once after construction: it clears the activity's view fields
 * and the held views, and a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.clouddisk.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;

public class VisibleRangeActivity_ViewBinding implements Unbinder {
  private VisibleRangeActivity target;

  private View view2131296351;

  private View view2131297172;

  private View view2131296552;

  @UiThread
  public VisibleRangeActivity_ViewBinding(VisibleRangeActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisibleRangeActivity_ViewBinding(final VisibleRangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string in its message when the id is absent, so
    // a layout without this view breaks binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", TextView.class);
    view2131296351 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // This id comes from a different R class than add_btn, so the layout mixes resources from
    // several modules.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.del_btn, "field 'delBtn' and method 'onDelClicked'");
    target.delBtn = Utils.castView(view, com.belrebex.uban.R.id.del_btn, "field 'delBtn'", CustomizedButton.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClicked();
      }
    });
    target.topBarLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.top_bar_layout, "field 'topBarLayout'", TitleTopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", StandardEmptyView.class);
    // The back view gets only a click handler and is not stored in any activity field.
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "method 'onBackClicked'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisibleRangeActivity target = this.target;
    // Guards against a second unbind after target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBtn = null;
    target.delBtn = null;
    target.topBarLayout = null;
    target.listView = null;
    target.emptyview = null;

    // Detaches each listener before dropping the view so the anonymous listener no longer holds
    // the activity.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
  }
}
