/*
 * Shows the settings screen: after the layout is bound, init hides the rows that do not apply and
 * sets the label, and one click handler sends each row to another screen or an action. The upgrade
 * row opens the upgrade screen at once when UpgradeUtil reports a red dot; otherwise it asks the
 * upgrade manager and opens that screen only when a version detail arrives. Logout goes through a
 * confirm dialog, then AccountManager.logout, then a device login. Both outcomes of the device
 * login post a sticky org-change event, open MainActivity and finish this screen. Rx subscriptions
 * are added to the inherited mCompositeSubscription.
 */
package com.belrebex.qoffice.biz.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.utils.DefaultCallback;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.eventbus.EventOrgChange;
import com.belrebex.core.utils.AnalyticsManager;
import com.belrebex.minisinglesdk.myminipopfunction.FloatViewShowHelperUtils;
import com.belrebex.protocol.baasappupgrade.UpgradeVerDetail;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.login.ProtocolActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.main.SelectOrgActivity;
import com.belrebex.qoffice.biz.setting.activity.AboutActivity;
import com.belrebex.qoffice.biz.setting.activity.ClearCacheActivity;
import com.belrebex.qoffice.biz.setting.activity.ContactsSettingActivity;
import com.belrebex.qoffice.biz.setting.activity.NewMsgSettingActivity;
import com.belrebex.qoffice.biz.setting.activity.SafeSettingActivity;
import com.belrebex.qoffice.biz.setting.activity.SettingCallActivity;
import com.belrebex.qoffice.biz.setting.activity.UpgradeActivity;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.qoffice.upgrade.UpgradeUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Description: 设置Activity
 */
