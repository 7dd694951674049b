/*
 * Builds its form in code (title, phone, code button, code, new password, submit) and wires the
 * two buttons. One button asks the login service to send an SMS code to the phone. The other sends
 * phone, new password and code to resetPassword and closes the screen on success. The phone field
 * starts with the account passed in the intent. Both requests are scheduled by TransformUtils and
 * added to the base activity's mCompositeSubscription; their errors become a toast through
 * ErrorCodeUtil.handleCommon.
 */
package com.belrebex.qoffice.biz.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.common.ServiceManager;

/**
 * Sets a new password by SMS code: phone, code, new password. Callers open it with mode 2 (reset
 * password), the only mode it has.
 */
public class InputPhoneActivity extends AppBaseActivity {

    private EditText mPhone;
    private EditText mCode;
    private EditText mPassword;

    /**
     * Only the account goes into the intent, as the "account" extra that onCreate reads into the
     * phone field.
     */
    public static void startActivity(Context context, String account, int mode) {
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp in pixels, truncated by the cast: density 2.0 gives 32, and density 1.5 gives 24.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("重置密码");
        title.setTextSize(20);
        root.addView(title);
        mPhone = field(root, "请输入手机号", InputType.TYPE_CLASS_PHONE);
        // A missing extra yields null, and the field is left empty.
        mPhone.setText(getIntent().getStringExtra("account"));
        Button getCode = new Button(this);
        getCode.setText("获取验证码");
        root.addView(getCode);
        mCode = field(root, "请输入验证码", InputType.TYPE_CLASS_NUMBER);
        mPassword = field(root, "请输入新密码", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button submit = new Button(this);
        submit.setText("确定");
        root.addView(submit);
        setContentView(root);

        getCode.setOnClickListener(v -> sendCode());
        submit.setOnClickListener(v -> resetPassword());
    }

    private EditText field(LinearLayout root, String hint, int inputType) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setInputType(inputType);
        root.addView(editText);
        return editText;
    }

    private void sendCode() {
        String phone = mPhone.getText().toString().trim();
        // The trimmed text must have 11 characters and start with 1; a 10-digit number, or one
        // starting with 2, is refused before any request.
        if (phone.length() != 11 || !phone.startsWith("1")) {
            ToastUtil.show(this, "手机号格式不正确");
            return;
        }
        // The emitted value is ignored; success only shows the "sent" toast.
        mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().getLZCheckCode(phone)
                .compose(TransformUtils.schedule())
                .subscribe(token -> ToastUtil.show(this, "验证码已发送"),
                        e -> ErrorCodeUtil.handleCommon(e, (code, message) -> ToastUtil.show(this, message))));
    }

    private void resetPassword() {
        String phone = mPhone.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        // Unlike phone and code, the password is not trimmed, so leading or trailing spaces are
        // part of it.
        String password = mPassword.getText().toString();
        // Only empty fields are refused here, with one toast covering all three.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "请填写手机号、验证码和新密码");
            return;
        }
        // The dialog is closed on both the success path and the error path below.
        showProgressDialog();
        // Arguments follow ILoginManager.resetPassword's order: mobile, then password, then check
        // code.
        mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().resetPassword(phone, password, code)
                .compose(TransformUtils.completablesSchedule())
                .subscribe(() -> {
                    hideProgressDialog();
                    ToastUtil.show(this, "密码已重置，请重新登录");
                    finish();
                }, e -> {
                    hideProgressDialog();
                    ErrorCodeUtil.handleCommon(e, (errCode, message) -> ToastUtil.show(this, message));
                }));
    }
}
