/*
 * Hashes the drawn code with MD5 and compares it with the stored hash. A mismatch only changes the
 * hint and leaves the pattern to be drawn again. On a match, the type extra decides the side
 * effect, and the screen then closes.
 */
package com.belrebex.qoffice.biz.setting.handlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.component.util.Md5Util;

/**
 * Asks for the gesture pattern that LockSetupActivity set. The right one, by type: "close" turns the
 * lock off, "change" goes on to set a new one; without a type (the route /app/lockActivity) it
 * unlocks, i.e. closes this screen.
 */
public class LockActivity extends LockCodeActivity {

    public static void startActivity(Context context, String type) {
        context.startActivity(new Intent(context, LockActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hint.setText("请绘制解锁图案");
    }

    @Override
    protected void onCode(String text) {
        // The stored value is the MD5 of the code, so hashes are compared, not codes.
        if (!Md5Util.getStringMD5(text).equals(SharePrefsManager.getInstance().getString(LockSetupActivity.LOCK_KEY))) {
            hint.setText("图案错误，请重新绘制");
            return;
        }
        String type = getIntent().getStringExtra("type");
        if ("close".equals(type)) {
            // Turning the lock off clears the hash and the HasGesture flag together.
            SharePrefsManager.getInstance().putString(LockSetupActivity.LOCK_KEY, "");
            SharePrefsManager.getInstance().putBoolean("HasGesture", false);
        } else if ("change".equals(type)) {
            LockSetupActivity.startActivity(this);
        }
        finish();
    }
}
