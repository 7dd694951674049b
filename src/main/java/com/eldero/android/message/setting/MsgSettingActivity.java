/*
 * Shows the user's notification subscriptions and lets them flip one at a time. initView assigns
 * mStatusView and the adapter, which initData and every view callback use, so it must run before
 * them. initData shows loading and asks the presenter to fetch. The presenter then answers through
 * showRequestList, showEmptyView, toastMessage or intentLogin, and each of these replaces the
 * loading indicator. toggleSubscription is the static entry that reaches the private toggle. That
 * toggle shows loading and submits the opposite state; after a successful submit, the presenter
 * refetches the list.
 */
package com.eldero.android.message.setting;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.agreement.AgreementCallback;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.message.R;
import com.eldero.android.message.databinding.ActivityMsgSettingBinding;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

import app.click.ViewEventRouter;
import router.ARouterHelper;

import java.util.List;

/**
 * 消息通知设置页
 */
@Route(path = "/message/MsgSettingActivity")
public class MsgSettingActivity extends BaseActivity<MsgSettingPresenter, ActivityMsgSettingBinding> implements MsgSettingContract.View {

    private MsgSettingsAdapter settingsAdapter;
    private JmStatusView mStatusView;

    @Override
    public void initData() {
        mStatusView.showLoading();
        presenter.getMsgSettingStatus();
    }

    @Override
    public void initView() {
        JmTopBar topBar = findViewById(R.id.top_toolbar);
        RecyclerView rv = findViewById(R.id.msg_setting_rv);
        mStatusView = findViewById(R.id.status_view);
        topBar.setOnLeftClickListener(new ViewEventRouter(11, MsgSettingActivity.this));

        rv.setLayoutManager(new LinearLayoutManager(this));
        settingsAdapter = new MsgSettingsAdapter();
        rv.setAdapter(settingsAdapter);
        settingsAdapter.setOnItemClickListener(new AgreementCallback(10, MsgSettingActivity.this));
    }

    /**
     * Lets code outside this class reach the private toggle for a given entry.
     */
    public static void toggleSubscription(MsgSettingActivity msgSettingActivity, MsgSetting obj, int position) {
        msgSettingActivity.toggleSubscriptionState(obj, position);
    }

    /**
     * 修改模块订阅状态
     */
    private void toggleSubscriptionState(MsgSetting msgSetting, int position) {
        mStatusView.showLoading();
        // Example: state "0" submits "1"; "1", null or any other value submits "0". Loading stays
        // visible until the presenter answers with a toast or a fresh list.
        if ("0".equals(msgSetting.getSubscriptionState())) {
            presenter.requestSubmitStatus(msgSetting.getAppcode(), "1");
        } else {
            presenter.requestSubmitStatus(msgSetting.getAppcode(), "0");
        }
    }

    @Override
    public void intentLogin() {
        // Clears the loading indicator before leaving for the login page, so it is not left
        // spinning on return.
        mStatusView.showEmpty();
        ARouterHelper.getInstance().build("/weex/WXLoginActivity")
                .withString("url", BaseConfig.LOGIN_WEEX_URL)
                .withString("title", "登录")
                .navigation();
    }

    @Override
    public void setPresenter() {
        presenter = new MsgSettingPresenter();
    }

    @Override
    public void showRequestList(List<MsgSetting> list) {
        // Hides the status overlay so the list underneath becomes visible, then replaces the
        // adapter's data.
        mStatusView.hideView();
        settingsAdapter.notifyRefresh(list);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {
        mStatusView.showEmpty();
    }


    @Override
    public void toastMessage(String message) {
        // Also ends the loading started by a toggle, since submit results arrive only as toasts.
        mStatusView.hideView();
        ToastUtils.showShort(message);
    }

    @Override
    public ActivityMsgSettingBinding getBinding(LayoutInflater inflater) {
        return ActivityMsgSettingBinding.inflate(inflater);
    }
}
