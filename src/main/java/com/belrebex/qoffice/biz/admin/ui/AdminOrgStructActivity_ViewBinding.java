/*
 * Connects AdminOrgStructActivity's annotated fields and its onViewClicked handler to views found
 * under a given root view. The constructor looks up each required view, assigns it to the
 * activity's field and installs a DebouncingOnClickListener that forwards the click to
 * onViewClicked. unbind later reverses both steps. Each view with a listener is also kept in a
 * field of its own, so the listener can be removed without a second lookup.
 */
package com.belrebex.qoffice.biz.admin.ui;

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

public class AdminOrgStructActivity_ViewBinding implements Unbinder {
  private AdminOrgStructActivity target;

  /**
   * One field per clickable view, held only until unbind clears its listener.
   */
  private View view2131296354;

  private View view2131296552;

  private View view2131296380;

  private View view2131297873;

  private View view2131297174;

  private View view2131297339;

  @UiThread
  public AdminOrgStructActivity_ViewBinding(AdminOrgStructActivity target) {
    // With no root given, the window's decor view is searched, so the whole of the activity's
    // layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminOrgStructActivity_ViewBinding(final AdminOrgStructActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description text, if the id is absent from the layout.
    // Every id bound here must therefore exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    view2131296552 = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, which keeps a double
    // tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the list get no listeners, so no view field is kept for them.
    target.title = Utils.findRequiredViewAsType(source, sansec.saas.R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.add_user_btn, "field 'addUserBtn' and method 'onViewClicked'");
    target.addUserBtn = Utils.castView(view, com.belrebex.uban.R.id.add_user_btn, "field 'addUserBtn'", TextView.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.add_dept_btn, "field 'addDeptBtn' and method 'onViewClicked'");
    target.addDeptBtn = Utils.castView(view, com.belrebex.uban.R.id.add_dept_btn, "field 'addDeptBtn'", TextView.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.del_dept_btn, "field 'delDeptBtn' and method 'onViewClicked'");
    // delDeptBtn and editDeptLayout are plain View fields, so the found view is assigned without a
    // cast.
    target.delDeptBtn = view;
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.edit_dept_btn, "field 'editDeptLayout' and method 'onViewClicked'");
    target.editDeptLayout = view;
    view2131297339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search icon has no field in the activity and is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.img_search, "method 'onViewClicked'");
    view2131297873 = view;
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
    AdminOrgStructActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.listView = null;
    target.addUserBtn = null;
    target.addDeptBtn = null;
    target.delDeptBtn = null;
    target.editDeptLayout = null;

    // Removing the listeners stops the views from keeping a reference back to the activity once
    // its fields are cleared.
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
    view2131297873.setOnClickListener(null);
    view2131297873 = null;
  }
}
