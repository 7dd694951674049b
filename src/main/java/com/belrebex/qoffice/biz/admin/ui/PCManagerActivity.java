/*
 * Shows a one-row page titled admin_pc_manager with the signed-in user's name from AccountManager;
 * it reads no extras.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

/**
 * The computers the user is signed in on.
 */
public class PCManagerActivity extends SwipeBackActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PCManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name is read once in onCreate and is not refreshed if it changes while the page is
        // open.
        SimplePage.row(SimplePage.create(this, getString(R.string.admin_pc_manager)), AccountManager.getInstance().getName(), null);
    }
}
