/*
 * Collects a phone number and an SMS code for password recovery, then hands both to
 * SetPwdActivity. initData wires the views, and one onClick serves both buttons: it validates the
 * phone first, then either requests a code or moves on. A successful code request starts a
 * 60-second countdown that keeps the send button disabled. onDestroy cancels that timer so it
 * stops updating the view once the activity is gone.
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
import com.sobey.tmkit.dev.track2.ClickTracer;

import app.click.ViewActionRouter;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Type;
import java.text.MessageFormat;

public class ForgetPwdActivity extends AccessBaseActivity implements View.OnClickListener {
    private PhoneEditText mPhoneEt;
    private EditText mCodeEt;
    private TextView mSendCodeTv;
    /**
     * Created on each successful code request and cancelled in onDestroy; it is null until the
     * first countdown starts.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public int layoutResourcesId() {
        return R.layout.access_activity_forget_pwd;
    }

    @Override
    public void initData() {
        // The back button does not use this activity's onClick; its clicks go to a
        // ViewActionRouter built with this activity.
        findViewById(R.id.access_forget_back).setOnClickListener(
                new ViewActionRouter(9,this)
        );
        mPhoneEt = (PhoneEditText) findViewById(R.id.access_forget_phone_et);
        mCodeEt = (EditText) findViewById(R.id.access_forget_code_et);
        mSendCodeTv = (TextView) findViewById(R.id.access_forget_code_send);
        // The send-code and next buttons share onClick, which tells them apart by view id after
        // validating the phone.
        mSendCodeTv.setOnClickListener(this);
        findViewById(R.id.access_forget_next).setOnClickListener(this);
    }

    private void closePage(View view) {
        finish();
    }

    /**
     * Static entry point that takes the activity explicitly and closes it through its private
     * closePage.
     */
    public static void onBackClick(ForgetPwdActivity activity, View view) {
        ClickTracer tracer = ClickTracer.INSTANCE;
        activity.closePage(view);
    }


    /**
     * Phone validation runs before the id check, so an empty or malformed number also blocks the
     * next button. On failure the phone field is made focusable, a toast is shown and nothing is
     * sent.
     */
    @Override
    public void onClick(View view) {
        ClickTracer tracer = ClickTracer.INSTANCE;
        String phone = mPhoneEt.getPhoneText();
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
        // Once the phone passes, clicks from any other view id fall through with no action.
        if (view.getId() == R.id.access_forget_code_send) {
            sendSmsCode(phone);
        } else if (view.getId() == R.id.access_forget_next) {
            String code = mCodeEt.getText().toString();
            submitNext(phone, code);
        }
    }

    /**
     * Disables the send button, greys it, and relabels it every tick with the remaining seconds.
     * For example, with 59,400 ms left the label is the hint followed by (59), because the integer
     * division truncates.
     */
    private void startCountDown() {
        mSendCodeTv.setEnabled(false);
        mSendCodeTv.setTextColor(
                ContextCompat.getColor(this, R.color.access_color_a0a0a0));
        mSendCodeTv.setText(R.string.access_code_again_default);
        // Runs for 60,000 ms in total, with a tick every 1,000 ms.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendCodeTv.setText(MessageFormat.format("{0}({1})",
                        getString(R.string.access_code_again_hint), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mSendCodeTv.setEnabled(true);
                mSendCodeTv.setText(R.string.access_forget_code_txt);
                mSendCodeTv.setTextColor(
                        ContextCompat.getColor(ForgetPwdActivity.this, R.color.access_color_5583e2));
            }
        };
        mCountDownTimer.start();
    }

    /**
     * The countdown starts only when the parsed response has code 200 or reports success;
     * otherwise the server message is toasted. A null parse result or a request failure gives the
     * user no feedback.
     */
    public void sendSmsCode(final String phone) {
        LoginHttpUtils.getInstance().getSmsCode(phone, new HttpCallback() {
            @Override
            public void startCallback() {
                HttpCallback.super.startCallback();
            }

            @Override
            public void successCallback(String jsonStr, Object o) {
                // The TypeToken keeps the generic AccessResponse<SmsCode> type so that Gson can
                // fill the nested data.
                Type type = new TypeToken<AccessResponse<SmsCode>>() {
                }.getType();
                AccessResponse<SmsCode> response = new Gson().fromJson(jsonStr, type);
                if (response != null) {
                    if (response.getCode() == 200 || response.isSuccess()) {
                        startCountDown();
                    } else {
                        AccessToastUtils.toastMsg(response.getMsg());
                    }
                }
            }

            @Override
            public void failCallback(Exception e) {
            }
        });
    }

    /**
     * The code must be exactly six characters; its content is not checked here. On success the
     * phone and code go to SetPwdActivity with set_pwd_type 1, and this page finishes so that back
     * does not return to it.
     */
    private void submitNext(String phone, String code) {
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            mCodeEt.setFocusable(true);
            mCodeEt.setFocusableInTouchMode(true);
            AccessToastUtils.toastMsg(getString(R.string.access_code_error6));
            return;
        }
        Intent intent = new Intent(this, SetPwdActivity.class);
        intent.putExtra("set_pwd_type", 1);
        intent.putExtra("set_pwd_phone", phone);
        intent.putExtra("set_pwd_code", code);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancels a running countdown so that onTick and onFinish no longer touch mSendCodeTv
        // after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }
}
