/*
 * Builds a two-row SimplePage: an inert row with the app's name and version, and a tappable row
 * that opens ProtocolActivity.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.ProtocolActivity;
import com.belrebex.qoffice.upgrade.UpgradeUtil;

/**
 * About the app: its name and version, and the user protocol.
 */
public class AboutActivity extends SwipeBackActivity {

    /**
     * Callers open the screen only through this; no extras are passed.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, "关于");
        // The null listener leaves the row inert. Its text is the app_name string joined to " V"
        // and APP_VERSION, so a version 2.1 ends the text with " V2.1".
        SimplePage.row(column, getString(com.belrebex.uban.R.string.app_name) + " V" + UpgradeUtil.APP_VERSION, null);
        SimplePage.row(column, "用户协议", v -> ProtocolActivity.startActivity(this));
    }
}
