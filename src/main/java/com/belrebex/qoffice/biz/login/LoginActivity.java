/*
 * Drives the sign-in screen, which offers three routes: account and password, phone number and SMS
 * code, or WeChat through OnAccessLoginSDK. Each route first checks that the user agreed to the
 * protocol, both in a per-device record kept by AccountManager and in the on-screen checkbox, and
 * only then calls the LoginManager from ServiceManager. Text watchers and focus listeners keep the
 * submit button, the hints, the underline colours and the remembered-account autofill in step with
 * what the user types. A delayed Handler swaps between the full logo layout and a compact title
 * bar as the soft keyboard opens and closes, and a CountDownTimer rate-limits requests for SMS
 * codes. Callers can pass success and cancel callbacks through static fields, which are cleared in
 * onDestroy.
 */
package com.belrebex.qoffice.biz.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velmedor.login.api.OnAccessLoginSDK;
import com.velmedor.login.callback.WechatLoginListener;
import com.belrebex.base.component.aace.ConnectHolder;
import com.belrebex.base.component.aace.wrapper.MutableString;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.base.core.widget.dialog.ProtocolDialog;
import com.belrebex.base.core.widget.dialog.SlideVerifyDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.thread.task.AsyncTask;
import com.belrebex.component.util.Md5Util;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.core.widget.dialog.ListDialog;
import com.belrebex.protocol.baaslogin.BaasLoginRsp;
import com.belrebex.protocol.baaslogin.LZUserStatus;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.YbApplication;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

/**
 * Implements the two ProtocolDialog listener interfaces so that showProtocolDialog can pass this
 * activity as both the confirm and the cancel handler.
 */
public class LoginActivity extends LoginBaseActivity implements View.OnClickListener, ProtocolDialog.onConfirmListener, ProtocolDialog.onCancelListener {
    @BindView(R.id.userhead)
    SimpleDraweeView mUserIcon;
    @BindView(R.id.title_userhead)
    AvatarImageView mTitleHeader;
    @BindView(R.id.title_username)
    TextView mTitleName;

