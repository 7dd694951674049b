/*
 * Wires SecurityActivity's views. Three rows are stored in the activity's fields and also get
 * debounced click listeners that call their own handler methods. The gesture switch is only
 * stored. Three further views get listeners but have no activity field. Every clickable view is
 * kept in a field here so that unbind can detach all six listeners. unbind also clears the four
 * activity fields, and a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  private View view2131299324;

  private View view2131299323;

  private View view2131299313;

  private View view2131299325;

  private View view2131296295;

  private View view2131296852;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Searches the window's decor view, so the layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the listener. castView then throws if the found
    // view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.setting_security_gesture_reset, "field 'rlReset' and method 'resetGesturePassword'");
    target.rlReset = Utils.castView(view, R.id.setting_security_gesture_reset, "field 'rlReset'", RelativeLayout.class);
    view2131299324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetGesturePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_security_gesture_forget, "field 'rlForget' and method 'forgetGesturePassword'");
    target.rlForget = Utils.castView(view, R.id.setting_security_gesture_forget, "field 'rlForget'", RelativeLayout.class);
    view2131299323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetGesturePassword();
      }
    });
    // The commonly-used-devices row is stored and made clickable in the same way as the two
    // gesture rows.
    view = Utils.findRequiredView(source, R.id.setting_commonly_device, "field 'rlCommonlyDevice' and method 'goCommonlyDevices'");
    target.rlCommonlyDevice = Utils.castView(view, R.id.setting_commonly_device, "field 'rlCommonlyDevice'", RelativeLayout.class);
    view2131299313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCommonlyDevices();
      }
    });
    // This id comes from a different R class than the rows, but all lookups use the same source
    // view. The switch gets no listener here; the activity attaches its own in onCreate.
    target.btnGesture = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.switch_btn_gesture, "field 'btnGesture'", SwitchButton.class);
    // Views with no activity field are kept only in this class's fields so that unbind can reach
    // them.
    view = Utils.findRequiredView(source, R.id.setting_security_reset, "method 'goResetPassword'");
    view2131299325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goResetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_logout, "method 'accountLogout'");
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone, "method 'changePhone'");
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityActivity target = this.target;
    // Rejects a second unbind, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReset = null;
    target.rlForget = null;
    target.rlCommonlyDevice = null;
    // Clearing btnGesture leaves the checked-change listener set in onCreate on the view, since
    // only click listeners are removed below.
    target.btnGesture = null;

    // Each listener is removed before its field is cleared, so the view no longer references the
    // activity through the listener.
    view2131299324.setOnClickListener(null);
    view2131299324 = null;
    view2131299323.setOnClickListener(null);
    view2131299323 = null;
    view2131299313.setOnClickListener(null);
    view2131299313 = null;
    view2131299325.setOnClickListener(null);
    view2131299325 = null;
    view2131296295.setOnClickListener(null);
    view2131296295 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
  }
}
