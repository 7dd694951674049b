/*
 * Routes the user to the screen for the verified change. For a password change it takes the new
 * password and sends it, with the stored phone and the ticket, to resetPassword. startActivity
 * picks the target by type; only the password type lands here, carrying the ticket as an extra
 * that onCreate reads back. On completion the screen shows a toast and finishes; errors go through
 * LoginDisposableObserver.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;

/**
 * Second step of a security change, once the user is verified (SMS code in VerifyCodeActivity, or
 * the password in CheckPasswordActivity): a new phone, account or nickname is entered on its own
 * screen; a new password here. The ticket is what the verification returned; it goes along as the
 * proof for the new password.
 */
public class SecurityModifyActivity extends AppBaseActivity {

    private static final String EXTRA_TICKET = "ticket";

    private EditText etValue;
    private String mTicket;

    /**
     * Only TYPE_MODIFY_PASSWORD passes the ticket on. The account, nickname and phone screens open
     * without it, and any other type value falls through to the phone screen.
     */
    public static void startActivity(Activity activity, String ticket, int type) {
        switch (type) {
            case VerifyCodeActivity.TYPE_MODIFY_ACCOUNT:
                ModifyAccountActivity.startActivity(activity);
                break;
            case VerifyCodeActivity.TYPE_MODIFY_NICKNAME:
                ModifyNicknameActivity.startActivity(activity);
                break;
            case VerifyCodeActivity.TYPE_MODIFY_PASSWORD:
                activity.startActivity(new Intent(activity, SecurityModifyActivity.class).putExtra(EXTRA_TICKET, ticket));
                break;
            default:
                ModifyPhoneActivity.startActivity(activity);
                break;
        }
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_security_modify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        mTicket = getIntent().getStringExtra(EXTRA_TICKET);
        etValue = findViewById(com.belrebex.uban.R.id.et_value);
        findViewById(com.belrebex.base.R.id.next_step).setOnClickListener(v -> submit());
    }

    private void submit() {
        String value = etValue.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            // The field's hint doubles as the error text, so et_value in the layout must carry a
            // hint.
            ToastUtil.show(this, etValue.getHint().toString());
            return;
        }
        showProgressDialog();
        // The ticket goes in the check-code position, and a missing ticket is sent as an empty
        // string. The Completable is turned into an Observable so that LoginDisposableObserver can
        // observe it. It emits no items, so onNext stays empty and onComplete is the success path.
        mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager()
                .resetPassword(AccountManager.getInstance().getPhone(), value, mTicket == null ? "" : mTicket)
                .toObservable().compose(TransformUtils.schedule())
                .subscribeWith(new LoginDisposableObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        ToastUtil.show(SecurityModifyActivity.this, com.belrebex.base.R.string.security_modify_done);
                        finish();
                    }
                }));
    }
}
