/*
 * Fills a fixed layout with the account, nickname and phone from AccountManager. It does this each
 * time the screen resumes, so changes made on other screens show on return.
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
 * Shows the logged-in account: login account, nickname and bound mobile.
 */
public class MyAccountActivity extends AppBaseActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyAccountActivity.class));
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_my_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AccountManager manager = AccountManager.getInstance();
        String name = manager.getUserName();
        // The nickname falls back to getName when the user name is null or empty. An account with
        // no user name set therefore shows its name.
        if (TextUtils.isEmpty(name)) {
            name = manager.getName();
        }
        ((TextView) findViewById(com.belrebex.uban.R.id.tv_account)).setText(manager.getMainAccount());
        ((TextView) findViewById(com.belrebex.uban.R.id.tv_nickname)).setText(name);
        ((TextView) findViewById(com.belrebex.uban.R.id.tv_phone)).setText(manager.getPhone());
    }
}
