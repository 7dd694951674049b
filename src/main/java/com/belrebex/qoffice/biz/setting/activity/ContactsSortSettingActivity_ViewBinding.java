/*
 * Binds the sort screen's two check-mark views and routes clicks on the name and admin rows to
 * setSortName and setSortAdmin. Construction wires everything at once, and unbind clears the
 * activity fields and the listeners a single time.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ContactsSortSettingActivity_ViewBinding implements Unbinder {
  private ContactsSortSettingActivity target;

  /**
   * Held only so unbind can detach the name row's listener.
   */
  private View viewSortName;

  /**
   * Held only so unbind can detach the admin row's listener.
   */
  private View viewSortAdmin;

  @UiThread
  public ContactsSortSettingActivity_ViewBinding(ContactsSortSettingActivity target) {
    // Looks up views from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsSortSettingActivity_ViewBinding(final ContactsSortSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.btnSortName = Utils.findRequiredViewAsType(source, R.id.btn_check_name, "field 'btnSortName'", TextView.class);
    target.btnSortAdmin = Utils.findRequiredViewAsType(source, R.id.btn_check_admin, "field 'btnSortAdmin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_contacts_sort_name, "method 'setSortName'");
    viewSortName = view;
    // The debounced click lands in setSortName, which changes settingVO, so loadPreference must
    // have run first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSortName();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contacts_sort_admin, "method 'setSortAdmin'");
    viewSortAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSortAdmin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsSortSettingActivity target = this.target;
    // A repeat unbind throws instead of nulling already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSortName = null;
    target.btnSortAdmin = null;

    // Detaching listeners drops the references that the anonymous click classes hold to the
    // activity.
    viewSortName.setOnClickListener(null);
    viewSortName = null;
    viewSortAdmin.setOnClickListener(null);
    viewSortAdmin = null;
  }
}
