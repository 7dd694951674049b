/*
 * Binds OrgProblemActivity's title and two action views by id. Clicks on connect_admin and
 * connect_service go to its onViewClicked(View), which switches on the view id. unbind() reverses
 * this: it nulls the fields, detaches both listeners and throws if called a second time.
 */
package com.belrebex.qoffice.biz.main.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sansec.saas.R;

public class OrgProblemActivity_ViewBinding implements Unbinder {
  private OrgProblemActivity target;

  private View connectAdminClickView;
  private View connectServiceClickView;

  @UiThread
  public OrgProblemActivity_ViewBinding(OrgProblemActivity target) {
    // The window's decor view is the root that gets searched, so any view in the activity's
    // content can be found. The content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgProblemActivity_ViewBinding(final OrgProblemActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The same found view serves as the field, the handle for unbind() and the click source.
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.connect_admin, "field 'connectAdmin' and method 'onViewClicked'");
    target.connectAdmin = Utils.castView(view, com.belrebex.uban.R.id.connect_admin, "field 'connectAdmin'", TextView.class);
    connectAdminClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.connect_service, "field 'connectService' and method 'onViewClicked'");
    target.connectService = Utils.castView(view, com.belrebex.uban.R.id.connect_service, "field 'connectService'", TextView.class);
    connectServiceClickView = view;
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
    OrgProblemActivity target = this.target;
    // this.target doubles as the bound flag: null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.connectAdmin = null;
    target.connectService = null;

    // Removing the listeners releases the target that each one captures.
    connectAdminClickView.setOnClickListener(null);
    connectAdminClickView = null;
    connectServiceClickView.setOnClickListener(null);
    connectServiceClickView = null;
  }
}
