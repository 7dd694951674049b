/*
 * Connects a FilterTabLayout to its five tab views. For each id it finds the required view under
 * the source, casts it to TextView, stores it on the target and attaches a listener that forwards
 * clicks to onViewClicked. Each view reference is also kept in its own field so unbind can detach
 * the listener later. unbind clears the target's five fields and all five listeners, and it throws
 * if called again. A layout that lacks any of the ids, or holds a non-TextView under one, makes
 * the constructor throw with a message naming the field.
 */
package com.belrebex.qoffice.biz.clouddisk.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class FilterTabLayout_ViewBinding implements Unbinder {
  private FilterTabLayout target;

  /**
   * One saved reference per tab, used only by unbind to remove that tab's listener.
   */
  private View allTvClickTarget;

  private View docTvClickTarget;

  private View xlsTvClickTarget;

  private View pptTvClickTarget;

  private View pdfTvClickTarget;

  @UiThread
  public FilterTabLayout_ViewBinding(FilterTabLayout target) {
    // The target is its own search root, which matches FilterTabLayout binding itself after
    // inflating into itself.
    this(target, target);
  }

  @UiThread
  public FilterTabLayout_ViewBinding(final FilterTabLayout target, View source) {
    this.target = target;

    View view;
    // The message names the field and method, and it appears in the exception if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onViewClicked'");
    target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
    allTvClickTarget = view;
    // Debounced, so a rapid second tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_tv, "field 'docTv' and method 'onViewClicked'");
    target.docTv = Utils.castView(view, R.id.doc_tv, "field 'docTv'", TextView.class);
    docTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xls_tv, "field 'xlsTv' and method 'onViewClicked'");
    target.xlsTv = Utils.castView(view, R.id.xls_tv, "field 'xlsTv'", TextView.class);
    xlsTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppt_tv, "field 'pptTv' and method 'onViewClicked'");
    target.pptTv = Utils.castView(view, R.id.ppt_tv, "field 'pptTv'", TextView.class);
    pptTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_tv, "field 'pdfTv' and method 'onViewClicked'");
    target.pdfTv = Utils.castView(view, R.id.pdf_tv, "field 'pdfTv'", TextView.class);
    pdfTvClickTarget = view;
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
    FilterTabLayout target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes any later tab access on the target fail at once rather than touch
    // views that are no longer bound.
    target.allTv = null;
    target.docTv = null;
    target.xlsTv = null;
    target.pptTv = null;
    target.pdfTv = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the target.
    allTvClickTarget.setOnClickListener(null);
    allTvClickTarget = null;
    docTvClickTarget.setOnClickListener(null);
    docTvClickTarget = null;
    xlsTvClickTarget.setOnClickListener(null);
    xlsTvClickTarget = null;
    pptTvClickTarget.setOnClickListener(null);
    pptTvClickTarget = null;
    pdfTvClickTarget.setOnClickListener(null);
    pdfTvClickTarget = null;
  }
}
