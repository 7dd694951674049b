/*
 * Fills a fixed layout whose WeChat row reads on or off. The state is worked out again each time
 * the screen comes to the front, so a binding changed elsewhere shows without reopening the
 * screen.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;

/**
 * The sign-ins the account has authorised: WeChat shows as authorised while a WeChat session token
 * is stored for the account.
 */
public class AuthListActivity extends AppBaseActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AuthListActivity.class));
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_auth_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the layout's back control; the only view changed after this is the WeChat state
        // text.
        initBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any non-empty stored token counts as authorised; a null or empty one shows the off text.
        boolean wechat = !TextUtils.isEmpty(AccountManager.getInstance().getWxToekn());
        ((TextView) findViewById(com.belrebex.uban.R.id.tv_wechat_state))
                .setText(wechat ? com.belrebex.base.R.string.auth_state_on : com.belrebex.base.R.string.auth_state_off);
    }
}
