/*
 * Asks the user to re-enter their password, sends its MD5 digest to checkPassword, and on success
 * branches on the type extra. Type 5 opens ModifyPhoneActivity, type 6 starts an email through
 * AppCommonUtils.doSendEmail, and type 7, which is also the default, opens SecurityModifyActivity
 * for a password change. Type 6 also retitles the screen. The next button and the clear icon are
 * active only while the field holds text. The screen finishes when EventLoginFinish is posted
 * while it is registered.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.common.EventConstant;
import com.belrebex.base.qoffice.file.DataClick;
import com.belrebex.component.util.Md5Util;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.router.model.EventLoginFinish;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

public class CheckPasswordActivity  extends SwipeBackActivity {

    @BindView(R.id.title_bar)
    TitleTopBar titleBar;
    @BindView(R.id.tvPasswd)
    EditText tvPasswd;

    @BindView(R.id.clear_phone_number)
    ImageView clearPhoneNumber;
    @BindView(R.id.next_step)
    CustomizedButton nextStep;

    /**
     * Read from the type extra in onCreate and used in next's success handler; any value other
     * than 5, 6 or 7 makes a successful check only hide the dialog.
     */
    int mType;

    /**
     * Starts for a result with request code 111; the caller chooses, through type, which follow-up
     * runs after the check.
     */
    public static void startActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, CheckPasswordActivity.class);
        intent.putExtra("type",type);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    public int provideLayout() {
        return R.layout.check_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        initBack();
        EventBus.getDefault().register(this);

        clearPhoneNumber.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Setting empty text fires the watcher below, which hides this icon and disables
                // next again.
                tvPasswd.setText("");
            }
        });

        tvPasswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // Any character, even a space, counts as input; typing 'a' shows the clear icon
                // and enables next, and deleting it reverses both.
                if (string.length() > 0) {
                    clearPhoneNumber.setVisibility(View.VISIBLE);
                    nextStep.setEnabled(true);
                } else {
                    clearPhoneNumber.setVisibility(View.GONE);
                    nextStep.setEnabled(false);
                }

            }
        });

        // With no extra the type is 7, the password-change path.
        mType = getIntent().getIntExtra("type",7);
        if (mType == 6){
            titleBar.setTitle(R.string.delete_account);
        }
        // Starts disabled because a TextWatcher fires only on changes, and an empty field produces
        // none at startup.
        nextStep.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.next_step)
    void next() {
        DataClick.onEvent(EventConstant.seeting_enter_password_next_step_click);
        String password = tvPasswd.getText().toString();
        showProgressDialog();
        // Only the MD5 digest of the typed password is sent; success means the check passed, and
        // mType then picks the next screen.
        mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().checkPassword(Md5Util.getStringMD5(password))
                .subscribeWith(new DefaultDataSubscriber<Object>(this){
                    @Override
                    public void onData(Object simpleResult) {
                        hideProgressDialog();
                        switch (mType) {
                            case 5:
                                ModifyPhoneActivity.startActivity(CheckPasswordActivity.this);
                                break;
                            case 6:
                                AppCommonUtils.doSendEmail(CheckPasswordActivity.this,getString(R.string.email_sub),"");
                                break;
                            case 7:
                                SecurityModifyActivity.startActivity(CheckPasswordActivity.this, "", VerifyCodeActivity.TYPE_MODIFY_PASSWORD);
                                break;

                        }
                    }

                    @Override
                    protected boolean isAutoHandleError() {
                        return true;
                    }

                    @Override
                    public void onException(int errorCode, String message) {
                        hideProgressDialog();
                        // An errorCode of 0 hides the dialog without a toast; any other code shows
                        // the returned message.
                        if (errorCode != 0) {
                            showToast(message);
                        }
                    }
                }));
    }

    /**
     * Closes this screen when an EventLoginFinish reaches the main thread while it is registered.
     */
    public void onEventMainThread(EventLoginFinish event){
        finish();
    }

}
