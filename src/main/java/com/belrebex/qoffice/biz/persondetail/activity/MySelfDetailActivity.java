/*
 * Shows read-only rows from AccountManager and OrgHelper: name, mobile, the account when one is
 * set, then one row per stored organisation. The current organisation is marked by a different
 * prefix. startActivity is the entry point that keeps guests out.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;

/**
 * The logged-in user's own details: name, mobile, account and organisations. A guest (device
 * login) has none and is sent to the login screen instead.
 */
public class MySelfDetailActivity extends SwipeBackActivity {

    public static void startActivity(Activity activity) {
        // Without a real login the details page is never opened; the login screen opens in its
        // place.
        if (!AccountManager.getInstance().isRealLogin()) {
            LoginActivity.startActivity(activity);
            return;
        }
        activity.startActivity(new Intent(activity, MySelfDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, "个人信息");
        AccountManager account = AccountManager.getInstance();
        SimplePage.row(column, "姓名：" + account.getName(), null);
        SimplePage.row(column, "手机号：" + account.getPhone(), null);
        // The account row is left out when the main account is empty or null.
        if (!TextUtils.isEmpty(account.getMainAccount())) {
            SimplePage.row(column, "账号：" + account.getMainAccount(), null);
        }
        for (OrganizationVo org : OrgHelper.getInstance().getOrgList()) {
            // An unnamed organisation is shown by its id, the same rule the organisation switcher
            // uses.
            String name = TextUtils.isEmpty(org.name) ? String.valueOf(org.id) : org.name;
            SimplePage.row(column, (org.id == account.getCurrentOrgId() ? "当前企业：" : "企业：") + name, null);
        }
    }
}
