/*
 * A security settings screen built around a gesture-lock switch whose state lives in
 * SharePrefsManager under "HasGesture", "OpenGesture" and LOCK_KEY. Toggling the switch shows or
 * hides the reset and forget rows, and may start LockSetupActivity or LockActivity in "close"
 * mode. loadPreference and savePreference, which override the base class, copy between the switch
 * and these preferences. Forgetting the gesture clears the lock preferences, logs out and returns
 * to MainActivity. An OK result for request 111 logs out, forgets the remembered account and opens
 * login. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.qoffice.biz.login.CheckPasswordActivity;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockSetupActivity;
import com.belrebex.router.model.EventLogout;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class SecurityActivity extends BasicSettingActivity {
    /**
     * Preference key for the stored gesture lock. showDialog writes "" under it when clearing, and
     * the switch listener starts setup only when the stored value equals "".
     */
    public static final String LOCK_KEY = "lock_key";
    @BindView(R.id.switch_btn_gesture)
    SwitchButton btnGesture;
    @BindView(com.belrebex.uban.R.id.setting_security_gesture_reset)
    RelativeLayout rlReset;
    @BindView(com.belrebex.uban.R.id.setting_security_gesture_forget)
    RelativeLayout rlForget;
    @BindView(com.belrebex.uban.R.id.setting_commonly_device)
    RelativeLayout rlCommonlyDevice;
    private CommonDialog dialog;

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, SecurityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.setPushAnimationTheme(this);
        super.onCreate(savedInstanceState);
        initBack();
        // Paired with the unregister in onDestroy, so the activity is not left registered after it
        // is destroyed.
        EventBus.getDefault().register(this);
        btnGesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Row visibility follows the switch on every change, whatever the stored gesture
                // state.
                setGestureLayoutVisible(isChecked);

                // Turning the switch on with "HasGesture" false starts setup only if LOCK_KEY is
                // also empty; a non-empty key starts nothing. Turning it off with "HasGesture"
                // true asks LockActivity to close the lock.
                if (isChecked && !SharePrefsManager.getInstance().getBoolean("HasGesture")) {
                    if (SharePrefsManager.getInstance().getString(LOCK_KEY).equals("")) {
                        LockSetupActivity.startActivity(SecurityActivity.this);
                    }
                } else if (isChecked && SharePrefsManager.getInstance().getBoolean("HasGesture")) {

                } else if (!isChecked && !SharePrefsManager.getInstance().getBoolean("HasGesture")) {

                } else if (!isChecked && SharePrefsManager.getInstance().getBoolean("HasGesture")) {
                    LockActivity.startActivity(SecurityActivity.this, "close");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * true makes both rows VISIBLE. false makes them GONE, which also removes the space they take
     * in the layout.
     */
    private void setGestureLayoutVisible(boolean flag) {
        if (flag) {
            rlReset.setVisibility(View.VISIBLE);
            rlForget.setVisibility(View.VISIBLE);
        } else {
            rlReset.setVisibility(View.GONE);
            rlForget.setVisibility(View.GONE);
        }
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.security_setting;
    }

    @OnClick(com.belrebex.uban.R.id.setting_commonly_device)
    void goCommonlyDevices() {
        GuardDevicesActivity.startActivity(SecurityActivity.this);
    }

    @OnClick(com.belrebex.uban.R.id.setting_security_reset)
    void goResetPassword() {
    }

    @OnClick(com.belrebex.uban.R.id.change_phone)
    void changePhone() {
        // Opens CheckPasswordActivity with the integer 5.
        CheckPasswordActivity.startActivity(SecurityActivity.this, 5);
    }

    @OnClick(com.belrebex.uban.R.id.account_logout)
    void accountLogout() {
    }

    @OnClick(com.belrebex.uban.R.id.setting_security_gesture_reset)
    void resetGesturePassword() {
        // Opens LockActivity in "change" mode, unlike the "close" mode used when the switch is
        // turned off.
        LockActivity.startActivity(SecurityActivity.this, "change");
    }

    @OnClick(com.belrebex.uban.R.id.setting_security_gesture_forget)
    void forgetGesturePassword() {
        showDialog();
    }

    private void showDialog() {
        // Inflating with a null parent means layout_ attributes on the XML root are not applied;
        // SuppressLint silences the lint warning about that.
        @SuppressLint("InflateParams")
        TextView view = (TextView) LayoutInflater.from(SecurityActivity.this).inflate(com.belrebex.push.R.layout.dialog_text_view,
                null);
        view.setText(getText(R.string.forget_handlock_tips));
        dialog = new CommonDialog(SecurityActivity.this,
                new CommonDialog.onConfirmListener() {

                    @Override
                    public void onConfirm() {
                        // The phone is captured before logout(true) runs and passed to
                        // MainActivity as the "phone" extra.
                        String account = AccountManager.getInstance().getPhone();
                        // Clears both the lock value and the HasGesture flag, so the switch loads
                        // as off next time.
                        SharePrefsManager.getInstance().putString(LOCK_KEY, "");
                        SharePrefsManager.getInstance().putBoolean("HasGesture", false);
                        AccountManager.getInstance().logout(true);
                        Intent intent = new Intent(SecurityActivity.this, MainActivity.class);
                        // With CLEAR_TOP, if MainActivity is already in the task, the activities
                        // above it, including this one, are finished.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("isLogout", true);
                        intent.putExtra("fromWhere", "handLock");
                        intent.putExtra("phone", account);
                        startActivity(intent);
                    }
                });
        dialog.setView(view);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Request 111 runs the full logout path, request 0 just closes
        // this screen, and any other code does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 111) {
                String account = AccountManager.getInstance().getPhone();
                AccountManager.getInstance().logout(true);
                // Clears "lastestLoginAccount" in the common preferences, so no account is saved
                // under that key after this logout.
                SharePrefsManager.getCommonInstance().putString("lastestLoginAccount", "");
                // The remembered-account map is keyed by phone. It is saved again only when an
                // entry for this phone existed. For example, {phone→code} becomes {} and is saved,
                // while a map without the phone is left untouched.
                HashMap<String, String> accounts = CommonUtils.loadRememberedAccountInfo();
                if (accounts != null) {
                    String orgCode = accounts.get(account);
                    if (orgCode != null) {
                        accounts.remove(account);
                        CommonUtils.saveRememberedAccountInfo(accounts);
                    }
                }
                startActivity(new Intent(this, LoginActivity.class));
                // Posts an EventLogout with isFinish set to true, then finishes this screen after
                // starting login.
                EventLogout event = new EventLogout();
                event.isFinish = true;
                EventBus.getDefault().post(event);
                finish();
            } else if (requestCode == 0) {
                finish();
            }
        }
    }

    @Override
    protected void loadPreference() {
        // Copies "HasGesture" into both the switch and "OpenGesture", so the two always agree
        // after loading.
        if (SharePrefsManager.getInstance().getBoolean("HasGesture")) {
            btnGesture.setChecked(true);
            SharePrefsManager.getInstance().putBoolean("OpenGesture", true);
        } else {
            btnGesture.setChecked(false);
            SharePrefsManager.getInstance().putBoolean("OpenGesture", false);
        }
    }

    @Override
    protected void savePreference() {
        // Saves the switch's current checked state, which may differ from "HasGesture" if the user
        // toggled it without finishing setup.
        SharePrefsManager.getInstance().putBoolean("OpenGesture", btnGesture.isChecked());
    }

}
