/*
 * Wires a SafeSettingActivity to its layout. Three TextView fields are looked up and assigned on
 * the activity. Seven rows each get a debounced listener that passes the tapped view to the
 * activity's single click method, which switches on the view's id. Each clickable view is also
 * kept in its own field so that unbind can later detach its listener. Construct once after the
 * layout is set. unbind clears the fields and listeners, and a second call throws.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class SafeSettingActivity_ViewBinding implements Unbinder {
  private SafeSettingActivity target;

  private View view2131298039;

  private View view2131298041;

  private View view2131298038;

  private View view2131298030;

  private View view2131298042;

  private View view2131299657;

  private View view2131296291;

  @UiThread
  public SafeSettingActivity_ViewBinding(SafeSettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSettingActivity_ViewBinding(final SafeSettingActivity target, View source) {
    this.target = target;

    View view;
    // All three text fields are assigned before any listener is attached. A missing id or a
    // non-TextView makes the lookup throw.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The order here differs from the id list on click, which has no effect because every listener
    // calls the same method.
    view = Utils.findRequiredView(source, R.id.layout_modify_phone, "method 'click'");
    view2131298039 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_account, "method 'click'");
    view2131298041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_modify_password, "method 'click'");
    view2131298038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auth_manager, "method 'click'");
    view2131298030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_nickname, "method 'click'");
    view2131298042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Debouncing matters most on this row, where a double tap could otherwise start two token
    // exchanges.
    view = Utils.findRequiredView(source, R.id.third_login_layout, "method 'click'");
    view2131299657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_destroy, "method 'click'");
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeSettingActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding onto the views after unbinding.
    target.tvPhone = null;
    target.tvAccount = null;
    target.tvNickname = null;

    // Removing each listener drops the anonymous objects that reference target. The view fields
    // are then cleared too.
    view2131298039.setOnClickListener(null);
    view2131298039 = null;
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131298038.setOnClickListener(null);
    view2131298038 = null;
    view2131298030.setOnClickListener(null);
    view2131298030 = null;
    view2131298042.setOnClickListener(null);
    view2131298042 = null;
    view2131299657.setOnClickListener(null);
    view2131299657 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
  }
}
