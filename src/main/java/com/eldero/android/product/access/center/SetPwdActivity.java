/*
 * Sets a password using the phone number and SMS code handed over in intent extras. Each of the
 * two password fields has an eye icon that toggles its visibility, and a boolean flag per field
 * tracks the current state. Confirm checks that both fields are non-empty and equal, then sends
 * phone, code, password and type through LoginHttpUtils.setPwd. The server message is always
 * toasted, and the screen closes only on a success response. Request failures toast the exception
 * message.
 */
package com.eldero.android.product.access.center;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.product.R;
import com.eldero.android.product.access.center.entity.AccessResponse;
import com.eldero.android.product.access.center.http.LoginHttpUtils;
import com.eldero.android.product.access.center.interfaces.HttpCallback;
import com.eldero.android.product.access.center.util.AccessToastUtils;
import com.sobey.tmkit.dev.track2.ClickTracker;

public class SetPwdActivity extends AccessBaseActivity implements View.OnClickListener {

    /**
     * Read from the extras in initData. Type defaults to 0, and phone and code stay null if their
     * extras are missing; they are forwarded to setPwd as they are.
     */
    private int type;
    private String phone;
    private String code;

    private EditText firstPwdEt;
    private EditText secondPwdEt;
    private ImageView firstPwdIv;
    private ImageView secondPwdIv;

    /**
     * Both flags start false, so the first tap on an eye icon switches that field to visible.
     */
    private boolean isFirstShowPwd;
    private boolean isSecondShowPwd;

    @Override
    public int layoutResourcesId() {
        return R.layout.access_activity_set_pwd;
    }

    @Override
    public void initData() {
        AccessCenterHelper.get().getListenerConfig();
        type = getIntent().getIntExtra("set_pwd_type", 0);
        phone = getIntent().getStringExtra("set_pwd_phone");
        code = getIntent().getStringExtra("set_pwd_code");

        findViewById(R.id.access_set_pwd_back).setOnClickListener(this);
        firstPwdEt = findViewById(R.id.access_set_pwd_et1);
        secondPwdEt = findViewById(R.id.access_set_pwd_et2);
        firstPwdIv = findViewById(R.id.access_set_pwd_iv1);
        secondPwdIv = findViewById(R.id.access_set_pwd_iv2);

        firstPwdIv.setOnClickListener(this);
        secondPwdIv.setOnClickListener(this);
        findViewById(R.id.access_set_pwd_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ClickTracker tracker = ClickTracker.INSTANCE;
        // Back, both eye icons and confirm all share this listener and are told apart by view id.
        if (v.getId() == R.id.access_set_pwd_back) {
            finish();
        } else if (v.getId() == R.id.access_set_pwd_iv1) {
            // The flag is flipped before showOrHidePwd, so the method receives the new state.
            isFirstShowPwd = !isFirstShowPwd;
            showOrHidePwd(isFirstShowPwd, firstPwdIv, firstPwdEt);
        } else if (v.getId() == R.id.access_set_pwd_iv2) {
            isSecondShowPwd = !isSecondShowPwd;
            showOrHidePwd(isSecondShowPwd, secondPwdIv, secondPwdEt);
        } else if (v.getId() == R.id.access_set_pwd_confirm) {
            String firstPwd = firstPwdEt.getText().toString();
            String secondPwd = secondPwdEt.getText().toString();
            submitPwd(firstPwd, secondPwd);
        }
    }

    /**
     * 显示 or 隐藏 密码
     */
    private void showOrHidePwd(boolean isShow, ImageView passImageView, EditText passEditText) {
        // Shown fields use the visible-password variation; hidden fields use text class combined
        // with the password variation to mask input.
        if (isShow) {
            passImageView.setImageResource(R.mipmap.access_show_pwd);
            passEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passImageView.setImageResource(R.mipmap.access_hide_pwd);
            passEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Moves the caret after the last character, e.g. to 5 for "abc12", so typing after a
        // toggle appends. An empty field is skipped.
        if (!TextUtils.isEmpty(passEditText.getText().toString())) {
            passEditText.setSelection(passEditText.getText().toString().length());
        }
    }

    /**
     * 提交设置密码
     */
    private void submitPwd(String firstPwd, String secondPwd) {
        // Checks run in a fixed order: first field empty, then second empty, then mismatch. Only
        // the first failure is reported. The values are compared exactly, with no trimming and no
        // length rule.
        if (TextUtils.isEmpty(firstPwd)) {
            firstPwdEt.setFocusable(true);
            firstPwdEt.setFocusableInTouchMode(true);
            AccessToastUtils.toastMsg(getString(R.string.access_pwd_null));
            return;
        }
        if (TextUtils.isEmpty(secondPwd)) {
            secondPwdEt.setFocusable(true);
            secondPwdEt.setFocusableInTouchMode(true);
            AccessToastUtils.toastMsg(getString(R.string.access_set_pwd_hint_again));
            return;
        }
        // A mismatch marks the second field focusable, treating it as the one to re-enter.
        if (!TextUtils.equals(firstPwd, secondPwd)) {
            secondPwdEt.setFocusable(true);
            secondPwdEt.setFocusableInTouchMode(true);
            AccessToastUtils.toastMsg(getString(R.string.access_set_pwd_hint2));
            return;
        }
        // type is forwarded unchanged from the intent, so the same call serves whatever flow
        // launched this screen.
        LoginHttpUtils.getInstance().setPwd(phone, code, firstPwd, type, new HttpCallback() {
            @Override
            public void successCallback(String result, Object tag) {
                AccessResponse<Object> response = new Gson().fromJson(result, new TypeToken<AccessResponse<Object>>() {
                }.getType());
                if (response == null) {
                    return;
                }
                // The server message is shown on both success and failure codes.
                AccessToastUtils.toastMsg(response.getMsg());
                if (response.getCode() == 200 || response.isSuccess()) {
                    // Success requires a 200 code or the success flag. On any other response the
                    // user stays on this screen and can retry.
                    finish();
                }
            }

            @Override
            public void failCallback(Exception e) {
                // On network or request failure, the exception message is toasted as is.
                AccessToastUtils.toastMsg(e.getMessage());
            }
        });
    }
}
