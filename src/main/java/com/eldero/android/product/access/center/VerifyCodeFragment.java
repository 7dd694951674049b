/*
 * Runs the SMS-code login step. When its view is created, it takes the phone number from arguments
 * unless setData already set one, then requests a code. A successful request shows the masked
 * number and starts a 60-second resend countdown. A failed one re-enables resend and reports to
 * the login listener. When the code input reports a complete value, the code is submitted together
 * with the uniId from the send response. A successful login stores the tokens in shared
 * preferences, notifies the listener and finishes the host activity. release cancels the timer and
 * clears the phone number; it runs on destroy, on back press and after a successful login.
 */
package com.eldero.android.product.access.center;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.product.R;
import com.eldero.android.product.access.center.config.ListenerConfig;
import com.eldero.android.product.access.center.entity.AccessResponse;
import com.eldero.android.product.access.center.entity.AccessUserInfo;
import com.eldero.android.product.access.center.entity.SmsCode;
import com.eldero.android.product.access.center.http.LoginHttpUtils;
import com.eldero.android.product.access.center.interfaces.HttpCallback;
import com.eldero.android.product.access.center.interfaces.OnAccessLoginListener;
import com.eldero.android.product.access.center.util.AccessToastUtils;
import com.eldero.android.product.access.center.util.DeviceUtils;
import com.eldero.android.product.access.center.util.MathUtils;
import com.eldero.android.product.access.center.util.SharedUtil;
import com.eldero.android.product.access.center.view.AccessVerifyCodeEditText;
import com.sobey.tmkit.dev.track2.ClickTracker;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Type;
import java.text.MessageFormat;

public class VerifyCodeFragment extends AccessBaseFragment implements AccessVerifyCodeEditText.OnInputListener, View.OnClickListener {

    private TextView mCodeHint;
    private AccessVerifyCodeEditText mCodeEt;
    private TextView mSendAgain;

    /**
     * Phone number in use. It is set by setData or from the bundle_phone argument, and release
     * clears it.
     */
    private String mPhoto;
    /**
     * Taken from the send response data and passed to the login call. If a response has null data,
     * the value from an earlier send is kept.
     */
    private String mUniId;
    /**
     * Fetched from ListenerConfig in onViewCreated. When no config exists it stays null, and every
     * listener notification is skipped.
     */
    private OnAccessLoginListener loginListener;
    private CountDownTimer mCountDownTimer;

    /**
     * Network callbacks can arrive after the fragment is detached, so without an activity nothing
     * is touched. Otherwise it clears the hint, re-enables resend and notifies loginFail. The
     * toast concatenates the prefix with errorMsg, which reads "null" when errorMsg is null.
     */
    private void getSmsCodeError(String errorMsg) {
        if (getActivity() == null) {
            return;
        }
        mCodeHint.setText("");
        mSendAgain.setEnabled(true);
        mSendAgain.setText(R.string.access_code_again_hint);
        mSendAgain.setTextColor(ContextCompat.getColor(getActivity(), R.color.access_color_5583e2));

        if (loginListener != null) {
            loginListener.loginFail(errorMsg);
        }
        AccessToastUtils.toastMsg(getString(R.string.access_code_error) + errorMsg);
    }

    /**
     * Builds the header text followed by "+86 " and the result of MathUtils.hidePhone.
     */
    private void getSmsCodeSuccess() {
        if (getActivity() == null) {
            return;
        }
        String hint1 = getString(R.string.access_code_head);
        String phoneHide = MathUtils.hidePhone(mPhoto);
        SpannableString spannableString = new SpannableString(String.format("%s+86 %s", hint1, phoneHide));
        // The colour span starts where the header text ends, e.g. a 6-character header colours
        // characters 6 to the end, covering "+86 " and the number.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.access_color_212121)), hint1.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCodeHint.setText(spannableString);
        startCountDown();
    }

