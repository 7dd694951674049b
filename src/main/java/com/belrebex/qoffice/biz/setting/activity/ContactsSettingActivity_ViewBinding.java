/*
 * Binds ContactsSettingActivity's seven view fields and wires three rows to upgradeContacts,
 * goContactsDisplaySetting and goContactsSortSetting. All lookups happen in the two-argument
 * constructor, and unbind nulls the fields and detaches the listeners. After unbind the activity's
 * view fields are null, so any later code that touches them fails.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class ContactsSettingActivity_ViewBinding implements Unbinder {
  private ContactsSettingActivity target;

  /**
   * Clickable rows are kept only so unbind can remove their listeners; the activity holds no
   * reference to them.
   */
  private View viewUpgradeContacts;

  private View viewContactsDisplay;

  private View viewContactsSort;

  @UiThread
  public ContactsSettingActivity_ViewBinding(ContactsSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsSettingActivity_ViewBinding(final ContactsSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvContactsUpgradeTime, "field 'tvTime'", TextView.class);
    target.btnAutoUpgrade = Utils.findRequiredViewAsType(source, R.id.switch_btn_contacts_auto, "field 'btnAutoUpgrade'", SwitchButton.class);
    target.btnWifi = Utils.findRequiredViewAsType(source, R.id.switch_btn_contacts_wifi, "field 'btnWifi'", SwitchButton.class);
    target.tvContactsDisplay = Utils.findRequiredViewAsType(source, R.id.tvContactsDisplay, "field 'tvContactsDisplay'", TextView.class);
    target.tvContactsSort = Utils.findRequiredViewAsType(source, R.id.tvContactsSort, "field 'tvContactsSort'", TextView.class);
    // redDotView and pdLoading are looked up as plain View with no type check, because the
    // activity only toggles their visibility.
    target.redDotView = Utils.findRequiredView(source, R.id.contacts_red_dot, "field 'redDotView'");
    target.pdLoading = Utils.findRequiredView(source, R.id.pb_loading, "field 'pdLoading'");
    view = Utils.findRequiredView(source, R.id.setting_upgrade_contacts, "method 'upgradeContacts'");
    viewUpgradeContacts = view;
    // Debounced, so a double tap does not start two contact syncs back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upgradeContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contacts_display, "method 'goContactsDisplaySetting'");
    viewContactsDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContactsDisplaySetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contacts_sort, "method 'goContactsSortSetting'");
    viewContactsSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContactsSortSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.btnAutoUpgrade = null;
    target.btnWifi = null;
    target.tvContactsDisplay = null;
    target.tvContactsSort = null;
    target.redDotView = null;
    target.pdLoading = null;

    // Clearing listeners releases the anonymous classes that capture target.
    viewUpgradeContacts.setOnClickListener(null);
    viewUpgradeContacts = null;
    viewContactsDisplay.setOnClickListener(null);
    viewContactsDisplay = null;
    viewContactsSort.setOnClickListener(null);
    viewContactsSort = null;
  }
}
