/*
 * Connects the check-mark icons and the organization label of CreateGroupTypeActivity to its
 * fields, and routes taps on the normal and internal group options to onViewClicked through
 * debouncing listeners. The two option views are kept here so unbind can remove their listeners.
 * unbind clears everything and throws if called again.
 */
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class CreateGroupTypeActivity_ViewBinding implements Unbinder {
  private CreateGroupTypeActivity target;

  private View view2131298537;

  private View view2131298481;

  @UiThread
  public CreateGroupTypeActivity_ViewBinding(CreateGroupTypeActivity target) {
    // The decor view is the search root, so the layout must be set first; a missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupTypeActivity_ViewBinding(final CreateGroupTypeActivity target, View source) {
    this.target = target;

    View view;
    target.normalGroupDuigou = Utils.findRequiredViewAsType(source, R.id.normal_group_duigou, "field 'normalGroupDuigou'", FontIcon.class);
    target.nativeGroupDuigou = Utils.findRequiredViewAsType(source, R.id.native_group_duigou, "field 'nativeGroupDuigou'", FontIcon.class);
    target.orgName = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'orgName'", TextView.class);
    // The option rows need only the click handler, so they get no field in the activity.
    view = Utils.findRequiredView(source, R.id.normal_group, "method 'onViewClicked'");
    view2131298537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.native_group, "method 'onViewClicked'");
    view2131298481 = view;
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
    CreateGroupTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalGroupDuigou = null;
    target.nativeGroupDuigou = null;
    target.orgName = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    view2131298537.setOnClickListener(null);
    view2131298537 = null;
    view2131298481.setOnClickListener(null);
    view2131298481 = null;
  }
}
