/*
 * Binds CheckPasswordActivity's password field, clear icon, next button and title bar from a
 * source view. Clicks on the next button go to next through a debouncing listener. unbind reverses
 * this once: it clears the four activity fields and the stored button's listener, and a second
 * call throws.
 */
package com.belrebex.qoffice.biz.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.uban.R;

public class CheckPasswordActivity_ViewBinding implements Unbinder {
  private CheckPasswordActivity target;

  /**
   * The next_step view, kept so unbind can remove its click listener.
   */
  private View view2131298506;

  @UiThread
  public CheckPasswordActivity_ViewBinding(CheckPasswordActivity target) {
    // Resolves every id against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPasswordActivity_ViewBinding(final CheckPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvPasswd = Utils.findRequiredViewAsType(source, R.id.tvPasswd, "field 'tvPasswd'", EditText.class);
    target.clearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.clear_phone_number, "field 'clearPhoneNumber'", ImageView.class);
    // Looked up once and used twice: cast with a type check to CustomizedButton for the nextStep
    // field, and used as the click source.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'next'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", CustomizedButton.class);
    view2131298506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPasswordActivity target = this.target;
    // Guards a repeated unbind; without it, the second call would reach the already-nulled view
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPasswd = null;
    target.clearPhoneNumber = null;
    target.nextStep = null;
    target.titleBar = null;

    view2131298506.setOnClickListener(null);
    view2131298506 = null;
  }
}