public class SettingActivity extends SwipeBackActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate through SettingActivity_ViewBinding
     * and are set back to null by that binding's unbind, so they are only usable between the two
     * calls.
     */
    @BindView(R.id.logout_layout)
    RelativeLayout logoutLayout;
    @BindView(R.id.upgrade_layout)
    View upgradeLayout;
    @BindView(R.id.change_org_layout)
    View changeOrgLayout;
    @BindView(R.id.contacts_setting_layout)
    View contactLayout;
    @BindView(R.id.new_msg_setting_layout)
    View newmsgLayout;
    @BindView(R.id.layout_safe)
    View safeLayout;
    @BindView(R.id.tvAppName)
    TextView tvAppName;

    /**
     * Launches this screen with a plain explicit intent; this class reads no extras from it.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must come after setContentView because views are looked up in the window's decor
        // view, and init dereferences the bound fields, so it has to run after bind.
        ButterKnife.bind(this);
        initBack();
        init();
    }

    private void init() {
        // The label is set to a fixed string literal and does not follow the installed package.
        tvAppName.setText("V2.6.9");
        // The change-org row is hidden when fewer than two default org ids exist; for example, one
        // id or an empty list leaves nothing to switch to.
        List<Long> orgs = DatabaseManager.getInstance().getContactManager().queryDefOrgIds();
        if (orgs.size() < 2) {
            changeOrgLayout.setVisibility(View.GONE);
        }
        // The cast-screen row has no bound field, so it is found by id, and it is hidden on every
        // launch.
        findViewById(R.id.setting_cast_screen_assistant).setVisibility(View.GONE);

        // The logout row stays visible only while AccountManager reports a real login.
        if (!AccountManager.getInstance().isRealLogin()) {
            logoutLayout.setVisibility(View.GONE);
        }
        // The contacts, new-message and safety rows are hidden and the upgrade row is shown no
        // matter the login state; their click cases stay wired below.
        contactLayout.setVisibility(View.GONE);
        newmsgLayout.setVisibility(View.GONE);
        safeLayout.setVisibility(View.GONE);
        upgradeLayout.setVisibility(View.VISIBLE);

    }

    /**
     * One handler serves every listed row. Each id here must also have a switch case, and
     * SettingActivity_ViewBinding gives each one a debouncing listener that calls this method.
     */
    @OnClick({R.id.about_setting_layout, R.id.setting_cast_screen_assistant, R.id.change_org_layout,
            R.id.setting_faq, R.id.clear_layout, R.id.logout_layout, R.id.contacts_setting_layout, R.id.layout_safe,
            R.id.setting_call_layout, R.id.upgrade_layout, R.id.user_protocol_layout,R.id.new_msg_setting_layout,R.id.second_auth_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_setting_layout:
                AboutActivity.startActivity(this);
                break;
            case R.id.setting_cast_screen_assistant:
                break;
            case R.id.change_org_layout:
                // Request code 1003 is the same value onActivityResult checks, so a RESULT_OK
                // returned by the org picker closes this screen.
                SelectOrgActivity.startActivity(this, 1003);
                break;
            case R.id.setting_faq:
                // Opens the FAQ page in the in-app web view, titled with the setting_faq string.
                CommonWebViewActivity.startActivity(this, "https://statics.example/FAQ/index.html", getString(R.string.setting_faq));
                break;
            case R.id.clear_layout:
                ClearCacheActivity.startActivity(this);
                break;
            case R.id.logout_layout:
                // Shows a confirmation dialog first; logout itself runs only from its confirm
                // callback.
                goLogout();

                break;
            case R.id.contacts_setting_layout:
                ContactsSettingActivity.startActivity(this);
                break;
            case R.id.layout_safe:
                SafeSettingActivity.start(this);
                break;
            case R.id.setting_call_layout:
                SettingCallActivity.startActivity(this);
                break;
            case R.id.upgrade_layout:  //检查更新
                checkVersion();
                break;
            case R.id.user_protocol_layout:
                ProtocolActivity.startActivity(this);
                break;
            case R.id.new_msg_setting_layout:
                NewMsgSettingActivity.startActivity(this);
                break;
            case R.id.second_auth_test:
                //第二次实名认证测试
                CommonRedirectActivity.startActivity(this,"native://certificationSecond");
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both conditions must hold, so a cancelled picker or any other request code leaves the
        // screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            finish();
        }
    }


    /**
     * When the red-dot flag is set, the upgrade screen opens without a network call. Otherwise
     * checkUpdate runs on the TransformUtils.schedule threads, and its subscription is kept in
     * mCompositeSubscription with the activity's other subscriptions.
     */
    void checkVersion() {
        if (UpgradeUtil.showUpgradeRedDot()) {
            UpgradeActivity.startActivity(this);
        }else{
            mCompositeSubscription.add(ServiceManager.getInstance().getUpgradeManager().checkUpdate().compose(TransformUtils.schedule()).subscribeWith(new DisposableObserver<UpgradeVerDetail>() {

                @Override
                public void onNext(UpgradeVerDetail verDetail) {
                    // The result can arrive after the screen has closed; returning early keeps a
                    // finished activity from starting another one.
                    if (isFinished()) {
                        return;
                    }
                    //有版本
                    if (verDetail != null) {
                        UpgradeActivity.startActivity(SettingActivity.this);
                        //没版本
                    } else {
                        showToast(getString(R.string.is_new));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed check shows the same is_new toast as the path where no version
                    // detail is returned.
                    showToast(getString(R.string.is_new));
                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }


    /**
     * Builds a confirm dialog whose body is a TextView inflated from the push module's layout.
     * Only its onConfirm calls logout.
     */
    void goLogout() {
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                logout();
            }
        });

        dialog.setTitle(getString(R.string.logout_notice));
        // Inflated with a null root because the dialog takes the view through setView; the lint
        // warning about that is suppressed.
        @SuppressLint("InflateParams") TextView view = (TextView) View.inflate(this, com.belrebex.push.R.layout.dialog_text_view, null);
        view.setText(getString(R.string.logout_content));
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Sends the analytics dot, then shows a progress dialog. Both the success callback and the
     * exception callback of AccountManager.logout hide that dialog, and only the success path goes
     * on to the device login and navigation.
     */
    public void logout() {
        // Sent before the logout call, so it is recorded even when logout later fails.
        AnalyticsManager.getInstance().sendAnalyticsDot("APP#LOGOUT#projectId");
        showProgressDialog(getString(R.string.unlogin_loading));
        AccountManager.getInstance().logout(new DefaultCallback<Object>(this) {
            @Override
            protected void onDataSuccess(Object o) {

                hideProgressDialog();
                // Floating views are cleared only after logout succeeds.
                FloatViewShowHelperUtils.getInstance().FloatClear();

                //重新获取token等信息，失败后继续逻辑
                mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().deviceLogin().compose(TransformUtils.schedule()).subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean res) {

                        // With at least one org id, the first one becomes the selected org; an
                        // empty list skips selection but still navigates.
                        List<Long> orgs = OrgHelper.getInstance().getAllOrgIds();
                        if (orgs.size() > 0) {

                            ServiceManager.getInstance().getLoginManager().firstSelectOrg(orgs.get(0));
                        }
                        // Posting it sticky lets subscribers that register after the post still
                        // receive the org change.
                        EventBus.getDefault().postSticky(new EventOrgChange());
                        MainActivity.startActivity(SettingActivity.this);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The failure path repeats the navigation without choosing an org, so once
                        // AccountManager's logout succeeds the flow always ends on MainActivity.
                        EventBus.getDefault().postSticky(new EventOrgChange());
                        MainActivity.startActivity(SettingActivity.this);
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                // Only the progress dialog is cleared here, so the settings screen stays open
                // after a failed logout.
                super.onException(errorCode, errorMsg);
                hideProgressDialog();
            }
        });
    }

    /**
     * Left empty; this screen shows progress with showProgressDialog during logout instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Error messages are shown as a toast.
     */
    @Override
    public void showError(String errMsg) {

        showToast(errMsg);
    }
}
