/*
 * Runs a two-draw check. mFirst is null before the first valid draw, holds the code after it, and
 * is reset when the second draw differs. Only a second four-dot code that matches the first is
 * saved. A draw of any other length is rejected with a toast and leaves the state as it was.
 */
package com.belrebex.qoffice.biz.setting.handlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.component.util.Md5Util;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.router.model.EventLoginFinish;

import de.greenrobot.event.EventBus;

/**
 * Sets the lock that guards the app: a gesture pattern of 4 dots drawn twice, its code the dots'
 * numbers. It is kept (as MD5) under "lock_key" of the user's settings with "HasGesture" on.
 * Started from a login ("login"), it then opens the main screen.
 */
public class LockSetupActivity extends LockCodeActivity {

    public static final String LOCK_KEY = "lock_key";

    /**
     * The first valid code, kept in memory until the second draw confirms or rejects it.
     */
    private String mFirst;

    public static void startActivity(Context context) {
        startActivity(context, null);
    }

    public static void startActivity(Context context, String from) {
        Intent intent = new Intent(context, LockSetupActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hint.setText("请绘制解锁图案，连接4个点");
    }

    @Override
    protected void onCode(String text) {
        // A pattern of another length, such as five dots, neither advances nor resets the state.
        if (text.length() != 4) {
            ToastUtil.show(this, "请连接4个点");
        } else if (mFirst == null) {
            mFirst = text;
            hint.setText("请再次绘制解锁图案");
        } else if (!mFirst.equals(text)) {
            // A mismatch starts over from the first draw.
            mFirst = null;
            hint.setText("两次绘制的图案不一致，请重新设置");
        } else {
            save(text);
        }
    }

    private void save(String code) {
        // Only the MD5 of the code is stored; LockActivity compares against that hash.
        SharePrefsManager.getInstance().putString(LOCK_KEY, Md5Util.getStringMD5(code));
        SharePrefsManager.getInstance().putBoolean("HasGesture", true);
        ToastUtil.show(this, "手势密码已设置");
        // After a login, this opens the main screen and posts EventLoginFinish on the default
        // EventBus before closing.
        if ("login".equals(getIntent().getStringExtra("from"))) {
            MainActivity.startActivity(this, true);
            EventBus.getDefault().post(new EventLoginFinish());
        }
        finish();
    }
}
