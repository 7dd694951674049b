/*
 * Binds CustomAppActivity's RecyclerView field, sends clicks on the settings view to
 * onViewClicked, and releases both in unbind. Only the clickable view is kept in a private field,
 * because unbind needs it to remove the listener.
 */
package com.belrebex.qoffice.biz.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class CustomAppActivity_ViewBinding implements Unbinder {
  private CustomAppActivity target;

  private View view2131297532;

  @UiThread
  public CustomAppActivity_ViewBinding(CustomAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomAppActivity_ViewBinding(final CustomAppActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts the RecyclerView in one step and throws if the id is missing; it gets no
    // listener, so no separate reference is kept.
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'rvFunction'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fi_setting, "method 'onViewClicked'");
    view2131297532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAppActivity target = this.target;
    // Throws on a second call, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFunction = null;

    view2131297532.setOnClickListener(null);
    view2131297532 = null;
  }
}
