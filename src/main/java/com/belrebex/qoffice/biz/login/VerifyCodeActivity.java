/*
 * Screen where the user types a code sent to the account's phone, in one of five flows chosen by
 * an int in the launching intent. onCreate sets the title and button text for the flow, ties the
 * input length to the submit button, and resumes any resend cooldown saved by an earlier instance.
 * getCode starts the 60-second cooldown and requests a code. complete either checks the code and
 * passes the result to SecurityModifyActivity, or, for account removal, logs the user off and logs
 * the device back in. The cooldown lives in count and countDownTimer, and onDestroy writes it to
 * shared preferences so it survives leaving the screen.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.net.NetHelper;
import com.belrebex.base.net.SimpleRXCallback;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.eventbus.EventOrgChange;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.minisinglesdk.myminipopfunction.FloatViewShowHelperUtils;
import com.belrebex.protocol.baaslogin.LogOffUserReq;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.common.ServiceManager;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class VerifyCodeActivity extends AppBaseActivity {

    /**
     * Flow codes carried in the "type" intent extra. onCreate picks labels from them, and only
     * TYPE_DESTROY_ACCOUNT takes different network calls in getCode and complete.
     */
    public static final int TYPE_MODIFY_PHONE = 1;
    public static final int TYPE_MODIFY_ACCOUNT = 2;
    public static final int TYPE_MODIFY_PASSWORD = 3;
    public static final int TYPE_MODIFY_NICKNAME = 4;
    public static final int TYPE_DESTROY_ACCOUNT = 5;


    @BindView(com.belrebex.uban.R.id.phone_number)
    TextView tvPhone;
    @BindView(com.belrebex.uban.R.id.title_bar)
    TitleTopBar titleTopBar;
    @BindView(com.belrebex.uban.R.id.et_code)
    EditText etCode;
    @BindView(com.belrebex.uban.R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.next_step)
    CustomizedButton cbSubmit;
    /**
     * Flow code read from the intent in onCreate. A missing extra falls back to TYPE_MODIFY_PHONE.
     */
    int mType;
    /**
     * Resend cooldown in milliseconds, so 60 seconds between code requests.
     */
    public static final int GET_VERIFY_CODE_SPACE_TIME = 60000;

    /**
     * Preference keys for the remaining cooldown and the time it was saved. Every flow shares
     * them, so a cooldown started in one flow also blocks resending in another.
     */
    private final String KEY_TIMER_COUNT = "key_timer_count";
    private final String KEY_TIMER_STAMP = "key_timer_stamp";

    protected CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the cooldown. Each tick updates it, onFinish sets it to 0, and
     * onDestroy saves it.
     */
    private long count;

    /**
     * Opens this screen for the flow given by type, which should be one of the TYPE_ constants.
     */
    public static void startActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, VerifyCodeActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mType = getIntent().getIntExtra("type", VerifyCodeActivity.TYPE_MODIFY_PHONE);
        switch (mType) {
            case TYPE_MODIFY_PHONE:
                titleTopBar.setTitle("变更手机号");
                cbSubmit.setText("完成");
                break;
            case TYPE_MODIFY_ACCOUNT:
                titleTopBar.setTitle("安全验证");
                cbSubmit.setText("验证");
                break;
            case TYPE_MODIFY_PASSWORD:
                titleTopBar.setTitle("密码管理");
                cbSubmit.setText("验证");
                break;
            case TYPE_MODIFY_NICKNAME:
                titleTopBar.setTitle("安全验证");
                cbSubmit.setText("验证");
                break;
            case TYPE_DESTROY_ACCOUNT:
                titleTopBar.setTitle("账号注销");
                cbSubmit.setText("完成");
                break;
            default:
                break;
        }
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only at exactly four characters, so typing a fifth or deleting
                // one disables it again.
                if (s.length() == 4) {
                    cbSubmit.setEnabled(true);
                } else {
                    cbSubmit.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Shows the same phone number that the code request and the verify call send.
        tvPhone.setText(AccountManager.getInstance().getPhone());

        // remaining countdown carried over from the last visit, rounded down to whole seconds
        count = (SharePrefsManager.getInstance().getLong(KEY_TIMER_COUNT)
                - (AccountManager.getInstance().getNowTime()
                - SharePrefsManager.getInstance().getLong(KEY_TIMER_STAMP)))
                / 1000 * 1000;

        // Worked example: a saved count of 45000, saved 12300 ms ago, gives 32700, which truncates
        // to 32000. The button then shows 32 and a 32-second timer starts. If more time has passed
        // than was saved, the result is zero or negative and no timer starts.
        if (count > 0) {
            tvGetCode.setEnabled(false);
            tvGetCode.setText(getString(R.string.code_message, count / 1000 + ""));
            tvGetCode.setTextColor(getResources().getColor(com.belrebex.push.R.color.c_gray4));
            tvGetCode.setBackgroundResource(com.belrebex.uban.R.drawable.gray_solid_round4);
            createTimer(count);
        }

    }

    @OnClick(com.belrebex.uban.R.id.tv_get_code)
    void getCode() {
        String phone = AccountManager.getInstance().getPhone();
        // The timer starts before the request, so the button is disabled at once and a second tap
        // cannot send again. Each error path calls cancelTimer to re-enable it.
        createTimer(GET_VERIFY_CODE_SPACE_TIME);

        if (mType == TYPE_DESTROY_ACCOUNT) {
            //注销获取验证码
            sendDestroyAccountCode();
        } else {
            mCompositeSubscription.add(ServiceManager.getInstance()
                    .getLoginManager().getLZCheckCode(phone)
                    .compose(TransformUtils.schedule())
                    .subscribeWith(new LoginDisposableObserver<String>(this) {
                        @Override
                        public void onNext(String o) {
                            // Success only closes the progress dialog, and the value in o is not
                            // used.
                            hideProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgressDialog();
                            // Stops the cooldown so the user can retry right away, then lets the
                            // base observer handle the error.
                            cancelTimer();
                            super.onError(e);
                        }
                    }));
        }


    }

    /**
     * Replaces any running timer so that only one drives the button. count is the duration in
     * milliseconds, with a tick every second.
     */
    protected void createTimer(final long count) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Set before start so the label is correct before the first tick arrives.
        tvGetCode.setText(getString(R.string.code_message, String.valueOf(count / 1000)));

        countDownTimer = new CountDownTimer(count, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Skips all view updates once isFinished() returns true.
                if (isFinished()) {
                    return;
                }

                // Keeps the field in step with the timer so onDestroy saves the real remaining
                // time.
                VerifyCodeActivity.this.count = millisUntilFinished;
                String text = String.valueOf(millisUntilFinished / 1000);
                tvGetCode.setText(getString(R.string.code_message, text));
                tvGetCode.setEnabled(false);
                tvGetCode.setTextColor(getResources().getColor(com.belrebex.push.R.color.c_gray4));
                tvGetCode.setBackgroundResource(com.belrebex.uban.R.drawable.gray_solid_round4);

            }

            @Override
            public void onFinish() {
                // Zero here means the next visit computes a remainder that is not positive and
                // starts no timer.
                VerifyCodeActivity.this.count = 0;
                tvGetCode.setText("重新获取验证码");
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(com.belrebex.push.R.color.c_white));
                tvGetCode.setBackgroundResource(com.belrebex.uban.R.drawable.brand_solid_round4);
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops the cooldown and restores the enabled resend button. Unlike onFinish, it does not
     * reset count.
     */
    final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        tvGetCode.setEnabled(true);
        tvGetCode.setText("重新获取验证码");
        tvGetCode.setTextColor(getResources().getColor(com.belrebex.push.R.color.c_white));
        tvGetCode.setBackgroundResource(com.belrebex.uban.R.drawable.brand_solid_round4);
    }

    @Override
    protected void onDestroy() {
        // Saves the remaining time and the moment it was saved, which onCreate subtracts to resume
        // the cooldown. This runs before cancelTimer, which stops the timer and resets the button.
        SharePrefsManager.getInstance().putLong(KEY_TIMER_COUNT, count);
        SharePrefsManager.getInstance().putLong(KEY_TIMER_STAMP, AccountManager.getInstance().getNowTime());
        cancelTimer();
        super.onDestroy();
    }

    @OnClick(R.id.next_step)
    void complete() {
        String phone = AccountManager.getInstance().getPhone();
        String code = etCode.getText().toString().trim();

        // Account removal skips the separate verify step and sends the typed code straight in the
        // log-off request.
        if (mType == TYPE_DESTROY_ACCOUNT) {
            //注销
            destroyAccount(code);
        } else {
            // For every other flow, the reply string o goes to SecurityModifyActivity together
            // with mType, and this screen closes.
            mCompositeSubscription.add(ServiceManager.getInstance()
                    .getLoginManager().verifyLZCheckCode(phone, code)
                    .compose(TransformUtils.schedule())
                    .subscribeWith(new LoginDisposableObserver<String>(this) {

                        @Override
                        public void onNext(String o) {
                            hideProgressDialog();
                            SecurityModifyActivity.startActivity(VerifyCodeActivity.this, o, mType);
                            finish();
                        }
                    }));
        }
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_verify_code;
    }

    /**
     * 发送注销验证码
     */
    private void sendDestroyAccountCode() {
        // Only errors are handled here: the message is shown as a toast and the cooldown is
        // cancelled so the user can ask again.
        NetHelper.netRequest(mCompositeSubscription,
                ServiceManager.getInstance()
                        .getLoginManager()
                        .sendLogOffCheckCode(AccountManager.getInstance().getPhone()),
                new SimpleRXCallback<Boolean>() {
                    @Override
                    public void error(Throwable e) {
                        ErrorCodeUtil.handleCommon(e, (code, message) -> {
                            ToastUtil.show(VerifyCodeActivity.this, message);
                        });
                        cancelTimer();
                    }
                }
        );
    }

    /**
     * 注销操作
     */
    private void destroyAccount(String checkCode) {
        // The request carries the phone, the typed code, an app version, a device id from
        // CommonUtils.getImei, the device model and a fixed OS name.
        LogOffUserReq req = new LogOffUserReq();
        req.setMobile(AccountManager.getInstance().getPhone());
        req.setCheckCode(checkCode);
        req.setAppVersion("2.6.9");
        req.setDeviceId(CommonUtils.getImei(this));
        req.setModel(Build.MODEL);
        req.setOs("android");

        showProgressDialog("正在注销");
        NetHelper.netRequest(mCompositeSubscription,
                ServiceManager
                        .getInstance()
                        .getLoginManager()
                        .logOffUser(req),
                new SimpleRXCallback<Boolean>() {

                    @Override
                    public void success(Boolean aBoolean) {
                      // Swaps the log-off dialog for the sign-out loading dialog, which stays up
                      // until deviceLogin answers.
                      hideProgressDialog();
                        showProgressDialog(getString(R.string.unlogin_loading));
                        // Clears the floating view before the device logs back in.
                        FloatViewShowHelperUtils.getInstance().FloatClear();
                        mCompositeSubscription.add(ServiceManager.getInstance()
                                .getLoginManager().deviceLogin()
                                .compose(TransformUtils.schedule())
                                .subscribeWith(new DisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean o) {
                                        List<Long> orgIds =
                                                OrgHelper.getInstance().getAllOrgIds();
                                        // Selects the first org id when any exist. An empty list
                                        // skips selection.
                                        if (orgIds.size() > 0) {
                                            ServiceManager.getInstance()
                                                    .getLoginManager().firstSelectOrg(orgIds.get(0));
                                        }
                                        // Posted sticky, so subscribers that register later still
                                        // receive the latest org change.
                                        EventBus.getDefault().postSticky(new EventOrgChange());
                                        MainActivity.startActivity(VerifyCodeActivity.this);
                                        hideProgressDialog();
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed device login still moves on to MainActivity the
                                        // same way, just without selecting an org.
                                        EventBus.getDefault().postSticky(new EventOrgChange());
                                        MainActivity.startActivity(VerifyCodeActivity.this);
                                        hideProgressDialog();
                                        finish();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                }));
                    }

                    @Override
                    public void error(Throwable e) {
                        // On log-off failure the dialog closes and the user stays on this screen
                        // to retry.
                        hideProgressDialog();
                        ErrorCodeUtil.handleCommon(e, (code, message) -> {
                            ToastUtil.show(VerifyCodeActivity.this, message);
                        });
                    }
                });
    }
}
