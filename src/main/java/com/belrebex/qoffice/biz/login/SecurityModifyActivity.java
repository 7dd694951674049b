package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;

import io.reactivex.Observable;

/**
 * Second step of a security change, opened by VerifyCodeActivity once the SMS code is verified:
 * takes the new value for the chosen type (VerifyCodeActivity.TYPE_*) and sends it. The ticket is
 * what the verification returned; it goes along as the proof for a new phone or password.
 */
public class SecurityModifyActivity extends AppBaseActivity {

    private static final String EXTRA_TICKET = "ticket";
    private static final String EXTRA_TYPE = "type";

    private EditText etValue;
    private CustomizedButton cbSubmit;
    private String mTicket;
    private int mType;

    public static void startActivity(Activity activity, String ticket, int type) {
        Intent intent = new Intent(activity, SecurityModifyActivity.class);
        intent.putExtra(EXTRA_TICKET, ticket);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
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
        mType = getIntent().getIntExtra(EXTRA_TYPE, VerifyCodeActivity.TYPE_MODIFY_PHONE);
        TextView title = findViewById(com.belrebex.uban.R.id.title);
        etValue = findViewById(com.belrebex.uban.R.id.et_value);
        cbSubmit = findViewById(com.belrebex.base.R.id.next_step);
        switch (mType) {
            case VerifyCodeActivity.TYPE_MODIFY_ACCOUNT:
                title.setText(com.belrebex.base.R.string.security_modify_account);
                etValue.setHint(com.belrebex.base.R.string.security_hint_account);
                break;
            case VerifyCodeActivity.TYPE_MODIFY_PASSWORD:
                title.setText(com.belrebex.base.R.string.security_modify_password);
                etValue.setHint(com.belrebex.base.R.string.security_hint_password);
                etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case VerifyCodeActivity.TYPE_MODIFY_NICKNAME:
                title.setText(com.belrebex.base.R.string.security_modify_nickname);
                etValue.setHint(com.belrebex.base.R.string.security_hint_nickname);
                break;
            default:
                mType = VerifyCodeActivity.TYPE_MODIFY_PHONE;
                title.setText(com.belrebex.base.R.string.security_modify_phone);
                etValue.setHint(com.belrebex.base.R.string.security_hint_phone);
                etValue.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
        }
        cbSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String value = etValue.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.show(this, etValue.getHint().toString());
            return;
        }
        String account = AccountManager.getInstance().getMainAccount();
        String ticket = mTicket == null ? "" : mTicket;
        Observable<?> request;
        switch (mType) {
            case VerifyCodeActivity.TYPE_MODIFY_ACCOUNT:
                request = ServiceManager.getInstance().getLoginManager().modifyLZAccount(account, value);
                break;
            case VerifyCodeActivity.TYPE_MODIFY_PASSWORD:
                request = ServiceManager.getInstance().getLoginManager()
                        .resetPassword(AccountManager.getInstance().getPhone(), value, ticket).toObservable();
                break;
            case VerifyCodeActivity.TYPE_MODIFY_NICKNAME:
                request = ServiceManager.getInstance().getLoginManager().modifyLZNickname(account, value);
                break;
            default:
                request = ServiceManager.getInstance().getLoginManager().modifyLZMobile(account, value, ticket);
                break;
        }
        showProgressDialog();
        mCompositeSubscription.add(request.compose(TransformUtils.schedule())
                .subscribeWith(new LoginDisposableObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        saveChange(value);
                        ToastUtil.show(SecurityModifyActivity.this, com.belrebex.base.R.string.security_modify_done);
                        finish();
                    }
                }));
    }

    private void saveChange(String value) {
        switch (mType) {
            case VerifyCodeActivity.TYPE_MODIFY_ACCOUNT:
                AccountManager.getInstance().getAccount().setAccount(value);
                break;
            case VerifyCodeActivity.TYPE_MODIFY_NICKNAME:
                AccountManager.getInstance().getAccount().setNickname(value);
                break;
            case VerifyCodeActivity.TYPE_MODIFY_PHONE:
                AccountManager.getInstance().getAccount().setMobile(value);
                break;
            default:
                break;
        }
    }
}
