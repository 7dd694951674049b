/*
 * Lists the organisations stored on this device as rows and, when a different one is tapped, asks
 * the login manager to select it on the server. Only after the server accepts does it set the
 * local current id, post a sticky EventOrgChange and return RESULT_OK. Tapping the current
 * organisation just closes the page. On failure a toast appears and the page stays open, so the
 * user can pick again.
 */
package com.belrebex.qoffice.biz.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.eventbus.EventOrgChange;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;

import de.greenrobot.event.EventBus;

/**
 * Switches the current organisation: the server stores the choice, then the screens hear of it
 * (sticky EventOrgChange) and the caller gets RESULT_OK.
 */
public class SelectOrgActivity extends SwipeBackActivity {

    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectOrgActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, "切换企业");
        long current = AccountManager.getInstance().getCurrentOrgId();
        for (OrganizationVo org : OrgHelper.getInstance().getOrgList()) {
            // An organisation with an empty or null name is labelled by its numeric id; for
            // example, id 42 shows as "42".
            String name = TextUtils.isEmpty(org.name) ? String.valueOf(org.id) : org.name;
            // Only the label differs for the current organisation: every row, including the
            // current one, calls select.
            SimplePage.row(column, org.id == current ? name + "（当前）" : name, v -> select(org.id));
        }
    }

    private void select(long orgId) {
        // The same id means nothing to change, so the page finishes without setResult and the
        // caller gets RESULT_CANCELED.
        if (orgId == AccountManager.getInstance().getCurrentOrgId()) {
            finish();
            return;
        }
        showProgressDialog();
        mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().firstSelectOrg(orgId)
                .compose(TransformUtils.completablesSchedule())
                .subscribe(() -> {
                    hideProgressDialog();
                    // The local id changes only after the server succeeds, so a failed request
                    // leaves the current organisation as it was. Because the event is sticky,
                    // screens that register later still receive it.
                    AccountManager.getInstance().setCurrentOrgId(orgId);
                    EventBus.getDefault().postSticky(new EventOrgChange());
                    setResult(RESULT_OK);
                    finish();
                }, e -> {
                    hideProgressDialog();
                    ToastUtil.show(this, "切换企业失败");
                }));
    }
}
