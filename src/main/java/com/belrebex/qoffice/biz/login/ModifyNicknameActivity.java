/*
 * Screen for changing the signed-in user's nickname. A text watcher enables the next-step button
 * whenever the trimmed input is non-empty. A click sends the main account and the new nickname to
 * the login manager through a subscription kept in mCompositeSubscription. Success stores the
 * nickname on the local account object and closes the screen. Failure shows the server's error
 * message and empties the field.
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

public class ModifyNicknameActivity extends AppBaseActivity {

    @BindView(com.belrebex.uban.R.id.et_account)
    EditText etAccount;
    @BindView(R.id.next_step)
    CustomizedButton cbSubmit;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ModifyNicknameActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_modify_username;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button's state is first evaluated only when the text changes, because nothing calls
        // checkBtnClickable here.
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
     * Any non-blank text enables the button: " " trims to length 0 and disables it, while "a"
     * enables it. There is no minimum beyond one character.
     */
    void checkBtnClickable() {
        int length = etAccount.getText().toString().trim().length();
        if (length > 0) {
            cbSubmit.setEnabled(true);
        } else {
            cbSubmit.setEnabled(false);
        }
    }


    @OnClick(R.id.next_step)
    void complete() {
        String nickName = etAccount.getText().toString().trim();

        // Argument order is main account first, then the new value.
        mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager()
                .modifyLZNickname(AccountManager.getInstance().getMainAccount(), nickName)
                .compose(TransformUtils.schedule())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    protected void onError(NetException e) {
                        ToastUtil.show(ModifyNicknameActivity.this, e.getErrorMsg());
                        // Emptying the field triggers the watcher, which disables the button until
                        // a new nickname is typed.
                        etAccount.setText("");
                    }

                    @Override
                    public void onNext(String o) {
                        // nickName is the trimmed value captured at click time, so the local
                        // account gets exactly what was sent.
                        AccountManager.getInstance().getAccount().setNickname(nickName);
                        ModifyNicknameActivity.this.finish();
                    }
                }));

    }
}
