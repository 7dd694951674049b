/*
 * Lists the user's collected light apps for the given userid in a pull-to-refresh RecyclerView,
 * fetched through CollectAppPresenter. initData shows loading, requests the list and subscribes to
 * the RxBus "collect" topic so each event requests it again; pull-to-refresh issues the same
 * request. The presenter reports back through showCollectList, showEmptyView or showErrorView, and
 * each of these also finishes refresh and load-more so the indicator stops on every outcome.
 * Tapping an app passes "/lightapp/AppWebviewActivity" to d_2.b with its url, title, id, name and
 * isCollect "true", then calls navigation().
 */
package com.eldero.android.collect.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;

import androidx.activity.d_2;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.collect.contract.CollectAppContract;
import com.eldero.android.collect.databinding.ActivityCollectAppBinding;
import com.eldero.android.collect.presenter.CollectAppPresenter;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.lightapp.LightAppAdapter;
import com.eldero.android.lightapp.LightAppBean;

import layout.ListLayoutHelper;

import java.util.List;

/**
 * 收藏应用
 */
@Route(path = "/collect/CollectAppActivity")
public class CollectAppActivity extends BaseActivity<CollectAppPresenter, ActivityCollectAppBinding> implements CollectAppContract.View {
    private LightAppAdapter lightAppAdapter;
    @Autowired
    String userid;

    @Override
    public void setPresenter() {
        presenter = new CollectAppPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        binding.statusView.showLoading();
        presenter.getCollectList(userid);

        // compose(bindToLifecycle()) ties the subscription to the activity's lifecycle, so events
        // stop reaching the presenter once the activity is torn down.
        RxBus.getInstace().toObservable("collect").compose(bindToLifecycle())
                .subscribe(o -> {
                    //此处根据需求刷新
                    presenter.getCollectList(userid);
                });
    }

    /**
     * 收藏有变化（RxBus "collect"）：重新加载列表
     */
    public static void forwardRxEvent(CollectAppActivity activity, RxEventMsg event) {
        // Reads userid from the passed activity, so it issues the same request as the RxBus
        // subscription.
        activity.presenter.getCollectList(activity.userid);
    }

    @Override
    public void initView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        binding.favoriteRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // View type 0 keeps at most 10 scrapped views in this shared pool.
        viewPool.setMaxRecycledViews(0, 10);
        binding.favoriteRv.setRecycledViewPool(viewPool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        binding.favoriteRv.setAdapter(delegateAdapter);
        ListLayoutHelper singleLayoutHelper = new ListLayoutHelper();
        // Item spacing is 10dp converted to pixels for the current screen density.
        singleLayoutHelper.spacing = DensityUtils.dp2px(10);
        singleLayoutHelper.autoExpand = false;
        lightAppAdapter = new LightAppAdapter(singleLayoutHelper, "2");
        delegateAdapter.addAdapter(lightAppAdapter);

        binding.favoriteRefreshLayout.setOnRefreshListener(refreshlayout -> presenter.getCollectList(userid));

        lightAppAdapter.setOnItemClickListener((item, parentPosition) -> {
            d_2.b("/lightapp/AppWebviewActivity")
                    .withString("url", item.getUrl())
                    .withString("title", item.getAppname())
                    .withString("appId", item.getAppid())
                    .withString("appName", item.getAppname())
                    .withString("isCollect", "true")
                    .navigation();
        });

        binding.topToolbar.setOnLeftClickListener(() -> finish());
    }

    @Override
    public void showCollectList(List<LightAppBean> plateformBeans) {
        binding.statusView.hideView();
        binding.favoriteRefreshLayout.finishRefresh();
        // Both refresh and load-more are finished in every result callback, since a reload can
        // come from pull-to-refresh, the RxBus event or initData, and the callback cannot tell
        // which one started it.
        binding.favoriteRefreshLayout.finishLoadMore();
        lightAppAdapter.notifyRefresh(plateformBeans);
    }

    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty();

        binding.favoriteRefreshLayout.finishRefresh();
        binding.favoriteRefreshLayout.finishLoadMore();
    }

    @Override
    public void showErrorView() {
        binding.statusView.showError();

        binding.favoriteRefreshLayout.finishRefresh();
        binding.favoriteRefreshLayout.finishLoadMore();
    }

    @Override
    public void toastMessage(String errorInfo) {
        ToastUtils.showShort(errorInfo);
    }

    @Override
    public ActivityCollectAppBinding getBinding(LayoutInflater inflater) {
        return ActivityCollectAppBinding.inflate(inflater);
    }
}
