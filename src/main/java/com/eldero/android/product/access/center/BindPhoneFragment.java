/*
 * Binds a phone number to a third-party login by SMS code, then signs the user in. The user enters
 * a phone number and requests a code. A successful request stores the server's uniId and starts a
 * 60-second resend countdown. Confirming sends the phone number, the six-digit code, that uniId
 * and the oauth id to the SMS login call, saves the returned tokens and finishes the host
 * activity. The login listener is read from the global ListenerConfig in onViewCreated, and the
 * interaction listener is taken from the host activity in onAttach. Either may stay null, and then
 * its calls are skipped.
 */
package com.eldero.android.product.access.center;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eldero.android.product.R;
import com.eldero.android.product.access.center.config.ListenerConfig;
import com.eldero.android.product.access.center.entity.AccessResponse;
import com.eldero.android.product.access.center.entity.AccessUserInfo;
import com.eldero.android.product.access.center.entity.SmsCode;
import com.eldero.android.product.access.center.http.LoginHttpUtils;
import com.eldero.android.product.access.center.interfaces.HttpCallback;
import com.eldero.android.product.access.center.interfaces.OnAccessLoginListener;
import com.eldero.android.product.access.center.interfaces.onFragmentInteractionListener;
import com.eldero.android.product.access.center.util.AccessToastUtils;
import com.eldero.android.product.access.center.util.MathUtils;
import com.eldero.android.product.access.center.util.SharedUtil;
import com.eldero.android.product.access.center.view.PhoneEditText;
import com.sobey.tmkit.dev.track2.ClickTrace;

import java.lang.reflect.Type;
import java.text.MessageFormat;

import androidx.core.content.ContextCompat;

public class BindPhoneFragment extends AccessBaseFragment implements View.OnClickListener {

    /**
     * Set only when the host activity implements the interface; otherwise it stays null and the
     * back button does nothing.
     */
    private onFragmentInteractionListener interactionListener;
    /**
     * Receiver of login outcomes, read from AccessCenterHelper's ListenerConfig; null when no
     * config is registered.
     */
    private OnAccessLoginListener loginListener;

    private PhoneEditText mPhoneEt;
    private EditText mCodeEt;
    private TextView mSendCodeTv;

    /**
     * Static entry for the back button, which is wired in onCreateView. It asks the host activity
     * to hide this second-level fragment.
     */
    public static void onBackClick(BindPhoneFragment bindPhoneFragment, View view) {
        ClickTrace trace = ClickTrace.INSTANCE;
        bindPhoneFragment.hideSecondFragmentOnBack(view);
    }

    /**
     * Asks the host to hide this fragment; a no-op when no interaction listener was attached.
     */
    private void hideSecondFragmentOnBack(View view) {

        if (interactionListener != null) {
            interactionListener.hideSecondFragment();
        }
    }

