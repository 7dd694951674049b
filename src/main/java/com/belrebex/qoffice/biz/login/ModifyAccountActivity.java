/*
 * Screen for changing the signed-in user's account name. A text watcher enables the next-step
 * button only while the trimmed input is longer than six characters. A click sends the main
 * account and the new value to the login manager, and the subscription goes into
 * mCompositeSubscription. On success the locally held account object takes the new value and the
 * screen closes. On failure the error message is shown and the field is cleared.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.net.NetException;
import com.belrebex.base.core.net.RxSubscriber;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;

public class ModifyAccountActivity extends AppBaseActivity {

    @BindView(com.belrebex.uban.R.id.et_account)
    EditText etAccount;
    @BindView(R.id.next_step)
    CustomizedButton cbSubmit;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ModifyAccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_modify_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button's enabled state is not set here, so it changes only when the first text edit
        // reaches checkBtnClickable.
        etAccount.addTextChangedListener(textWatcher);
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkBtnClickable();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Trimming means surrounding spaces don't count. "  abc1234 " trims to 7 characters and
     * enables the button, while "abcdef" has 6 and leaves it disabled.
     */
    void checkBtnClickable() {
        int length = etAccount.getText().toString().trim().length();
        if (length > 6) {
            cbSubmit.setEnabled(true);
        } else {
            cbSubmit.setEnabled(false);
        }
    }


    @OnClick(R.id.next_step)
    void complete() {
        String account = etAccount.getText().toString().trim();

        mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().modifyLZAccount(AccountManager.getInstance().getMainAccount(), account)
                .compose(TransformUtils.schedule())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    protected void onError(NetException e) {
                        ToastUtil.show(ModifyAccountActivity.this, e.getErrorMsg());
                        // Clearing the field fires onTextChanged, which reruns checkBtnClickable
                        // and disables the button until a long enough value is typed again.
                        etAccount.setText("");
                    }

                    @Override
                    public void onNext(String o) {
                        // account is the trimmed value captured when the click happened, not
                        // whatever the field holds when the response arrives.
                        AccountManager.getInstance().getAccount().setAccount(account);

                        ModifyAccountActivity.this.finish();

                    }
                }));

    }
}
