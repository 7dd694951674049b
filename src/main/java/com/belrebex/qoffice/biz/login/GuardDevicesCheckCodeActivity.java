/*
 * Collects the check code sent to the given phone and, once it is verified, logs in with the
 * phone, password and checked flag passed in. The code input mCodeView, inherited from
 * CodeBaseActivity, is mirrored one character per box into six text views. check keeps the next
 * button in step with the input and submits on its own at six characters. Submitting hides the
 * keyboard and rejects an empty code locally. Otherwise it calls verifyCheckCode with the value
 * from AppCommonUtils.getCheckGuardDevice, and any failure shows the wrong-code message.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class GuardDevicesCheckCodeActivity extends CodeBaseActivity implements View.OnClickListener {

    @BindView(R.id.next_step)
    Button mNextStep;
    /**
     * Ids of the six display boxes, in the order characters fill them; the array's length sets how
     * many boxes initView collects.
     */
    private int mTvIds[] = {R.id.tvOne, R.id.tvTwo,R.id.tvThree,R.id.tvFour,R.id.tvFive,R.id.tvSix};
    /**
     * Filled in initView in mTvIds order, so index i shows character i of the code.
     */
    private ArrayList<TextView> mTextViews = new ArrayList<>();
    private boolean isChecked;
    /**
     * Password from the intent, passed unchanged to login after verification.
     */
    private String strPassWd;

    public static void startActivity(Activity activity, String phone, String password, boolean isChecked) {
        Intent intent = new Intent(activity, GuardDevicesCheckCodeActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("password",password);
        intent.putExtra("isChecked",isChecked);
        activity.startActivityForResult(intent,111);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_get_code_commonly_devices;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        strPassWd = getIntent().getStringExtra("password");
        isChecked = getIntent().getBooleanExtra("isChecked",false);
        // Sets the inherited rememberedAccountsMap from stored account info before initBase and
        // initView run.
        rememberedAccountsMap = CommonUtils.loadRememberedAccountInfo();
        initBack();
        initBase();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // The watcher is added before the boxes are collected; a change fired in between would
        // loop over an empty list and show nothing.
        mCodeView.addTextChangedListener(mFullVerifyCodeWatcher);
        for (int i = 0; i < mTvIds.length; i++) {
            mTextViews.add((TextView) findViewById(mTvIds[i]));
        }

    }

    @OnClick(R.id.next_step)
    void next() {
        // Runs both from the button and from check's auto-submit.
        CommonUtils.hideSoftKeyBoard(this,mCodeView);
        judgeCodeIsReasonable();
    }

    @OnClick(R.id.tvLinear)
    void touchCode(){
        // Makes the code input focusable and focused so the soft keyboard opened next types into
        // it.
        mCodeView.setFocusable(true);
        mCodeView.setFocusableInTouchMode(true);
        mCodeView.requestFocus();
        //打开软键盘
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void judgeCodeIsReasonable() {
        // Spaces are stripped before the empty test, so ' 1 2 ' becomes '12' and a code of only
        // spaces counts as empty.
        String verifyCode = mCodeView.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(verifyCode)) {
            showToast(getString(R.string.please_write_right_code));
        } else {
            showProgressDialog();
            // Once the code is verified this device is trusted, and the login is run again.
            String phone = getIntent().getStringExtra("phone");
            // The login runs only when the completable completes; only the error branch hides the
            // progress dialog here.
            mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager()
                    .verifyCheckCode(phone, verifyCode, AppCommonUtils.getCheckGuardDevice(this))
                    .compose(TransformUtils.completablesSchedule())
                    .subscribe(() -> login(phone, strPassWd, isChecked, false), e -> {
                        hideProgressDialog();
                        // every failure comes as -1 (verifyCheckCode): the code was not right
                        showToast(getString(R.string.please_write_right_code));
                    }));
        }
    }

    @Override
    protected void check() {
        // Strips spaces the same way judgeCodeIsReasonable does, so both agree on what counts as
        // empty.
        String string = mCodeView.getText().toString().replace(" ","");
        if (TextUtils.isEmpty(string)) {
            mNextStep.setEnabled(false);
            // An empty code disables next and sets its text color to #f6f6f6.
            mNextStep.setTextColor(Color.parseColor("#f6f6f6"));
        } else {
            mNextStep.setEnabled(true);
        }

        // Exactly six stripped characters submits at once; typing the sixth digit of '123456'
        // calls next without a tap, while any other length does not.
        if (string.length() == 6) {
            next();
        }
    }

    private TextWatcher mFullVerifyCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every box is cleared first so deleted characters do not linger; going from '1234' to
            // '123' blanks the fourth box.
            for (int i = 0; i < mTextViews.size(); i++) {
                mTextViews.get(i).setText("");
            }
            for (int i = 0; i < s.length(); i++) {
                // Characters beyond the number of boxes are not shown.
                if (i < mTextViews.size()) {
                    mTextViews.get(i).setText(s.charAt(i) + "");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