    /**
     * uniId returned with the last successful code request and sent back with the confirm call;
     * still null if no code was requested here.
     */
    private String mUniId;
    /**
     * Oauth id of the third-party account being bound; cleared by release after a successful login
     * or on destroy.
     */
    private String userOauthId;
    /**
     * Running resend timer, kept so release can cancel it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof onFragmentInteractionListener) {
            interactionListener = (onFragmentInteractionListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListenerConfig listenerConfig = AccessCenterHelper.get().getListenerConfig();
        if (null != listenerConfig) {
            loginListener = listenerConfig.getLoginListener();
        }
        // The argument is copied only while the field is empty, so an id already given through
        // setData takes precedence over it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String oauth = arguments.getString("user_oauth_id");
            if (TextUtils.isEmpty(userOauthId)) {
                userOauthId = oauth;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.access_fragment_bind_phone, container, false);
        // The back button goes through the static onBackClick, which routes to
        // hideSecondFragmentOnBack.
        v.findViewById(R.id.access_bind_phone_back).setOnClickListener(view -> onBackClick(this, view));
        mPhoneEt = v.findViewById(R.id.access_bind_phone_et);
        mCodeEt = v.findViewById(R.id.access_bind_phone_code_et);
        mSendCodeTv = v.findViewById(R.id.access_bind_phone_code_send);
        // The send-code label and the confirm button share onClick, which validates the phone
        // number before dispatching by view id.
        mSendCodeTv.setOnClickListener(this);
        v.findViewById(R.id.access_bind_phone_btn).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View view) {
        ClickTrace trace = ClickTrace.INSTANCE;
        // Both buttons pass this validation, so an empty or malformed number blocks both sending a
        // code and confirming.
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
        if (view.getId() == R.id.access_bind_phone_code_send) {
            sendSmsCode(phone);
        } else if (view.getId() == R.id.access_bind_phone_btn) {
            submitConfirm(phone, mCodeEt.getText().toString());
        }
    }

    @Override
    public void setData(String userOauthId) {
        this.userOauthId = userOauthId;
    }

    /**
     * 验证码倒计时
     */
    private void startCountDown() {
        // Skipped when detached, because the color lookup below needs the activity.
        if (getActivity() == null) {
            return;
        }
        // The label stays disabled for the whole countdown, so no second code can be requested
        // until onFinish enables it again.
        mSendCodeTv.setEnabled(false);
        mSendCodeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.access_color_a0a0a0));
        mSendCodeTv.setText(R.string.access_code_again_default);
        // Counts down 60 s in 1 s steps. onTick shows whole seconds left; for example, 59,400 ms
        // remaining displays the hint followed by (59).
        mCountDownTimer = new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                String format = MessageFormat.format("{0}({1})", getString(R.string.access_code_again_hint), millisUntilFinished / 1000L);
                mSendCodeTv.setText(format);
            }

            @Override
            public void onFinish() {
                // The timer can outlive the activity, so onFinish returns early when the fragment
                // is detached.
                if (getActivity() == null) {
                    return;
                }
                mSendCodeTv.setEnabled(true);
                mSendCodeTv.setText(R.string.access_forget_code_txt);
                mSendCodeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.access_color_5583e2));
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 获取验证码
     */
    public void sendSmsCode(String phone) {
        LoginHttpUtils.getInstance().getSmsCode(phone, new HttpCallback() {
            @Override
            public void startCallback() {
                HttpCallback.super.startCallback();
            }

            @Override
            public void successCallback(String response, Object mData) {
                Type type = new com.google.gson.reflect.TypeToken<AccessResponse<SmsCode>>() {
                }.getType();
                Gson gson = new Gson();
                AccessResponse<SmsCode> accessResponse = gson.fromJson(response, type);
                if (accessResponse != null) {
                    // Either a 200 code or the success flag counts as success. Any other response
                    // shows the server message, and a null parse result shows nothing.
                    if (accessResponse.getCode() == 200 || accessResponse.isSuccess()) {//成功
                        //设置uniid
                        SmsCode smsCode = accessResponse.getData();
                        if (smsCode != null) {
                            // The uniId links the later confirm call to this code request.
                            mUniId = smsCode.getUniId();
                        }
                        startCountDown();
                    } else {
                        AccessToastUtils.toastMsg(accessResponse.getMsg());
                    }
                }
            }

            @Override
            public void failCallback(Exception exception) {
            }
        });
    }

    /**
     * 验证码登录确认
     */
    private void submitConfirm(String phone, String code) {
        // The code must be exactly six characters. For example, 12345 is rejected here and no
        // request is sent.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            mCodeEt.setFocusable(true);
            mCodeEt.setFocusableInTouchMode(true);
            AccessToastUtils.toastMsg(getString(R.string.access_code_error6));
            return;
        }
        // mUniId and userOauthId are passed as they are, null included when no code was requested
        // or no oauth id was set.
        LoginHttpUtils.getInstance().userSmsCodeLogin(phone, code, mUniId, userOauthId, new HttpCallback() {
            @Override
            public void startCallback() {
                HttpCallback.super.startCallback();
            }

            @Override
            public void successCallback(String response, Object mData) {
                Type type = new com.google.gson.reflect.TypeToken<AccessResponse<AccessUserInfo>>() {
                }.getType();
                Gson gson = new Gson();
                AccessResponse<AccessUserInfo> accessResponse = gson.fromJson(response, type);
                if (accessResponse != null) {
                    if (accessResponse.getCode() == 200 || accessResponse.isSuccess()) {//登录成功
                        AccessUserInfo accessUserInfo = accessResponse.getData();
                        if (accessUserInfo != null) {
                            String refreshToken = accessUserInfo.getRefreshToken();
                            String accessToken = accessUserInfo.getAccessToken();
                            // Both tokens are written under access_share_file before any listener
                            // is notified.
                            SharedUtil.writeStringMethod("access_share_file", "refresh_token", refreshToken);
                            SharedUtil.writeStringMethod("access_share_file", "access_token", accessToken);
                        }
                        // loginConfirm follows loginSuccess or loginFail on each path of this
                        // callback, except when the response parses to null.
                        if (loginListener != null) {
                            loginListener.loginSuccess(accessUserInfo, mData);
                            loginListener.loginConfirm();
                        }
                        // Cancels the countdown and clears the oauth id before the activity
                        // closes.
                        release();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        if (loginListener != null) {
                            loginListener.loginFail(accessResponse.getMsg());
                            loginListener.loginConfirm();
                        }
                    }
                }
            }

            @Override
            public void failCallback(Exception exception) {
                if (loginListener != null) {
                    loginListener.loginFail(exception.getMessage());
                    loginListener.loginConfirm();
                }
            }
        });
    }

    private void release() {
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Clearing the id lets onViewCreated take the argument again if the view is recreated.
        userOauthId = null;
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so it stops ticking once the fragment is destroyed.
        release();
        super.onDestroy();
    }
}
