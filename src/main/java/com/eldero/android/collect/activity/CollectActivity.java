/*
 * Shows a list of InfoBean items for the screen routed at /collect/CollectActivity, driven by a
 * CollectPresenter through the CollectContract.View callbacks. initView configures the list and
 * its adapter, and initData shows the loading state and asks the presenter for the list. The
 * presenter answers through showCollectList, showEmptyView, showErrorView, intentLogin or
 * toastMessage; all but the last switch the status view.
 */
package com.eldero.android.collect.activity;

import android.view.LayoutInflater;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.collect.contract.CollectContract;
import com.eldero.android.collect.databinding.ActivityCollectBinding;
import com.eldero.android.collect.presenter.CollectPresenter;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.infolist.InfoListAdapter;
import com.eldero.android.utils.ListIntentMethod;

import router.ARouterHelper;

import java.util.List;

@Route(path ="/collect/CollectActivity")
public class CollectActivity extends BaseActivity<CollectPresenter, ActivityCollectBinding> implements CollectContract.View {
    private InfoListAdapter mListAdapter;

    @Override
    public void setPresenter() {
        presenter = new CollectPresenter();
    }

    @Override
    public void initData() {
        binding.statusView.showLoading();
        presenter.getCollectList();
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(() -> finish());
        // Load-more, automatic loading and pull-to-refresh are all off, so nothing on this screen
        // requests the list again after initData.
        binding.infolist.setCanLoadMore(false);
        binding.infolist.setAutoLoadMore(false);
        binding.infolist.setCanRefresh(false);
        mListAdapter = new InfoListAdapter(this);
        binding.infolist.setAdapter(mListAdapter);
        binding.infolist.setOnItemClickListener((parent, view, position, id) -> {
            // The click position is reduced by one before indexing the adapter's list, so position
            // 1 opens the first bean.
            InfoBean infoBean = mListAdapter.getList().get(position - 1);
            ListIntentMethod.intentActivity(infoBean,"");
        });
    }

    @Override
    public void showCollectList(List<InfoBean> mList) {
        binding.statusView.hideView();
        mListAdapter.notifyRefresh(mList);
    }

    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty();
    }

    @Override
    public void showErrorView() {
        binding.statusView.showError();
    }

    @Override
    public void intentLogin() {
        // The status view is set to empty first, then the login screen is opened with the
        // configured login URL and its title.
        binding.statusView.showEmpty();
        ARouterHelper.getInstance()
                .build("/weex/WXLoginActivity")
                .withString("url", BaseConfig.LOGIN_WEEX_URL)
                .withString("title", "登录")
                .navigation();
    }

    @Override
    public void toastMessage(String errorInfo) {
        ToastUtils.showShort(errorInfo);
    }

    @Override
    public ActivityCollectBinding getBinding(LayoutInflater inflater) {
        return ActivityCollectBinding.inflate(inflater);
    }
}
