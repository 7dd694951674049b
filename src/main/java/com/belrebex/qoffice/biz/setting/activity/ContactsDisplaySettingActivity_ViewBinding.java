/*
 * Binds the contacts-display screen's two check-mark text views and routes clicks on the
 * department and employee rows to the activity's departmentAdvance and employeeAdvance methods.
 * Construction does all lookups and listener wiring at once, and unbind reverses it. Only one
 * unbind call is allowed per binding.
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

public class ContactsDisplaySettingActivity_ViewBinding implements Unbinder {
  private ContactsDisplaySettingActivity target;

  /**
   * Kept only so unbind can detach the department row's click listener.
   */
  private View viewDepartmentAdvance;

  /**
   * Kept only so unbind can detach the employee row's click listener.
   */
  private View viewEmployeeAdvance;

  @UiThread
  public ContactsDisplaySettingActivity_ViewBinding(ContactsDisplaySettingActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must be somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsDisplaySettingActivity_ViewBinding(final ContactsDisplaySettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.btnDepartmentAdvance = Utils.findRequiredViewAsType(source, R.id.btn_check_department, "field 'btnDepartmentAdvance'", TextView.class);
    target.btnEmployeeAdvance = Utils.findRequiredViewAsType(source, R.id.btn_check_employee, "field 'btnEmployeeAdvance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_contacts_display_department, "method 'departmentAdvance'");
    viewDepartmentAdvance = view;
    // A debouncing listener, so a quick double tap runs departmentAdvance once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.departmentAdvance();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contacts_display_employee, "method 'employeeAdvance'");
    viewEmployeeAdvance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.employeeAdvance();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsDisplaySettingActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDepartmentAdvance = null;
    target.btnEmployeeAdvance = null;

    // Removing the listeners drops the anonymous classes that capture target, so the rows no
    // longer hold the activity.
    viewDepartmentAdvance.setOnClickListener(null);
    viewDepartmentAdvance = null;
    viewEmployeeAdvance.setOnClickListener(null);
    viewEmployeeAdvance = null;
  }
}
