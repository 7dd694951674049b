/*
 * Binds four views of a VerificationActivity to its fields and sends their clicks to the
 * activity's onClick, then undoes all of it in unbind. The constructor finds each view by id under
 * a source view, stores it on the target and in a private field, and attaches a debouncing click
 * listener. unbind clears the target fields, detaches each listener and drops the kept views, and
 * a binding can be released only once.
 */
package com.belrebex.qoffice.biz.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.push.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View view2131296552;

  private View view2131299289;

  private View view2131297849;

  private View view2131298417;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // With no source given, lookups start from the window's decor view, so the activity's content
    // view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    // The view is also kept here so unbind can remove its listener after the target's fields have
    // been nulled.
    view2131296552 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.send_tv, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, com.belrebex.uban.R.id.send_tv, "field 'sendTv'", TextView.class);
    view2131299289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    // imgDelete is declared as a plain View, so it is stored without a cast.
    target.imgDelete = view;
    view2131297849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.msg_et, "field 'msgEt' and method 'onClick'");
    target.msgEt = Utils.castView(view, com.belrebex.uban.R.id.msg_et, "field 'msgEt'", EditText.class);
    view2131298417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.sendTv = null;
    target.imgDelete = null;
    target.msgEt = null;

    // Removing the listeners stops the views from holding closures that reference the released
    // activity.
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131299289.setOnClickListener(null);
    view2131299289 = null;
    view2131297849.setOnClickListener(null);
    view2131297849 = null;
    view2131298417.setOnClickListener(null);
    view2131298417 = null;
  }
}
