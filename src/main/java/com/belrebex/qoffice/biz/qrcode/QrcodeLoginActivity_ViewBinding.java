/*
 * Finds the login screen's confirm and cancel buttons in the window's decor view and sends their
 * debounced clicks to confrimLogin and cancelLogin. No fields are assigned, so unbind only
 * detaches these two listeners. unbind throws if called a second time.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.push.R;

public class QrcodeLoginActivity_ViewBinding implements Unbinder {
  private QrcodeLoginActivity target;

  private View btnConfirmView;

  private View btnCancelView;

  @UiThread
  public QrcodeLoginActivity_ViewBinding(QrcodeLoginActivity target) {
    // Must run after the content view is set, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeLoginActivity_ViewBinding(final QrcodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks btnConfirm; the string only labels that error.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'confrimLogin'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confrimLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelLogin'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings already cleared, so repeat calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
