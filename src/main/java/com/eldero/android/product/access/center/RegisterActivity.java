/*
 * Runs the registration screen that collects a phone number and an SMS code. The send-code button
 * and the next button share one click handler, which checks the phone number first. Send asks
 * LoginHttpUtils for a code, and a success response starts a 60-second countdown that locks the
 * send button. Next checks the code length, passes phone and code to SetPwdActivity with type 0,
 * and closes this screen. The countdown timer is kept in a field so onDestroy can cancel it.
 */
package com.eldero.android.product.access.center;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.product.R;
import com.eldero.android.product.access.center.entity.AccessResponse;
import com.eldero.android.product.access.center.entity.SmsCode;
import com.eldero.android.product.access.center.http.LoginHttpUtils;
import com.eldero.android.product.access.center.interfaces.HttpCallback;
import com.eldero.android.product.access.center.util.AccessToastUtils;
import com.eldero.android.product.access.center.util.MathUtils;
import com.eldero.android.product.access.center.view.PhoneEditText;
import com.sobey.tmkit.dev.track2.ClickTracker;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Type;
import java.text.MessageFormat;

public class RegisterActivity extends AccessBaseActivity implements View.OnClickListener {

    private PhoneEditText mPhoneEt;
    private EditText mCodeEt;
    private TextView mSendCodeTv;

    /**
     * Stays null until the first successful code request; onDestroy cancels it through this
     * reference.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Only the send-code success callback calls this, and the button stays disabled until
     * onFinish, so a second countdown cannot be started from this screen while one is running.
     */
    private void startCountDown() {
        mSendCodeTv.setEnabled(false);
        mSendCodeTv.setTextColor(ContextCompat.getColor(this, R.color.access_color_a0a0a0));
        mSendCodeTv.setText(R.string.access_code_again_default);

        // 60000 ms total with a 1000 ms interval, so the label counts down about once a second.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the seconds, e.g. 45300 ms left shows as 45.
                mSendCodeTv.setText(MessageFormat.format("{0}({1})", getString(R.string.access_code_again_hint), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its label and blue colour so the user can
                // request another code.
                mSendCodeTv.setEnabled(true);
                mSendCodeTv.setText(R.string.access_forget_code_txt);
                mSendCodeTv.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.access_color_5583e2));
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public int layoutResourcesId() {
        return R.layout.access_activity_register;
    }

    @Override
    public void initData() {
        // The back button goes through finishOnBackClick and finishFromView, which end in
        // finish().
        findViewById(R.id.access_register_back).setOnClickListener(view -> finishOnBackClick(this, view));

        mPhoneEt = findViewById(R.id.access_register_phone_et);
        mCodeEt = findViewById(R.id.access_register_code_et);

        mSendCodeTv = findViewById(R.id.access_register_code_send);
        // Send and next both report to this activity's onClick, which tells them apart by view id.
        mSendCodeTv.setOnClickListener(this);

        findViewById(R.id.access_register_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ClickTracker tracker = ClickTracker.INSTANCE;
        String phone = mPhoneEt.getPhoneText();
        // The phone checks run before the id switch, so neither button acts without a non-empty
        // number that MathUtils.isPhone accepts. setFocusable only makes the field focusable; it
        // does not move focus.
        if (TextUtils.isEmpty(phone)) {
            mPhoneEt.setFocusable(true);
            mPhoneEt.setFocusableInTouchMode(true);
            AccessToastUtils.toastMsg(getString(R.string.access_photo_null));
            return;
        }

        if (!MathUtils.isPhone(phone)) {
            mPhoneEt.setFocusable(true);
            mPhoneEt.setFocusableInTouchMode(true);
            AccessToastUtils.toastMsg(getString(R.string.access_photo_format_error));
            return;
        }

        // A click from any other view id passes validation and then does nothing.
        if (v.getId() == R.id.access_register_code_send) {
            sendSmsCode(phone);
        } else if (v.getId() == R.id.access_register_next) {
            // The code text is passed unchecked; submitNext enforces its length.
            submitNext(phone, mCodeEt.getText().toString());
        }

    }

    private static void finishOnBackClick(RegisterActivity activity, View view) {
        ClickTracker tracker = ClickTracker.INSTANCE;
        activity.finishFromView(view);
    }

    private void finishFromView(View view) {
        finish();
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String phone) {
        LoginHttpUtils.getInstance().getSmsCode(phone, new HttpCallback() {
            @Override
            public void successCallback(String result, Object params) {
                // The TypeToken keeps the generic SmsCode type so Gson can build the nested data
                // object.
                Type type = new TypeToken<AccessResponse<SmsCode>>() {
                }.getType();
                AccessResponse<SmsCode> response = new Gson().fromJson(result, type);
                // When Gson yields null, neither the countdown nor a toast follows.
                if (response != null) {
                    // Either a 200 code or the success flag counts as success.
                    if (response.getCode() == 200 || response.isSuccess()) {
                        startCountDown();
                    } else {
                        AccessToastUtils.toastMsg(response.getMsg());
                    }
                }
            }

            @Override
            public void failCallback(Exception e) {
                // request failures are ignored on this screen
            }
        });
    }

    private void submitNext(final String phone, String smsCode) {
        // Requires exactly six characters, so "12345" and "1234567" are both rejected. Digits are
        // not checked here.
        if (TextUtils.isEmpty(smsCode) || smsCode.length() != 6) {
            mCodeEt.setFocusable(true);
            mCodeEt.setFocusableInTouchMode(true);
            AccessToastUtils.toastMsg(getString(R.string.access_code_error6));
            return;
        }

        Intent intent = new Intent(this, SetPwdActivity.class);
        // These extra keys must match the ones SetPwdActivity.initData reads. Type 0 is also that
        // screen's default.
        intent.putExtra("set_pwd_type", 0);
        intent.putExtra("set_pwd_phone", phone);
        intent.putExtra("set_pwd_code", smsCode);
        startActivity(intent);
        // Finishing here means back from the password screen does not return to registration.
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from updating the send button after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }


}
