/*
 * Binds InvoiceListActivity's views from a source view and sends two clicks to its btnClick, then
 * undoes this in unbind. The constructor looks up each required view by id. It puts the two text
 * views, the scan view and the ViewPager into the activity's fields, and keeps both clickable
 * views in fields of its own. unbind nulls those activity fields and detaches both listeners, and
 * it may run only once.
 */
package com.belrebex.qoffice.biz.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  /**
   * The fi_scan view, kept only so unbind can detach its click listener.
   */
  private View view2131297526;

  /**
   * The fi_add view has no activity field, so it is held here solely for unbind to clear its
   * listener.
   */
  private View view2131297479;

  @UiThread
  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    target.mTvPageTotal = Utils.findRequiredViewAsType(source, R.id.tv_page_total, "field 'mTvPageTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fi_scan, "field 'mFiScan' and method 'btnClick'");
    target.mFiScan = view;
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fi_add, "method 'btnClick'");
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceListActivity target = this.target;
    // A second call finds target null and throws, so each binding supports exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPage = null;
    target.mTvPageTotal = null;
    target.mFiScan = null;
    target.mViewPager = null;

    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131297479.setOnClickListener(null);
    view2131297479 = null;
  }
}
