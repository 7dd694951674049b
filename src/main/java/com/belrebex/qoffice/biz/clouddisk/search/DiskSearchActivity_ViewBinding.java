/*
 * Binds DiskSearchActivity's five view fields from a root view. It routes clicks on the delete
 * icon, the back view and the search view to onViewClicked(View) through debounced listeners. The
 * clicked view is passed along, so the activity's switch on its id picks the action. Those three
 * clickable views are held here so that unbind, which may run only once, can clear their listeners
 * along with the activity's fields.
 */
package com.belrebex.qoffice.biz.clouddisk.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.fonticon.FontIcon;

public class DiskSearchActivity_ViewBinding implements Unbinder {
  private DiskSearchActivity target;

  private View view2131297849;

  private View view2131296552;

  private View view2131299150;

  @UiThread
  public DiskSearchActivity_ViewBinding(DiskSearchActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiskSearchActivity_ViewBinding(final DiskSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // img_delete is both stored in an activity field and wired as a click source.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", FontIcon.class);
    view2131297849 = view;
    // Debouncing drops rapid repeat clicks, so one double tap clears the text once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Stored as a plain View with no cast, matching the field's View type.
    target.noResultView = Utils.findRequiredView(source, R.id.no_result_view, "field 'noResultView'");
    target.noResultTV = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'noResultTV'", TextView.class);
    // The back and search views are click sources only and are not stored in the activity.
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "method 'onViewClicked'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.search, "method 'onViewClicked'");
    view2131299150 = view;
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
    DiskSearchActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.imgDelete = null;
    target.recyclerView = null;
    target.noResultView = null;
    target.noResultTV = null;

    // Clearing each listener stops the views from referencing the activity after unbinding.
    view2131297849.setOnClickListener(null);
    view2131297849 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131299150.setOnClickListener(null);
    view2131299150 = null;
  }
}
