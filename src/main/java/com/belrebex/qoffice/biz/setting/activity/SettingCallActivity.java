/*
 * Shows the two call modes as radio buttons in one RadioGroup. The checked button follows the
 * stored long, and every change is stored at once.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;

/**
 * How a colleague is called from the contacts: always ask, or straight with the phone (kept per
 * user under "call_mode": 0 ask, 1 phone).
 */
public class SettingCallActivity extends SwipeBackActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingCallActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, "拨号设置");
        RadioGroup group = new RadioGroup(this);
        group.setBackgroundColor(0xFFFFFFFF);
        String[] modes = {"每次询问", "直接使用手机拨打"};
        for (int i = 0; i < modes.length; i++) {
            RadioButton button = new RadioButton(this);
            // Mode i gets id i + 1, so mode 0 is id 1 and mode 1 is id 2.
            button.setId(i + 1);
            button.setText(modes[i]);
            button.setMinHeight(SimplePage.dp(this, 52));
            group.addView(button);
        }
        // The stored mode plus one gives the button id, so call_mode 1 checks id 2.
        group.check((int) SharePrefsManager.getInstance().getLong("call_mode") + 1);
        // Attached after the initial check, so loading the stored mode does not write it straight
        // back; id - 1 undoes the shift.
        group.setOnCheckedChangeListener((g, id) -> SharePrefsManager.getInstance().putLong("call_mode", id - 1));
        column.addView(group);
    }
}
