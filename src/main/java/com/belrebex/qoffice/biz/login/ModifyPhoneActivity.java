/*
 * Screen for changing the signed-in user's mobile number with a verification code. getCode checks
 * the number, starts a countdown on the get-code label and asks the login manager to send a code.
 * complete checks both fields, shows a loading indicator and submits the main account, number and
 * code; on success it stores the number locally and closes. countDownTimer is the shared state:
 * createTimer replaces it, and cancelTimer, called from onDestroy, stops it and restores the
 * label.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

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

public class ModifyPhoneActivity extends AppBaseActivity {

    /**
     * Countdown length in milliseconds: 60 * 1000 = 60000, so the timer runs 60 seconds and ticks
     * each second.
     */
    public static final int GET_VERIFY_CODE_SPACE_TIME = 60 * 1000;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(com.belrebex.uban.R.id.et_code)
    EditText etCode;
    @BindView(com.belrebex.uban.R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.next_step)
    CustomizedButton cbSubmit;
    protected CountDownTimer countDownTimer;


    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ModifyPhoneActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_modify_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone.addTextChangedListener(textWatcher);
        // Both fields share one watcher, so an edit to either one rechecks the button against
        // both.
        etCode.addTextChangedListener(textWatcher);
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


    void checkBtnClickable() {
        int lengthPhone = etPhone.getText().toString().trim().length();
        int lengthCode = etCode.getText().toString().trim().length();
        // Checks only that both fields are non-blank; the number's format is checked in complete.
        if (lengthPhone > 0 && lengthCode > 0) {
            cbSubmit.setEnabled(true);
        } else {
            cbSubmit.setEnabled(false);
        }
    }

    @OnClick({com.belrebex.uban.R.id.tv_get_code})
    void getCode() {
        // This value is not trimmed, so leading spaces fail the check: " 13..." fails
        // startsWith("1") and shows the format toast.
        String phoneNum = etPhone.getText().toString();
        if(TextUtils.isEmpty(phoneNum) || !phoneNum.startsWith("1")){
            ToastUtil.show(this, "手机号格式不正确");
            return;
        }

        // The countdown starts before the request is sent, and onError only shows a toast. The
        // label therefore stays disabled for the full interval even when the request fails.
        createTimer(GET_VERIFY_CODE_SPACE_TIME);

        mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().getLZCheckCode(phoneNum).compose(TransformUtils.schedule())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    protected void onError(NetException e) {
                        ToastUtil.show(ModifyPhoneActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(String o) {
                    }
                }));
    }

    /**
     * Cancels any running timer first, so two timers never write to the label at once; totalTime
     * sets the countdown length.
     */
    protected void createTimer(final long totalTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        tvGetCode.setText(getString(R.string.code_message, String.valueOf(GET_VERIFY_CODE_SPACE_TIME / 2000)));

        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isFinished())
                    return;
                // Integer division truncates: 59400 ms left shows 59, and 999 ms shows 0.
                String time = String.valueOf(millisUntilFinished / 1000);
                tvGetCode.setText(getString(R.string.code_message, time));
                tvGetCode.setEnabled(false);
                tvGetCode.setTextColor(getResources().getColor(com.belrebex.push.R.color.c_gray3));


            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(com.belrebex.push.R.color.c_brand));
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops and drops the timer, then resets the label to its requestable state. When no timer
     * exists, the null check skips the cancel and only the label is reset.
     */
    final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        tvGetCode.setEnabled(true);
        tvGetCode.setText("获取验证码");
        tvGetCode.setTextColor(getResources().getColor(com.belrebex.push.R.color.c_brand));
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps later ticks from updating the label after the
        // screen is torn down.
        cancelTimer();
        super.onDestroy();
    }


    @OnClick(R.id.next_step)
    void complete() {
        // Trimmed before the check, unlike in getCode, so " 13..." passes here.
        String phoneNum = etPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phoneNum) || !phoneNum.startsWith("1")){
            ToastUtil.show(this, "手机号格式不正确");
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, "验证码不能为空");
            return;
        }

        // onError and onNext each call dismissLoading, so the indicator is removed on both
        // outcomes.
        showLoading();
        mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager()
                .modifyLZMobile(AccountManager.getInstance().getMainAccount(), phoneNum, code)
                .compose(TransformUtils.schedule())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    protected void onError(NetException e) {
                        dismissLoading();
                        ToastUtil.show(ModifyPhoneActivity.this, e.getErrorMsg());
                        // Clearing both fields fires the shared watcher, which disables the
                        // button.
                        etPhone.setText("");
                        etCode.setText("");
                    }

                    @Override
                    public void onNext(String o) {
                        dismissLoading();
                        // phoneNum is the trimmed number validated above, captured at click time.
                        AccountManager.getInstance().getAccount().setMobile(phoneNum);
                        ModifyPhoneActivity.this.finish();
                    }
                }));

    }
}
