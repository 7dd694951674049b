/*
 * Wires the login layout's views into a LoginActivity and routes their taps to its handlers, then
 * undoes that wiring on request. The constructor looks up every view under one root view, stores
 * each in a field of the activity, and gives seven of them debounced click listeners that call
 * activity methods. Those seven views are also kept here so that unbind can detach their
 * listeners. After unbind the activity holds no view references, and a second unbind call fails.
 */
package com.belrebex.qoffice.biz.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bindings are live; unbind uses a null value here to detect that it
     * already ran.
     */
    private LoginActivity target;

    /**
     * These are the views that got click listeners. They are kept so unbind can remove those
     * listeners even when the activity has no field for the view, as with the "more" and "weixin"
     * views.
     */
    private View view2131298951;
    private View view2131296990;
    private View view2131297776;
    private View view2131296989;
    private View view2131297660;
    private View view2131298407;
    private View view2131297993;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout
        // and not only the content area.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout. The description string
        // names the field and method and is used only to make that failure readable.
        view = Utils.findRequiredView(source, R.id.rlLoginContainer, "field 'llLoginContainer' and method 'clickAll'");
        target.llLoginContainer = view;
        view2131298951 = view;
        // The debouncing listener filters rapid repeat taps, so a fast double tap does not call
        // clickAll twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAll();
            }
        });
        target.slogan = Utils.findRequiredView(source, R.id.login_slogan, "field 'slogan'");
        // Ids come from several R classes, here the base module's, but every lookup still runs
        // against the same source tree, so each id must exist in this inflated layout.
        target.mTitleLayout = Utils.findRequiredView(source, com.belrebex.base.R.id.title_layout, "field 'mTitleLayout'");
        target.mTitleHeader = Utils.findRequiredViewAsType(source, R.id.title_userhead, "field 'mTitleHeader'", AvatarImageView.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_username, "field 'mTitleName'", TextView.class);
        target.mContentLayout = Utils.findRequiredView(source, com.belrebex.push.R.id.content_layout, "field 'mContentLayout'");
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.userhead, "field 'mUserIcon'", SimpleDraweeView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mEtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_phone_number, "field 'mClearPhoneContentBtn' and method 'clickClearPhone'");
        // castView checks the view's type against ImageView. A layout where this id is another
        // widget type fails here at bind time instead of with a later ClassCastException.
        target.mClearPhoneContentBtn = Utils.castView(view, R.id.clear_phone_number, "field 'mClearPhoneContentBtn'", ImageView.class);
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClearPhone();
            }
        });
        target.mEtPasswd = Utils.findRequiredViewAsType(source, R.id.tvPasswd, "field 'mEtPasswd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_password_content, "field 'mClearPasswordContentBtn' and method 'clickClearPsw'");
        target.mClearPasswordContentBtn = Utils.castView(view, R.id.clear_password_content, "field 'mClearPasswordContentBtn'", ImageView.class);
        view2131296989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClearPsw();
            }
        });
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.register_checkcode, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onGetCode'");
        target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
        view2131297660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetCode();
            }
        });
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", LinearLayout.class);
        target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
        target.nameLine = Utils.findRequiredView(source, R.id.name_line, "field 'nameLine'");
        target.codeLine = Utils.findRequiredView(source, R.id.code_line, "field 'codeLine'");
        view = Utils.findRequiredView(source, com.belrebex.base.R.id.ib_submit, "field 'submit' and method 'clickSubmit'");
        target.submit = Utils.castView(view, com.belrebex.base.R.id.ib_submit, "field 'submit'", CustomizedButton.class);
        view2131297776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSubmit();
            }
        });
        target.moreLogin = Utils.findRequiredViewAsType(source, R.id.tv_cannot_login, "field 'moreLogin'", TextView.class);
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
        target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, com.belrebex.push.R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        target.fiShowPwd = Utils.findRequiredViewAsType(source, R.id.fi_show_pwd, "field 'fiShowPwd'", FontIcon.class);
        // This view is bound only to a method. It has no activity field, so only view2131298407
        // keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.more, "method 'clickMore'");
        view2131298407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore();
            }
        });
        // The same method-only binding applies here; clickWeixin is reached only through this
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'clickWeixin'");
        view2131297993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWeixin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Reading target into a local first lets the method check for and clear the binding in one
        // place. A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields ensures that code running after unbind cannot reach
        // views that may already be detached.
        target.llLoginContainer = null;
        target.slogan = null;
        target.mTitleLayout = null;
        target.mTitleHeader = null;
        target.mTitleName = null;
        target.mContentLayout = null;
        target.mUserIcon = null;
        target.mEtPhone = null;
        target.mClearPhoneContentBtn = null;
        target.mEtPasswd = null;
        target.mClearPasswordContentBtn = null;
        target.mEtCode = null;
        target.getCode = null;
        target.passwordLayout = null;
        target.codeLayout = null;
        target.tvAccount = null;
        target.tvPassword = null;
        target.nameLine = null;
        target.codeLine = null;
        target.submit = null;
        target.moreLogin = null;
        target.tvRegister = null;
        target.ivAgree = null;
        target.tvProtocol = null;
        target.fiShowPwd = null;

        // Removing the listeners matters because each listener captures target. Otherwise these
        // views would keep the activity reachable even after the fields are cleared.
        view2131298951.setOnClickListener(null);
        view2131298951 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131296989.setOnClickListener(null);
        view2131296989 = null;
        view2131297660.setOnClickListener(null);
        view2131297660 = null;
        view2131297776.setOnClickListener(null);
        view2131297776 = null;
        view2131298407.setOnClickListener(null);
        view2131298407 = null;
        view2131297993.setOnClickListener(null);
        view2131297993 = null;
    }
}