    @BindView(R.id.tvPhone)
    EditText mEtPhone;
    @BindView(R.id.clear_phone_number)
    ImageView mClearPhoneContentBtn;
    @BindView(R.id.name_line)
    View nameLine;
    @BindView(R.id.tvPasswd)
    EditText mEtPasswd;
    @BindView(R.id.fi_show_pwd)
    FontIcon fiShowPwd;
    @BindView(R.id.clear_password_content)
    ImageView mClearPasswordContentBtn;
    @BindView(R.id.ib_submit)
    CustomizedButton submit;
    @BindView(R.id.tv_cannot_login)
    TextView moreLogin;
    @BindView(R.id.register_checkcode)
    EditText mEtCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.password_layout)
    LinearLayout passwordLayout;
    @BindView(R.id.code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.rlLoginContainer)
    View llLoginContainer;
    @BindView(R.id.content_layout)
    View mContentLayout;
    @BindView(R.id.title_layout)
    View mTitleLayout;
    @BindView(R.id.login_slogan)
    View slogan;

    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;



    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.code_line)
    View codeLine;



    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Holds the account read from the "lastestLoginAccount" preference after Base64 decoding in
     * loadLastestAccount.
     */
    String lastestAccount;

    public final String TAG = "LoginActivity";

    /**
     * Set by the phone watcher when a remembered password was filled in for an 11-digit number
     * starting with "1". It is cleared whenever the account changes or either secret field becomes
     * empty, and clickSubmit passes it to judgeIsAllowedToLogin.
     */
    protected boolean isMd5;

    private boolean isChecked = false;
    boolean showPwd = false;
    /**
     * Selects the login mode: false (the start value) shows the SMS-code layout, and true shows
     * the password layout. It is toggled only by the moreLogin listener set in onResume.
     */
    private boolean pwdLogin = false;
    /**
     * Receives the keyboard-state messages posted by the global layout listener in initViews: what
     * 0 means the keyboard is up, and what 1 means it is down.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are delayed 200 ms, so the activity may already be finishing when one
            // arrives; touching its views then is skipped.
            if (isFinished()) return;
            switch (msg.what) {
                // When the keyboard is up, the large content block and the slogan are hidden and
                // the compact title bar with avatar and name is shown.
                case 0:
                    mContentLayout.setVisibility(View.GONE);
                    mTitleLayout.setVisibility(View.VISIBLE);
                    slogan.setVisibility(View.GONE);
                    break;
                case 1:
                    mContentLayout.setVisibility(View.VISIBLE);
                    mTitleLayout.setVisibility(View.GONE);
                    slogan.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };



    /**
     * Preference key that onCreate removes on every launch of this screen.
     */
    static final String KEY_USER_TAB = "user_tab";

    /**
     * At most one timer is live. createTimer cancels any previous one before starting another, and
     * cancelTimer nulls it and resets the "get code" button.
     */
    protected CountDownTimer countDownTimer;


    /**
     * Runs after every edit of the account field. It sets the bold style, re-evaluates the submit
     * button, looks for a remembered password and loads the cached avatar and nickname for the new
     * text.
     */
    TextWatcher mPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                mEtPhone.setTypeface(Typeface.DEFAULT);
            } else {
                mEtPhone.setTypeface(Typeface.DEFAULT_BOLD);
            }
            String account = mEtPhone.getText().toString();
            checkLoginBtnClickable();
            // Reset first, so a flag set for an earlier account never carries over to the one now
            // typed.
            isMd5 = false;
            boolean find = false;
            // The remembered map is keyed by account. For example, typing "13800000000" with a
            // stored password fills the password and sets isMd5, because the key has 11 characters
            // and starts with "1". A stored entry for "alice" fills the password but leaves isMd5
            // false.
            for (String key : rememberedAccountsMap.keySet()) {
                if (key.equals(account)) {
                    String pwd = rememberedAccountsMap.get(account);
                    if (!TextUtils.isEmpty(pwd)) {
                        mEtPasswd.setText(pwd);
                        if (account.length() == 11 && account.startsWith("1")) {
                            isMd5 = true;
                        }
                        find = true;
                        break;
                    }
                }
            }
            loadUserInfo(account);
            // If no stored password matched, the password field is emptied and the default logo
            // and app name are shown. This can override avatar info that loadUserInfo just set.
            if (!find) {
                mEtPasswd.setText("");
                setDefault();
            }
        }
    };


    /**
     * Tracks the protocol checkbox for this screen instance only. The persisted per-device
     * agreement is kept separately in AccountManager.getReadProtocol.
     */
    private boolean agreeProtocol = false;




    /**
     * All the starters use FLAG_ACTIVITY_CLEAR_TOP, so if a LoginActivity is already in the task,
     * the activities above it are cleared rather than a second login screen being stacked on top.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The callback travels through IntentWrapper under "login_callback". onCreate reads it back
     * into the static loginCallback field, and its presence makes the back button visible.
     */
    public static void startActivity(Context context, com.belrebex.base.core.Callback loginCallback) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        IntentWrapper.putExtra(intent, "login_callback", loginCallback);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, com.belrebex.base.core.Callback loginCallback,  com.belrebex.base.core.Callback cancelCb) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        IntentWrapper.putExtra(intent, "login_callback", loginCallback);

        IntentWrapper.putExtra(intent, "cancel_callback", cancelCb);

        context.startActivity(intent);
    }

    public static void startRegisterActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("register", true);
        context.startActivity(intent);
    }

    /**
     * fromWhere and phone are read in onCreate. A non-null fromWhere skips the redirect for
     * logged-in users and clears the remembered-account preference, and phone pre-fills the
     * account field in initViews.
     */
    public static void startActivity(Context context, String fromWhere, String mobile) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("phone", mobile);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, ForwardMessageVo vo) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("messageVo", vo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBack();

        AppCommonUtils.disableCopyAndPaste(mEtPhone);
        AppCommonUtils.disableCopyAndPaste(mEtPasswd);

        EventBus.getDefault().removeAllStickyEvents();
        AccountManager.getInstance().getToken();



        messageVo = getIntent().getParcelableExtra("messageVo");
        activityFrom = getIntent().getStringExtra("fromWhere");
        loginCallback = (com.belrebex.base.core.Callback) IntentWrapper.getExtra(getIntent(), "login_callback");
        cancelCallback = (com.belrebex.base.core.Callback) IntentWrapper.getExtra(getIntent(), "cancel_callback");

        // The back button is shown only when a caller supplied a success callback.
        if (loginCallback != null) {
            mBack.setVisibility(View.VISIBLE);
        }

        // A user who is already logged in and who opened this screen without fromWhere goes
        // straight to MainActivity. Returning here skips EventBus registration and all view setup.
        if (AccountManager.getInstance().isRealLogin() && TextUtils.isEmpty(activityFrom)) {
            MainActivity.startActivity(this);
            finish();
            return;
        }
        // Registration comes after the early return, so a redirected instance never subscribes.
        EventBus.getDefault().register(this);

        setDefault();

        // Any caller-supplied origin wipes the stored "rememberedAccountInfo" string, and this
        // happens before loadRememberedAccountInfo runs below.
        if (activityFrom != null) {
            SharePrefsManager.getCommonInstance().putString("rememberedAccountInfo", "");
        }

        SharePrefsManager.getCommonInstance().editor().remove(KEY_USER_TAB).apply();

        mobile = getIntent().getStringExtra("phone");
        // Must run before initViews, because initViews may call setText on the phone field, which
        // fires mPhoneWatcher, and that watcher iterates rememberedAccountsMap.
        rememberedAccountsMap = CommonUtils.loadRememberedAccountInfo();

        switchEnv();

        initViews();

        // Any live connection held by ConnectHolder is shut down on a background task rather than
        // on the UI thread.
        if (ConnectHolder.get().isConnected()) {
            AsyncTask.start(() -> ConnectHolder.get().shutdownConnect());
        }



        fiShowPwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Switches between the visible-password and the masked input types. Changing the
                // input type can move the cursor, so it is put back at the end of the text each
                // time.
                showPwd = !showPwd;
                if (showPwd) {
                    fiShowPwd.setUnicode(R.string.fa_eye_open);
                    mEtPasswd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtPasswd.setSelection(mEtPasswd.getText().length());
                } else {
                    fiShowPwd.setUnicode(R.string.fa_eye);
                    mEtPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtPasswd.setSelection(mEtPasswd.getText().length());
                }
            }
        });

        // The checkbox always starts unchecked on creation, even when this device already agreed
        // before. The user must tick it again each time.
        agreeProtocol = false;
        ivAgree.setImageResource(R.drawable.contacts_unselect);
        ivAgree.setOnClickListener(v -> {
            agreeProtocol = !agreeProtocol;
            ivAgree.setImageResource(
                    agreeProtocol ? R.drawable.contacts_select : R.drawable.contacts_unselect);
            if (agreeProtocol) {
                // When the box is ticked on a device that has no stored agreement, the protocol
                // dialog opens in mandatory mode. Confirming it records the agreement, and
                // cancelling it with a click unticks the box again.
                boolean agree = false;
                HashMap<String, Boolean> hashMap = AccountManager.getInstance().getReadProtocol();
                for(String key: hashMap.keySet()){
                    if(key.equals(CommonUtils.getImei(YbApplication.getInstance()))){
                        agree = hashMap.get(CommonUtils.getImei(YbApplication.getInstance()));
                        break;
                    }
                }
                if(!agree){
                    showProtocolDialog(true);
                }
            }
        });

        tvProtocol.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Looks up the current device's entry in the read-protocol map. A missing key
                // leaves agree false.
                boolean agree = false;
                HashMap<String, Boolean> hashMap = AccountManager.getInstance().getReadProtocol();
                for(String key: hashMap.keySet()){
                    if(key.equals(CommonUtils.getImei(YbApplication.getInstance()))){
                        agree = hashMap.get(CommonUtils.getImei(YbApplication.getInstance()));
                        break;
                    }
                }
                // Without a stored agreement the dialog opens in mandatory mode. Otherwise it
                // opens as a plain, non-mandatory view of the protocol.
                if(!agree){
                    showProtocolDialog(true);
                    return;
                }
                showProtocolDialog(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideProgressDialog();
        // The listener is set again on every resume. Each tap flips pwdLogin and swaps the labels,
        // the input type, the visible layout and the hint, and it clears the field of the mode
        // being entered.
        moreLogin.setOnClickListener(v -> {
            pwdLogin = !pwdLogin;
            if (pwdLogin) {
                tvAccount.setText("账号");
                tvPassword.setText("密码");
                // Password mode accepts any text account, while SMS mode limits the phone field to
                // digits.
                mEtPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                mEtPasswd.setText("");
                passwordLayout.setVisibility(View.VISIBLE);
                codeLayout.setVisibility(View.GONE);
                moreLogin.setText("短信登录");
                // codeLine is shared by both modes, so its colour follows whichever of the
                // password or code fields currently has focus.
                if(mEtPasswd.isFocused()){
                    mEtPasswd.setHint("");
                    codeLine.setBackgroundResource(R.color.c_brand);
                }else{
                    mEtPasswd.setHint(getString(R.string.hint_plz_enter_passwd));
                    codeLine.setBackgroundResource(R.color.c_gray1);
                }
            } else {
                tvAccount.setText("手机号码");
                tvPassword.setText("验证码");
                mEtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                mEtCode.setText("");
                passwordLayout.setVisibility(View.GONE);
                codeLayout.setVisibility(View.VISIBLE);
                moreLogin.setText("密码登录");
                if(mEtCode.isFocused()){
                    mEtCode.setHint("");
                    codeLine.setBackgroundResource(R.color.c_brand);
                }else{
                    mEtCode.setHint(getString(R.string.inputs_the_verification_code));
                    codeLine.setBackgroundResource(R.color.c_gray1);
                }
            }
            // Only an unfocused phone field shows a hint, which matches how mPhoneFocusLinster
            // clears the hint on focus.
            if(!mEtPhone.isFocused()){
                if(pwdLogin){
                    mEtPhone.setHint(getString(R.string.hint_plz_enter_phone_number));
                }else{
                    mEtPhone.setHint(getString(R.string.hint_plz_enter_mobile));
                }
            }

        });
    }

    @Override
    public void onBackPressed() {
        // The cancel callback fires before the activity is closed, but only through the back key.
        if (cancelCallback != null) {
            cancelCallback.call();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Both callbacks are static, so clearing them here stops a finished screen's callbacks
        // from being picked up by a later launch.
        loginCallback = null;
        cancelCallback = null;
        cancelTimer();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getColor() {
        return getResources().getColor(R.color.c_white);
    }


    @Override
    public int provideLayout() {
        return R.layout.activity_login;
    }


    public void initViews() {

        mEtPhone.setOnFocusChangeListener(mPhoneFocusLinster);
        mEtPhone.addTextChangedListener(mPhoneWatcher);

        mEtPasswd.setOnFocusChangeListener(mPasswordFocusLinster);
        mEtPasswd.addTextChangedListener(mPasswordWatcher);

        // The code field shares mPasswordWatcher, so typing in either field re-checks the submit
        // button, and emptying either one resets isMd5.
        mEtCode.addTextChangedListener(mPasswordWatcher);
        mEtCode.setOnFocusChangeListener(mCodeFocusLinster);

        // An explicit phone from the intent wins. Otherwise the last account saved under
        // "login_account" by a successful code login is restored. Either setText triggers
        // mPhoneWatcher.
        if (!TextUtils.isEmpty(mobile)) {
            mEtPhone.setText(mobile);
            mEtPhone.setSelection(mEtPhone.getText().toString().length());
        } else {
            String lastAccount = SharePrefsManager.getCommonInstance().getString("login_account");
            if (!TextUtils.isEmpty(lastAccount)) {
                mEtPhone.setText(lastAccount);
                mEtPhone.setSelection(mEtPhone.getText().toString().length());
            }
        }

        checkLoginBtnClickable();

        // Fires on every layout pass of the container, so it also notices when the keyboard opens
        // or closes.
        llLoginContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Pending messages are dropped first, so that only the state from the latest
                // layout pass is applied after the 200 ms delay.
                mHandler.removeMessages(0);
                mHandler.removeMessages(1);
                if (llLoginContainer == null || llLoginContainer.getRootView() == null) return;
                // a height gap of at least 100dp means the soft keyboard is shown
                int height = llLoginContainer.getRootView().getHeight() - llLoginContainer.getHeight();
                // The threshold is 100 dp in pixels. For example, at density 3.0 it is 300 px, so
                // a root height of 2000 with a container height of 1200 gives a gap of 800, which
                // posts message 0.
                float dpi = getResources().getDisplayMetrics().density * 100;
                if (height >= dpi) {
                    mHandler.sendEmptyMessageDelayed(0, 200);
                } else {
                    mHandler.sendEmptyMessageDelayed(1, 200);
                }
            }
        });
    }

    void loadLastestAccount() {

        lastestAccount = SharePrefsManager.getCommonInstance().getString("lastestLoginAccount");
        if (!TextUtils.isEmpty(lastestAccount)) {
            // The preference holds the account Base64-encoded. It is decoded before being shown
            // and before the remembered-password lookup.
            lastestAccount = new String(Base64.decode(lastestAccount, Base64.DEFAULT));
            mEtPhone.setText(lastestAccount);
            mEtPhone.setSelection(mEtPhone.getText().toString().length());
            // Unlike the phone watcher, this lookup only fills the password and does not set
            // isMd5.
            for (String key : rememberedAccountsMap.keySet()) {
                if (key.equals(lastestAccount)) {
                    String pwd = rememberedAccountsMap.get(lastestAccount);
                    if (!TextUtils.isEmpty(pwd)) {
                        mEtPasswd.setText(pwd);
                    }
                }
            }
        }
    }

    /**
     * 加载用户头像和用户昵称
     */
    void loadUserInfo(String phone) {
        // Cached profile data is stored under "file_info_new" plus the MD5 of the account, as
        // Base64 of "icon-nickname". An empty entry decodes to an empty string that splits into
        // one part, which falls back to setDefault.
        String md5 = Md5Util.getStringMD5(phone);
        String fileInfo = SharePrefsManager.getCommonInstance().getString("file_info_new" + md5, "");
        String result = new String(Base64.decode(fileInfo.getBytes(), Base64.DEFAULT));
        String[] strs = result.split("-");
        // Exactly two parts are needed. A value such as "a-b-c" splits into three and shows the
        // defaults.
        if (strs.length == 2) {
            String icon = strs[0];
            String nickname = strs[1];
            mTitleHeader.setLogInAvatar(nickname, icon);
            mTitleName.setText(nickname);
        } else {
            setDefault();
        }
    }

    private void setDefault() {
        mUserIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_logo));
        mTitleHeader.setImageDrawable(getResources().getDrawable(R.drawable.login_logo));
        mTitleName.setText(getResources().getString(R.string.app_name));
    }

    TextWatcher mPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field means any remembered MD5 password is gone, so the flag is cleared.
            if (s.length() <= 0) {
                isMd5 = false;
            }
            checkLoginBtnClickable();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    void checkLoginBtnClickable() {
        int accountLength = mEtPhone.getText().toString().trim().length();
        int passwordLength = mEtPasswd.getText().toString().trim().length();
        int codeLength = mEtCode.getText().toString().trim().length();
        // Whitespace-only input counts as empty after trim. The button is enabled when the account
        // has text and either the password or the code field has text, whichever mode is showing.
        if (accountLength > 0 && (passwordLength > 0 || codeLength > 0)) {
            submit.setEnabled(true);
        } else {
            submit.setEnabled(false);
        }
    }

    @OnClick(R.id.rl_container)
    void clickAll() {
        hideKeyBoard();
    }

    @OnClick(R.id.ib_submit)
    void clickSubmit() {
        // The first gate is the device-level agreement. Without it the mandatory protocol dialog
        // opens and nothing is submitted.
        boolean agree = false;
        HashMap<String, Boolean> hashMap = AccountManager.getInstance().getReadProtocol();
        for(String key: hashMap.keySet()){
            if(key.equals(CommonUtils.getImei(YbApplication.getInstance()))){
                agree = hashMap.get(CommonUtils.getImei(YbApplication.getInstance()));
                break;
            }
        }
        if(!agree){
            showProtocolDialog(true);
            return;
        }
        // The second gate is the on-screen checkbox for this session.
        if(!agreeProtocol){
            hideKeyBoard();
            ToastUtil.show(LoginActivity.this, "请先勾选同意用户协议");
            return;
        }
        // Disabled to block repeated taps while a request is in flight. It is re-enabled by
        // afterLogin, by the error handlers or by codeLogin's callbacks.
        submit.setEnabled(false);
        // Spaces are removed from anywhere in the account, not only from its ends.
        final String account = mEtPhone.getText().toString().replace(" ", "");
        if (pwdLogin) {
            String password = mEtPasswd.getText().toString().trim();
            judgeIsAllowedToLogin(account, password, isChecked, isMd5);
        } else {
            // The SMS route first asks the server about the user's status for this phone. Any
            // result goes on to codeLogin, and an error re-enables submit and shows the message.
            mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().checkLZUserState(account).compose(TransformUtils.schedule()).subscribeWith(new DisposableObserver<LZUserStatus>() {
                @Override
                public void onNext(LZUserStatus lzUserStatusRsp) {
                    codeLogin();
                }

                @Override
                public void onError(Throwable t) {
                    submit.setEnabled(true);
                    ErrorCodeUtil.handleCommon(t, (code, errMsg) -> ToastUtil.show(LoginActivity.this, errMsg));
                }

                @Override
                public void onComplete() {
                }
            }));
        }

    }

    @Override
    protected void afterLogin() {
        super.afterLogin();
        submit.setEnabled(true);
    }

    /**
     * Sends the phone and the SMS code. A success passes the returned flag to queryOrgList and
     * saves the account under "login_account" for the next launch's prefill.
     */
    final void codeLogin() {
        final String account = mEtPhone.getText().toString().replace(" ", "");
        final String code = mEtCode.getText().toString().trim();
        mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().codeLoginC(account, code).compose(TransformUtils.schedule()).subscribeWith(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean noOrg) {
                submit.setEnabled(true);
                queryOrgList(noOrg);
                SharePrefsManager.getCommonInstance().putString("login_account", account);
            }

            @Override
            public void onError(Throwable t) {
                submit.setEnabled(true);
                hideProgressDialog();
                ErrorCodeUtil.handleLogin(t, (errCode, errMsg) -> {
                    // Error code 340 shows a dialog whose action opens InputPhoneActivity with the
                    // account and 2, the same value as SET_PASSWORD. Every other error is only
                    // shown as a toast.
                    if (errCode == 340) {
                        DialogUtils.showSimpleDialog(LoginActivity.this, errMsg, () -> InputPhoneActivity.startActivity(LoginActivity.this, account,
                                2));
                    } else {
                        ToastUtil.show(LoginActivity.this, errMsg);
                    }
                });
            }

            @Override
            public void onComplete() {
                submit.setEnabled(true);
            }
        }));
    }

    @OnClick(R.id.clear_phone_number)
    void clickClearPhone() {
        mEtPhone.setText("");
        mClearPhoneContentBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.clear_password_content)
    void clickClearPsw() {
        mEtPasswd.setText("");
        mClearPasswordContentBtn.setVisibility(View.GONE);
    }


    @OnClick(R.id.tv_cannot_login)
    void clickMore() {
        // Menu entries are matched by position: 0 opens the network check, 1 calls the login
        // assistant, and 2 opens the help page in a web view. The dialog is dismissed after any
        // choice.
        String[] menuArray = getResources().getStringArray(R.array.login_help_menu);
        ListDialog listDialog = new ListDialog(this, menuArray);

        listDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        CheckNetActivity.startActivity(LoginActivity.this);
                        break;
                    case 1:
                        AppCommonUtils.callAssistantForLogin(LoginActivity.this);
                        break;
                    case 2:
                        CommonWebViewActivity.startActivity(LoginActivity.this, "https://statics.example/FAQ/login_help.html");
                        break;
                }
                listDialog.dismiss();
            }
        });

        listDialog.show();

    }

    @OnClick(R.id.ivWechat)
    void clickWeixin(){
        // Applies the same two protocol gates as clickSubmit before starting the WeChat flow.
        boolean agree = false;
        HashMap<String, Boolean> hashMap = AccountManager.getInstance().getReadProtocol();
        for(String key: hashMap.keySet()){
            if(key.equals(CommonUtils.getImei(YbApplication.getInstance()))){
                agree = hashMap.get(CommonUtils.getImei(YbApplication.getInstance()));
                break;
            }
        }
        if(!agree){
            showProtocolDialog(true);
            return;
        }
        if(!agreeProtocol){
            hideKeyBoard();
            ToastUtil.show(LoginActivity.this, "请先勾选同意用户协议");
            return;
        }
        showProgressDialog();
        // On success the SDK returns a code and data. The data is sent to weiXinLogin along with
        // device info, a fresh BaasLoginRsp and a MutableString, and a successful result goes on
        // to queryOrgList.
        OnAccessLoginSDK.Builder().loginByWechat(this, new WechatLoginListener() {
            @Override
            public void success(String code, String data) {
                Log.d(TAG, "s:"+code);
                BaasLoginRsp response = new BaasLoginRsp();
                MutableString osstxt = new MutableString();
                showProgressDialog();
                mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().weiXinLogin(data, "2.6.9", AppCommonUtils.getCurrentDeviceInfo(LoginActivity.this), response, osstxt).compose(TransformUtils.schedule()).subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean noOrg) {
                        queryOrgList(noOrg);
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideProgressDialog();
                        ErrorCodeUtil.handleLogin(t, (errCode, errMsg) ->{
                            ToastUtil.show(LoginActivity.this, errMsg);
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
            }

            @Override
            public void error(String code, String data){
                hideProgressDialog();
                Log.d(TAG, "微信SDK登录失败："+code+","+data);

                // Only these two SDK error codes show a toast. Any other failure only hides the
                // progress dialog and writes to the log.
                if(code.equals("取消绑定")){
                    ToastUtil.show(LoginActivity.this, "授权获取失败，请重新发起申请", 1L);
                }else if(code.equals("COM-0225")){
                    ToastUtil.show(LoginActivity.this, "验证码校验失败，请重新获取", 1L);
                }
            }
        });
    }

    @OnClick(R.id.get_code)
    void onGetCode() {
        String account = mEtPhone.getText().toString();
        // A phone number must be exactly 11 characters and start with "1" before the slide puzzle
        // opens. Passing the puzzle calls getCode.
        if (TextUtils.isEmpty(account) || !account.startsWith("1") || account.length() != 11) {
            ToastUtil.show(this, "手机号格式不正确");
            return;
        }

        // The dialog draws on these twelve images and invokes the getCode method reference once
        // verification succeeds.
        new SlideVerifyDialog(this, new int[]{R.drawable.slide_verify_pic01, R.drawable.slide_verify_pic02,
                R.drawable.slide_verify_pic03, R.drawable.slide_verify_pic04, R.drawable.slide_verify_pic05,
                R.drawable.slide_verify_pic06, R.drawable.slide_verify_pic07, R.drawable.slide_verify_pic08,
                R.drawable.slide_verify_pic09, R.drawable.slide_verify_pic10, R.drawable.slide_verify_pic11,
                R.drawable.slide_verify_pic12}, this::getCode).show();

    }

    private void getCode() {
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() < 11) {
            ToastUtil.show(this, "手机号格式不正确");
            return;
        }



        // The timer starts before the request is sent, so the button is locked at once. onError
        // cancels it and restores the button.
        createTimer(GET_VERIFY_CODE_SPACE_TIME);

        mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().getLZLoginCode(phone).compose(TransformUtils.schedule()).subscribeWith(new DisposableObserver<String>() {
            @Override
            public void onNext(String response) {
                ToastUtil.show(LoginActivity.this, R.string.send_suc);
            }

            @Override
            public void onError(Throwable t) {
                cancelTimer();

                ErrorCodeUtil.handleCommon(t, (code, errMsg) -> {
                    ToastUtil.show(LoginActivity.this, errMsg);
                });
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Any earlier timer is cancelled first so two countdowns never update the same label.
     */
    protected void createTimer(long duration) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        String strSpace = String.valueOf(30);
        getCode.setText(getString(R.string.code_message, strSpace));
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(isFinished()) return;
                // Integer division gives whole seconds. With a 60000 ms duration and 1000 ms
                // ticks, the label counts down from about 59, and each tick also keeps the button
                // disabled and without a background.
                String strSpace = String.valueOf(millisUntilFinished / 1000);
                getCode.setText(getString(R.string.code_message, strSpace));
                getCode.setEnabled(false);
                getCode.setBackground(null);
            }

            @Override
            public void onFinish() {
                getCode.setText("获取验证码");
                getCode.setEnabled(true);
                getCode.setBackgroundResource(R.drawable.brand_border_round8);
            }
        };
        countDownTimer.start();
    }

    /**
     * Restores the button label, its enabled state and its border even when no timer was running.
     */
    final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        getCode.setEnabled(true);
        getCode.setText("获取验证码");
        getCode.setBackgroundResource(R.drawable.brand_border_round8);
    }


    /**
     * A mandatory dialog is used whenever the device has no stored agreement, and a non-mandatory
     * one for plain viewing. Confirm and cancel are routed back to onConfirm and onCancel.
     */
    private void showProtocolDialog(boolean isMandatory){
        ProtocolDialog dialog = new ProtocolDialog(this);
        dialog.setTitleText(getString(R.string.user_protocol))
                .setWebViewUrl("file:///android_asset/web/privacy.html")
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.confirm))
                .setIsmandatory(isMandatory)
                .setConfirmListener(this)
                .setCancelListener(this)
                .show();
    }


    /**
     * Static so the starters and onCreate can hand callbacks across the intent. They are shared by
     * every instance and cleared in onDestroy.
     */
    public static com.belrebex.base.core.Callback loginCallback;
    public static com.belrebex.base.core.Callback cancelCallback;

    /**
     * Public integer codes; only the value 2 (SET_PASSWORD) appears in this class, as the literal
     * passed to InputPhoneActivity.
     */
    public static final int REGISTER = 1;
    public static final int SET_PASSWORD = 2;
    public static final int LOGIN = 3;

    public static final int REDPACKET_BIND = 4;
    public static final int REDPACKET_UNBIND = 5;

    public static final int CANCEL_ACCOUNT = 6;
    public static final int CHANGE_PHONE = 7;
    public final static int DATA_TRANSLATE = 8;

    /**
     * Sixty seconds in milliseconds, passed to createTimer as the countdown length.
     */
    public static final int GET_VERIFY_CODE_SPACE_TIME = 60 * 1000;

    @Override
    public void onConfirm() {
        // Ticks the box and records the agreement as true under this device's key, so later
        // protocol checks find it in the read-protocol map.
        agreeProtocol = true;
        ivAgree.setImageResource(R.drawable.contacts_select);
        HashMap<String, Boolean> hashMap = AccountManager.getInstance().getReadProtocol();
        hashMap.put(CommonUtils.getImei(YbApplication.getInstance()), true);
        AccountManager.getInstance().setReadProtocol(hashMap);
    }

    @Override
    public void onCancel(boolean isClick) {
        // Only a cancel that comes from a click unticks the box. Other dismissals leave the
        // current state as it is.
        if(isClick) {
            if (agreeProtocol) {
                agreeProtocol = false;
                ivAgree.setImageResource(R.drawable.contacts_unselect);
            }
        }
    }

    /**
     * Empty in this class. onCreate calls it between loading remembered accounts and initViews.
     */
    void switchEnv() {
    }

    View.OnFocusChangeListener mPhoneFocusLinster = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Returns early when the bound view is null, so focus changes that arrive after the
            // views are gone do not touch them.
            if(mClearPhoneContentBtn==null) return;
            if (hasFocus) {
                mEtPhone.setHint("");
                nameLine.setBackgroundResource(R.color.c_brand);
                slogan.setVisibility(View.GONE);
            } else {
                if(pwdLogin){
                    mEtPhone.setHint(getString(R.string.hint_plz_enter_phone_number));
                }else{
                    mEtPhone.setHint(getString(R.string.hint_plz_enter_mobile));
                }
                nameLine.setBackgroundResource(R.color.c_gray1);
            }
        }
    };

    View.OnFocusChangeListener mPasswordFocusLinster = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(isFinished()) return;
            // The password field only restyles the shared codeLine in password mode, so it does
            // not fight mCodeFocusLinster over the same underline.
            if(pwdLogin) {
                if (hasFocus) {
                    mEtPasswd.setHint("");
                    codeLine.setBackgroundResource(R.color.c_brand);
                    slogan.setVisibility(View.GONE);
                } else {
                    mEtPasswd.setHint(getString(R.string.hint_plz_enter_passwd));
                    codeLine.setBackgroundResource(R.color.c_gray1);
                }
            }
        }
    };

    View.OnFocusChangeListener mCodeFocusLinster = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(isFinished()) return;
            // The mirror of the password listener: it acts only in SMS mode, when the code field
            // owns codeLine.
            if(!pwdLogin) {
                if (hasFocus) {
                    mEtCode.setHint("");
                    codeLine.setBackgroundResource(R.color.c_brand);
                    slogan.setVisibility(View.GONE);
                } else {
                    mEtCode.setHint(getString(R.string.inputs_the_verification_code));
                    codeLine.setBackgroundResource(R.color.c_gray1);
                }
            }
        }
    };
}