    /**
     * Clearing mPhoto means a later sendSmsCode reports the empty-phone error unless setData or
     * the arguments supply a number again.
     */
    private void release() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mPhoto = null;
    }

    private void startCountDown() {
        if (getActivity() == null) {
            return;
        }
        mSendAgain.setEnabled(false);
        mSendAgain.setTextColor(ContextCompat.getColor(getActivity(), R.color.access_color_a0a0a0));
        mSendAgain.setText(R.string.access_code_again_default);

        // Uses the same 60 s and 1 s timing as registration. The label shows whole seconds, e.g.
        // 59999 ms shows 59.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendAgain.setText(MessageFormat.format("{0}({1})", getString(R.string.access_code_again_hint), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Only onFinish checks for a detached fragment before it touches colours from the
                // activity.
                if (getActivity() == null) {
                    return;
                }
                mSendAgain.setEnabled(true);
                mSendAgain.setText(R.string.access_code_again_hint);
                mSendAgain.setTextColor(ContextCompat.getColor(getActivity(), R.color.access_color_5583e2));
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the resend button gets a click listener here. The code input listener is attached
        // in onViewCreated.
        View view = inflater.inflate(R.layout.access_fragment_verify_code, container, false);

        mCodeHint = view.findViewById(R.id.access_login_code_hint);
        mCodeEt = view.findViewById(R.id.access_login_code_et);
        mSendAgain = view.findViewById(R.id.access_login_code_again);
        mSendAgain.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is looked up again every time the view is created, so it follows the
        // current ListenerConfig.
        ListenerConfig listenerConfig = AccessCenterHelper.get().getListenerConfig();
        if (listenerConfig != null) {
            this.loginListener = listenerConfig.getLoginListener();
        }

        mCodeEt.setOnInputListener(this);
        if (getActivity() != null) {
            // Focuses the code field and asks for the soft keyboard so the user can type right
            // away.
            mCodeEt.getEditText().requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mCodeEt.getEditText(), InputMethodManager.SHOW_IMPLICIT);
        }

        if (getArguments() != null) {
            String phone = getArguments().getString("bundle_phone");
            // The argument is used only when mPhoto is empty, so a number already given through
            // setData wins over the argument.
            if (TextUtils.isEmpty(mPhoto)) {
                mPhoto = phone;
            }
        }

        if (getActivity() != null) {
            // A code is requested on every view creation, including when the view is created
            // again.
            sendSmsCode();
        }
    }

    /**
     * Stores the number before the activity check, so a call made while detached still reaches the
     * send in onViewCreated. When attached, it clears any typed code and sends a new one.
     */
    @Override
    public void setData(String phone) {
        mPhoto = phone;
        if (getActivity() == null) {
            return;
        }
        mCodeEt.getEditText().setText("");
        sendSmsCode();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, it only asks for the keyboard. When shown again, it refocuses the code
        // field first.
        if (hidden) {
            if (getActivity() != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mCodeEt.getEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            if (getActivity() != null) {
                mCodeEt.getEditText().requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mCodeEt.getEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * Stops the countdown and clears the phone number, but leaves navigation to the caller.
     */
    @Override
    public void backPressed() {
        release();
    }

    /**
     * Called by AccessVerifyCodeEditText with the entered value.
     */
    @Override
    public void onComplete(String value) {
        submitCodeLogin(value);
    }


    /**
     * 发送短信验证码
     */
    public void sendSmsCode() {
        // Checked before any network call. The fixed message goes through the normal error path,
        // so the listener is also told.
        if (TextUtils.isEmpty(mPhoto)) {
            getSmsCodeError("电话号码为空，请退出重试~");
            return;
        }
        // A missing activity and a lost network connection get the same message.
        if (getActivity() == null || !DeviceUtils.netIsConnected(getActivity())) {
            getSmsCodeError("请检查网络后重试");
            return;
        }
        LoginHttpUtils.getInstance().getSmsCode(mPhoto, new HttpCallback() {
            @Override
            public void successCallback(String result, Object params) {
                Type type = new TypeToken<AccessResponse<SmsCode>>() {
                }.getType();
                AccessResponse<SmsCode> response = new Gson().fromJson(result, type);
                if (response != null) {
                    // Either a 200 code or the success flag counts as success. The uniId is kept
                    // for the login call.
                    if (response.getCode() == 200 || response.isSuccess()) {
                        if (response.getData() != null) {
                            mUniId = response.getData().getUniId();
                        }
                        getSmsCodeSuccess();
                    } else {
                        getSmsCodeError(response.getMsg());
                    }
                }
            }

            @Override
            public void failCallback(Exception e) {
                getSmsCodeError(e.getMessage());
            }
        });
    }

    /**
     * 短信登录
     */
    public void submitCodeLogin(String smsCode) {
        // Anything other than exactly six characters is dropped silently, with no listener
        // callbacks.
        if (TextUtils.isEmpty(smsCode) || smsCode.length() != 6) {
            return;
        }
        if (loginListener != null) {
            loginListener.loginStart();
        }
        // Sends phone, code and the stored uniId; the fourth argument is always null here.
        LoginHttpUtils.getInstance().userSmsCodeLogin(mPhoto, smsCode, mUniId, null, new HttpCallback() {
            @Override
            public void successCallback(String result, Object params) {
                Type type = new TypeToken<AccessResponse<AccessUserInfo>>() {
                }.getType();
                AccessResponse<AccessUserInfo> response = new Gson().fromJson(result, type);
                if (response != null) {
                    if (response.getCode() == 200 || response.isSuccess()) {
                        AccessUserInfo data = response.getData();
                        if (data != null) {
                            String refreshToken = data.getRefreshToken();
                            String accessToken = data.getAccessToken();
                            // Both tokens go into "access_share_file" under fixed keys, and only
                            // when the response has data.
                            SharedUtil.writeStringMethod("access_share_file", "refresh_token", refreshToken);
                            SharedUtil.writeStringMethod("access_share_file", "access_token", accessToken);
                        }

                        if (loginListener != null) {
                            // loginSuccess gets the data as is, possibly null, along with the
                            // callback params. loginConfirm always follows.
                            loginListener.loginSuccess(data, params);
                            loginListener.loginConfirm();
                        }
                        // Release comes before finishing so the timer is cancelled and the phone
                        // cleared even if no activity remains.
                        release();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        // Failure only notifies the listener. There is no toast here, and the
                        // entered code is not cleared.
                        if (loginListener != null) {
                            loginListener.loginFail(response.getMsg());
                            loginListener.loginConfirm();
                        }
                    }
                }
            }

            @Override
            public void failCallback(Exception e) {
                // Transport failures are reported the same way as a rejected response.
                if (loginListener != null) {
                    loginListener.loginFail(e.getMessage());
                    loginListener.loginConfirm();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        ClickTracker tracker = ClickTracker.INSTANCE;
        // The button is disabled during the countdown, so this runs only after it ends or after a
        // failed send.
        if (v.getId() == R.id.access_login_code_again) {
            sendSmsCode();
        }
    }

}
