package com.belrebex.qoffice.biz.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.AccountUtils;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.router.model.EventLogout;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The main screen after the splash, guide or login: who is logged in (or that this device is a
 * guest) and in which organisation. Opened right after a login it loads the user's organisations.
 * An intent with isLogout (and fromWhere, phone) sends the user to the login screen instead.
 */
public class MainActivity extends AppBaseActivity {

    private TextView mUser;
    private TextView mOrg;
    private Button mLogin;

    public static void startActivity(Context context) {
        startActivity(context, false);
    }

    /**
     * afterLogin: the user has just logged in, so the organisations are fetched again.
     */
    public static void startActivity(Context context, boolean afterLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("afterLogin", afterLogin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handleLogout(getIntent())) {
            return;
        }
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        title.setTextSize(22);
        root.addView(title);
        mUser = new TextView(this);
        mUser.setTextSize(16);
        mUser.setPadding(0, pad, 0, 0);
        root.addView(mUser);
        mOrg = new TextView(this);
        mOrg.setTextSize(16);
        root.addView(mOrg);
        mLogin = new Button(this);
        mLogin.setText("登录");
        mLogin.setOnClickListener(v -> LoginActivity.startActivity(this));
        root.addView(mLogin);
        setContentView(root);

        EventBus.getDefault().register(this);
        showAccount();
        if (getIntent().getBooleanExtra("afterLogin", false) && AccountManager.getInstance().isRealLogin()) {
            loadOrgs();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!handleLogout(intent)) {
            showAccount();
            if (intent.getBooleanExtra("afterLogin", false) && AccountManager.getInstance().isRealLogin()) {
                loadOrgs();
            }
        }
    }

    private boolean handleLogout(Intent intent) {
        if (!intent.getBooleanExtra("isLogout", false)) {
            return false;
        }
        LoginActivity.startActivity(this, intent.getStringExtra("fromWhere"), intent.getStringExtra("phone"));
        finish();
        return true;
    }

    private void showAccount() {
        AccountManager account = AccountManager.getInstance();
        if (account.isRealLogin()) {
            String name = AccountUtils.getInstance().getName();
            mUser.setText("当前用户：" + (TextUtils.isEmpty(name) ? AccountUtils.getInstance().getPhone() : name));
        } else {
            mUser.setText("当前用户：游客（未登录）");
        }
        mLogin.setVisibility(account.isRealLogin() ? android.view.View.GONE : android.view.View.VISIBLE);
        long orgId = account.getCurrentOrgId();
        mOrg.setText(orgId == 0 ? "当前企业：无" : "当前企业：" + orgName(orgId));
    }

    private String orgName(long orgId) {
        List<OrganizationVo> orgs = OrgHelper.getInstance().getOrgList();
        for (OrganizationVo vo : orgs) {
            if (vo.id == orgId && !TextUtils.isEmpty(vo.name)) {
                return vo.name;
            }
        }
        return String.valueOf(orgId);
    }

    private void loadOrgs() {
        mCompositeSubscription.add(ServiceManager.getInstance().getBaasOrgManager()
                .getOrgMapByUid(Long.valueOf(AccountManager.getInstance().getUserId()))
                .compose(TransformUtils.schedule())
                .subscribe(orgs -> {
                    OrgHelper.getInstance().updateOrgList(orgs);
                    showAccount();
                }, e -> {
                    // the stored organisations stay on screen
                }));
    }

    /**
     * Logged out elsewhere (e.g. the session expired): back to the login screen.
     */
    @Override
    public void onEventMainThread(EventLogout eventLogout) {
        if (!TextUtils.isEmpty(eventLogout.errorMsg)) {
            ToastUtil.show(this, eventLogout.errorMsg);
        }
        if (!eventLogout.isFinish) {
            LoginActivity.startActivity(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
