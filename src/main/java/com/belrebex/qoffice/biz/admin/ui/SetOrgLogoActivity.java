/*
 * Shows a one-row page titled admin_org_logo with the name of the organisation given by the orgId
 * extra, looked up through AccountManager.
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
 * The logo of an organisation.
 */
public class SetOrgLogoActivity extends SwipeBackActivity {

    public static void startActivity(Context context, long orgId) {
        context.startActivity(new Intent(context, SetOrgLogoActivity.class).putExtra("orgId", orgId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing orgId extra reads as 0, and the name lookup receives that 0 unchanged.
        SimplePage.row(SimplePage.create(this, getString(R.string.admin_org_logo)), AccountManager.getInstance().getOrgNameByOid(getIntent().getLongExtra("orgId", 0)), null);
    }
}
