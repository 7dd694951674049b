/*
 * Main login screen. It offers password login, phone-code login, one-key login and WXLoginManager
 * login, plus links to the register and forgot-password screens. isTypePwd selects the mode and
 * starts in password mode; the switch link toggles it, and switchType changes hints and labels and
 * shows or hides the password row. Password login calls the server directly; on success it saves
 * the tokens, notifies the login listener and finishes the activity. Code login only validates the
 * number and asks the host to switch to fragment 1. WXLoginManager results reach the listener
 * through the onAccessThirdAuthListener methods this fragment implements.
 */
package com.eldero.android.product.access.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eldero.android.product.R;
import com.eldero.android.product.access.center.config.ListenerConfig;
import com.eldero.android.product.access.center.entity.AccessResponse;
import com.eldero.android.product.access.center.entity.AccessUserInfo;
import com.eldero.android.product.access.center.http.LoginHttpUtils;
import com.eldero.android.product.access.center.interfaces.HttpCallback;
import com.eldero.android.product.access.center.interfaces.OnAccessLoginListener;
import com.eldero.android.product.access.center.interfaces.onAccessThirdAuthListener;
import com.eldero.android.product.access.center.interfaces.onFragmentInteractionListener;
import com.eldero.android.product.access.center.util.AccessToastUtils;
import com.eldero.android.product.access.center.util.MathUtils;
import com.eldero.android.product.access.center.util.SharedUtil;
import com.eldero.android.product.access.center.view.PhoneEditText;
import com.sobey.tmkit.dev.track2.ClickTrace;

import java.lang.reflect.Type;

public class CodeOrPwdFragment extends AccessBaseFragment implements View.OnClickListener, onAccessThirdAuthListener {

    private onFragmentInteractionListener interactionListener;
    private OnAccessLoginListener loginListener;

    /**
     * Toggled by the eye icon; false means the password is masked.
     */
    private boolean isShowPwd = false;//显示隐藏密码
    /**
     * True for password login, false for SMS-code login; starts true.
     */
    private boolean isTypePwd = true;//验证码登录,密码登录

