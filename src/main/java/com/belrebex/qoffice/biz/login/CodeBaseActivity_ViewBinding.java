/*
 * Binds and releases CodeBaseActivity's code field. The constructor finds the view by id under the
 * given root and stores it on the activity; unbind() clears it again and may run only once.
 */
package com.belrebex.qoffice.biz.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class CodeBaseActivity_ViewBinding implements Unbinder {
  private CodeBaseActivity target;

  @UiThread
  public CodeBaseActivity_ViewBinding(CodeBaseActivity target) {
    // With no root given, the whole window of the activity, its decor view, is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeBaseActivity_ViewBinding(CodeBaseActivity target, View source) {
    this.target = target;

    // Throws when no view with this id exists or it is not an EditText; the quoted field name goes
    // into that error.
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'mCodeView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeBaseActivity target = this.target;
    // A second unbind() fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeView = null;
  }
}
