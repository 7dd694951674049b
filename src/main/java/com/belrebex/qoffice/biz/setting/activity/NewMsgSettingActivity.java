/*
 * Builds three checkboxes, each bound to one boolean preference key. Each box starts from its
 * stored value and writes back on every change, so there is no separate save step.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;

/**
 * How new messages are announced: notification, sound, vibration (kept per user).
 */
public class NewMsgSettingActivity extends SwipeBackActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NewMsgSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, "新消息通知");
        toggle(column, "接收新消息通知", "msg_notify");
        toggle(column, "声音", "msg_sound");
        toggle(column, "振动", "msg_vibrate");
    }

    private void toggle(LinearLayout column, String text, String key) {
        CheckBox box = new CheckBox(this);
        box.setText(text);
        box.setMinHeight(SimplePage.dp(this, 52));
        box.setBackgroundColor(0xFFFFFFFF);
        // A key never written reads as true, so all three boxes start checked for a new user.
        box.setChecked(SharePrefsManager.getInstance().getBoolean(key, true));
        box.setOnCheckedChangeListener((b, checked) -> SharePrefsManager.getInstance().putBoolean(key, checked));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and natural height.
        column.addView(box, new LinearLayout.LayoutParams(-1, -2));
    }
}
