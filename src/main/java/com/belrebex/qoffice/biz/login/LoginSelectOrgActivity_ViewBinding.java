/*
 * Connects LoginSelectOrgActivity to its views. The constructor looks up the list and the title
 * bar by id and stores them in the activity's fields, then sends clicks on the back view to
 * onBackClick. unbind undoes each of those steps. The lookups search the decor view, so they need
 * the activity's content to be in place, and unbind may run only once.
 */
package com.belrebex.qoffice.biz.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.TitleTopBar;

public class LoginSelectOrgActivity_ViewBinding implements Unbinder {
  private LoginSelectOrgActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back view, since no field on the
   * activity holds that view.
   */
  private View view2131296552;

  @UiThread
  public LoginSelectOrgActivity_ViewBinding(LoginSelectOrgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSelectOrgActivity_ViewBinding(final LoginSelectOrgActivity target, View source) {
    this.target = target;

    View view;
    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", ListView.class);
    target.selectTitle = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.select_title, "field 'selectTitle'", TitleTopBar.class);
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "method 'onBackClick'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSelectOrgActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectList = null;
    target.selectTitle = null;

    view2131296552.setOnClickListener(null);
    view2131296552 = null;
  }
}