    /**
     * One field that holds the account in password mode and the phone number in code mode.
     */
    private PhoneEditText mPhotoEt;
    private LinearLayout mPwdLl;
    private EditText mPwdEt;
    private ImageView mPwdIv;
    private TextView mSwitchTypeTv;
    private View mForgetLine;
    private TextView mForgetTv;
    private Button mSubmitBtn;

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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.access_fragment_code_or_pwd, container, false);
        mPhotoEt = v.findViewById(R.id.access_login_phone_et);
        mPwdLl = v.findViewById(R.id.access_login_pwd_ll);
        mPwdEt = v.findViewById(R.id.access_login_pwd_et);
        mPwdIv = v.findViewById(R.id.access_login_pwd_iv);

        mSwitchTypeTv = v.findViewById(R.id.access_login_switch);
        mForgetLine = v.findViewById(R.id.access_login_forget_line);
        mForgetTv = v.findViewById(R.id.access_login_forget);
        mSubmitBtn = v.findViewById(R.id.access_login_submit);

        v.findViewById(R.id.access_login_one_key).setOnClickListener(this);
        v.findViewById(R.id.access_login_wx).setOnClickListener(this);
        v.findViewById(R.id.access_login_switch).setOnClickListener(this);
        v.findViewById(R.id.access_login_pwd_iv).setOnClickListener(this);
        v.findViewById(R.id.access_login_forget).setOnClickListener(this);
        v.findViewById(R.id.access_login_submit).setOnClickListener(this);
        v.findViewById(R.id.access_login_register).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View view) {
        ClickTrace trace = ClickTrace.INSTANCE;
        // Each clickable id wired in onCreateView has its own branch; only submit reads the form.
        if (view.getId() == R.id.access_login_one_key) {
            if (interactionListener != null) {
                interactionListener.openOnKeyLogin();
            }
        } else if (view.getId() == R.id.access_login_wx) {
            // This fragment is registered as the callback before the request is sent, so results
            // arrive in openBindPhone and the thirdAuth methods.
            WXLoginManager.getInstance().setCallbackListener(this);
            WXLoginManager.getInstance().sendLoginMessage();
        } else if (view.getId() == R.id.access_login_switch) {
            // The flag is flipped before switchType so the layout shows the new mode.
            isTypePwd = !isTypePwd;
            switchType();
        } else if (view.getId() == R.id.access_login_pwd_iv) {
            showOrHidePwd();
        } else if (view.getId() == R.id.access_login_register) {
            startActivity(new Intent(getActivity(), RegisterActivity.class));
        } else if (view.getId() == R.id.access_login_forget) {
            startActivity(new Intent(getActivity(), ForgetPwdActivity.class));
        } else if (view.getId() == R.id.access_login_submit) {
            String phone = mPhotoEt.getPhoneText();
            if (TextUtils.isEmpty(phone)) {
                mPhotoEt.setFocusable(true);
                mPhotoEt.setFocusableInTouchMode(true);
                // The empty-field message depends on the mode: the account message in password
                // mode, the phone message in code mode.
                AccessToastUtils.toastMsg(getString(isTypePwd ? R.string.access_account_null : R.string.access_photo_null));
                return;
            }
            // Only code login checks the phone format; password login sends whatever account text
            // was entered.
            if (isTypePwd) {
                submitPwdLogin(phone);
            } else {
                submitCodeLogin(phone);
            }

        }
    }

    /**
     * 显示或者隐藏密码
     */
    private void showOrHidePwd() {
        isShowPwd = !isShowPwd;
        if (isShowPwd) {//显示密码
            mPwdIv.setImageResource(R.mipmap.access_show_pwd);
            // After the input type changes, the block below moves the cursor to the end of any
            // text.
            mPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {//隐藏密码
            mPwdIv.setImageResource(R.mipmap.access_hide_pwd);
            mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // For an 8-character password the selection is set to 8, which puts the caret after the
        // last character.
        if (!TextUtils.isEmpty(mPwdEt.getText().toString())) {
            mPwdEt.setSelection(mPwdEt.getText().toString().length());
        }
    }

    /**
     * 验证码登录
     */
    private void submitCodeLogin(String phone) {
        if (!MathUtils.isPhone(phone)) {
            mPwdEt.setFocusable(true);
            mPwdEt.setFocusableInTouchMode(true);
            AccessToastUtils.toastMsg(getString(R.string.access_photo_format_error));
            return;
        }
        if (interactionListener != null) {
            // No request is sent here; the host is asked to switch to fragment 1 and is given the
            // phone number.
            interactionListener.switchFragment(1, phone);
        }
    }

    /**
     * 密码登录
     */
    private void submitPwdLogin(String phone) {
        String pwd = mPwdEt.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            mPwdEt.setFocusable(true);
            mPwdEt.setFocusableInTouchMode(true);
            AccessToastUtils.toastMsg(getString(R.string.access_pwd_null));
            return;
        }
        // loginStart is called before the request, and each callback of that request ends with
        // loginConfirm.
        if (loginListener != null) {
            loginListener.loginStart();
        }
        LoginHttpUtils.getInstance().userLoginPwd(phone, pwd, new HttpCallback() {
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
                    // Either a 200 code or the success flag counts as success; any other response
                    // reports the server message as the failure.
                    if (accessResponse.getCode() == 200 || accessResponse.isSuccess()) {//登录成功
                        AccessUserInfo accessUserInfo = accessResponse.getData();
                        if (accessUserInfo != null) {
                            String refreshToken = accessUserInfo.getRefreshToken();
                            String accessToken = accessUserInfo.getAccessToken();
                            SharedUtil.writeStringMethod("access_share_file", "refresh_token", refreshToken);
                            SharedUtil.writeStringMethod("access_share_file", "access_token", accessToken);
                        }
                        if (loginListener != null) {
                            loginListener.loginSuccess(accessUserInfo, mData);
                        }
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        if (loginListener != null) {
                            loginListener.loginFail(accessResponse.getMsg());
                        }
                    }
                }
                // Runs after success, after failure and also when the response parses to null, so
                // a completed request always sends a confirm to a registered listener.
                if (loginListener != null) {
                    loginListener.loginConfirm();
                }
            }

            @Override
            public void failCallback(Exception exception) {
                // Here loginConfirm comes before loginFail, the reverse of the order in the
                // success callback.
                if (loginListener != null) {
                    loginListener.loginConfirm();
                    loginListener.loginFail(exception.getMessage());
                }
            }
        });
    }

    /**
     * 验证码登录 切换手机号登录
     */
    private void switchType() {
        if (isTypePwd) {//切换到输入密码的状态
            // The shared input field gets a hint that matches the mode, because it takes either an
            // account or a phone number.
            mPhotoEt.setHint(R.string.access_pwd_hint);
            mSwitchTypeTv.setText(R.string.access_login_code_txt);
            mSubmitBtn.setText(R.string.access_btn_login_txt);
            mForgetLine.setVisibility(View.VISIBLE);
            mForgetTv.setVisibility(View.VISIBLE);
            mPwdLl.setVisibility(View.VISIBLE);
        } else {//切换到输手机号的状态
            mPhotoEt.setHint(R.string.access_code_hint);
            mSwitchTypeTv.setText(R.string.access_login_pwd_txt);
            mSubmitBtn.setText(R.string.access_forget_code_txt);
            mForgetLine.setVisibility(View.GONE);
            mForgetTv.setVisibility(View.GONE);
            mPwdLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void openBindPhone(String accessToken, int type) {
        // Only type 0 is handled: the host shows second fragment 0 and is given the access token.
        // Other types are ignored.
        if (type == 0) {
            if (interactionListener != null) {
                interactionListener.showSecondFragment(0, accessToken);
            }
        }
    }

    @Override
    public void thirdAuthSuccess(AccessUserInfo accessUserInfo, Object o, int type) {
        if (loginListener != null) {
            loginListener.loginSuccess(accessUserInfo, o);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void thirdAuthFail(String message, int type) {
        if (loginListener != null) {
            loginListener.loginFail(message);
        }
    }

    @Override
    public void thirdAuthConfirm(int type) {
        if (loginListener != null) {
            loginListener.loginConfirm();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener means any late HTTP or third-party callback skips notification,
        // because every callback checks it for null.
        loginListener = null;
        // The manager is released only when isInit reports it initialised.
        if (WXLoginManager.isInit()) {
            WXLoginManager.getInstance().release();
        }
    }
}
