/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id under
 * a root view, stores the views the activity keeps as fields, and gives every clickable row a
 * debouncing listener that forwards to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as the root. The binding keeps its own reference to each clickable
 * view so that unbind can remove the listeners and drop the references. unbind works once; a
 * second call throws.
 */
package com.belrebex.qoffice.biz.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks bindings that unbind has already released.
   */
  private SettingActivity target;

  /**
   * Each of these fields holds one clickable row, so unbind can detach its listener even for rows
   * the activity keeps no field for, such as user_protocol_layout or setting_faq.
   */
  private View viewChangeOrgLayout;

  private View viewLogoutLayout;

  private View viewContactsSettingLayout;

  private View viewNewMsgSettingLayout;

  private View viewLayoutSafe;

  private View viewUpgradeLayout;

  private View viewUserProtocolLayout;

  private View viewClearLayout;

  private View viewSettingFaq;

  private View viewSettingCallLayout;

  private View viewAboutSettingLayout;

  private View viewSettingCastScreenAssistant;

  private View viewSecondAuthTest;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view so the lookup covers the whole window content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // tvAppName is only assigned and gets no click listener, so it is cleared in unbind but has no
    // listener to detach.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_org_layout, "field 'changeOrgLayout' and method 'onViewClicked'");
    target.changeOrgLayout = view;
    viewChangeOrgLayout = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been re-enabled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_layout, "field 'logoutLayout' and method 'onViewClicked'");
    // logoutLayout is declared as RelativeLayout, so castView checks the type and throws with the
    // given description if the layout uses another class; the other fields are plain View and need
    // no cast.
    target.logoutLayout = Utils.castView(view, R.id.logout_layout, "field 'logoutLayout'", RelativeLayout.class);
    viewLogoutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_setting_layout, "field 'contactLayout' and method 'onViewClicked'");
    target.contactLayout = view;
    viewContactsSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_msg_setting_layout, "field 'newmsgLayout' and method 'onViewClicked'");
    target.newmsgLayout = view;
    viewNewMsgSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_safe, "field 'safeLayout' and method 'onViewClicked'");
    target.safeLayout = view;
    viewLayoutSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_layout, "field 'upgradeLayout' and method 'onViewClicked'");
    target.upgradeLayout = view;
    viewUpgradeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The description says "method" only because the activity has no field for this row; the
    // reference here exists just so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.user_protocol_layout, "method 'onViewClicked'");
    viewUserProtocolLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_layout, "method 'onViewClicked'");
    viewClearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_faq, "method 'onViewClicked'");
    viewSettingFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_call_layout, "method 'onViewClicked'");
    viewSettingCallLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_setting_layout, "method 'onViewClicked'");
    viewAboutSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_cast_screen_assistant, "method 'onViewClicked'");
    viewSettingCastScreenAssistant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_auth_test, "method 'onViewClicked'");
    viewSecondAuthTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after the binding is released.
    target.tvAppName = null;
    target.changeOrgLayout = null;
    target.logoutLayout = null;
    target.contactLayout = null;
    target.newmsgLayout = null;
    target.safeLayout = null;
    target.upgradeLayout = null;

    // Each listener is detached before its reference is dropped, so a view that outlives the
    // binding no longer calls into the activity.
    viewChangeOrgLayout.setOnClickListener(null);
    viewChangeOrgLayout = null;
    viewLogoutLayout.setOnClickListener(null);
    viewLogoutLayout = null;
    viewContactsSettingLayout.setOnClickListener(null);
    viewContactsSettingLayout = null;
    viewNewMsgSettingLayout.setOnClickListener(null);
    viewNewMsgSettingLayout = null;
    viewLayoutSafe.setOnClickListener(null);
    viewLayoutSafe = null;
    viewUpgradeLayout.setOnClickListener(null);
    viewUpgradeLayout = null;
    viewUserProtocolLayout.setOnClickListener(null);
    viewUserProtocolLayout = null;
    viewClearLayout.setOnClickListener(null);
    viewClearLayout = null;
    viewSettingFaq.setOnClickListener(null);
    viewSettingFaq = null;
    viewSettingCallLayout.setOnClickListener(null);
    viewSettingCallLayout = null;
    viewAboutSettingLayout.setOnClickListener(null);
    viewAboutSettingLayout = null;
    viewSettingCastScreenAssistant.setOnClickListener(null);
    viewSettingCastScreenAssistant = null;
    viewSecondAuthTest.setOnClickListener(null);
    viewSecondAuthTest = null;
  }
}
