/*
 * Product splash presenter that forwards splash, agreement, Weex update and analytics calls to a
 * wrapped splash.SplashPresenter. SplashViewAdapter adapts the product view to that presenter's
 * view contract. attachView, detachView and attachLifecycle are mirrored onto the inner presenter,
 * so both are attached before use and detached together. Only the badge count request is handled
 * here, through the message service found by route.
 */
package com.eldero.android.product.appproject.mvp;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.appupdate.TransMapUtil;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.message.Message;
import com.eldero.android.message.MessageService;
import com.eldero.android.splash.bean.SplashEntity;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;
import java.util.Map;

/**
 * 描述 : 启动页 Presenter。启动图、协议、Weex 离线包更新、保存启动图与访问统计就是 splash.SplashPresenter
 * 的逻辑（同一个类，只是界面接口换了），这里把产品启动页接到它上面，另加角标消息。
 */
public class SplashPresenter extends BasePresenter<SplashContract.View, ActivityEvent> implements SplashContract.Preserent {

    /**
     * Fully qualified because it shares this class's simple name. Each outer presenter owns one
     * inner instance.
     */
    private final com.eldero.android.splash.SplashPresenter splashPresenter = new com.eldero.android.splash.SplashPresenter();

    /**
     * Looked up when the presenter is constructed. requestMessageList checks it for null before
     * use.
     */
    private final MessageService messageService = (MessageService) ARouter.getInstance().build("/message/MessageModel").navigation();

    @Override
    public void attachView(SplashContract.View view) {
        super.attachView(view);
        // A null view detaches the inner presenter's view as well. Otherwise each attached view
        // gets a fresh adapter.
        splashPresenter.attachView(view == null ? null : new SplashViewAdapter(view));
    }

    @Override
    public void detachView() {
        super.detachView();
        splashPresenter.detachView();
    }

    @Override
    public void attachLifecycle(LifecycleProvider<ActivityEvent> lifecycle) {
        super.attachLifecycle(lifecycle);
        // The inner presenter gets the same lifecycle, so its requests are bound to the activity's
        // events too.
        splashPresenter.attachLifecycle(lifecycle);
    }

    @Override
    public void getSplash() {
        splashPresenter.getSplash();
    }

    @Override
    public void getLocalPic() {
        splashPresenter.getLocalPic();
    }

    @Override
    public void downloadPic() {
        splashPresenter.downloadPic();
    }

    /**
     * 角标：用户消息的条数
     *
     * @param account 登录账号
     */
    @Override
    public void requestMessageList(String account) {
        // A missing service or an empty account means no request and no badge update.
        if (messageService == null || StringUtils.isEmpty(account)) {
            return;
        }
        // The badge shows the size of the returned list, with a null list counted as zero, and
        // only while a view is attached.
        messageService.requestUserMsgList(account, 1, new RequestCallBack<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (getView() != null) {
                    getView().showBadgeNumber(messages == null ? 0 : messages.size());
                }
            }

            @Override
            public void onFail(int code, String error) {
            }
        });
    }

    @Override
    public void getAgreement() {
        splashPresenter.getAgreement();
    }

    @Override
    public void updateWeex(Activity activity) {
        splashPresenter.updateWeex(activity);
    }

    @Override
    public void sendNormalAnalytics(String actiontype, String position) {
        splashPresenter.sendNormalAnalytics(actiontype, position);
    }

    /**
     * Weex 离线包解压完成：有文件时记下各离线包的版本（flag → 版本）并进入 Weex
     */
    public static void unZipCallback(SplashPresenter presenter, Map flagAndVersion, List files) {
        // An empty file list means nothing was unpacked, so no versions are saved and the view is
        // not switched.
        if (files == null || files.isEmpty()) {
            return;
        }
        // The flag-to-version map is turned into one string by TransMapUtil and stored under the
        // key FlagAndVersion.
        SPUtils.init().putString("FlagAndVersion", TransMapUtil.transMapToString(flagAndVersion));
        // The view may already be detached by the time unpacking ends, hence the null check.
        if (presenter.getView() != null) {
            presenter.getView().showWeex();
        }
    }

    /**
     * 旧启动页界面接口 → 产品启动页界面
     */
    private static class SplashViewAdapter implements com.eldero.android.splash.SplashContract.View {

        /**
         * Receives every forwarded callback. It is never null, because attachView builds the
         * adapter only for a non-null view.
         */
        private final SplashContract.View view;

        SplashViewAdapter(SplashContract.View view) {
            this.view = view;
        }

        @Override
        public void hideStatusView() {
            view.hideStatusView();
        }

        /**
         * 启动图配置到了：置灰开关已按配置设好，产品启动页据此置灰（图片由 SplashBannerManager 展示）
         */
        @Override
        public void showSplash(SplashEntity channelEntity) {
            // channelEntity is not passed on, since the product view's showSplash takes no
            // arguments.
            view.showSplash();
        }

        @Override
        public void showWeex() {
            view.showWeex();
        }

        /**
         * 产品启动页不显示单张本地启动图（图片轮播由 SplashBannerManager 负责）
         */
        @Override
        public void showLocalPic(String p) {
        }

        @Override
        public void downloadSuccess() {
            view.downloadSuccess();
        }

        @Override
        public void downloadFailed() {
            view.downloadFailed();
        }

        @Override
        public void startMyCount() {
            view.startMyCount();
        }

        @Override
        public void umPushRelInit() {
            view.umPushRelInit();
        }

        @Override
        public void showAgreement() {
            view.showAgreement();
        }

        /**
         * Left empty: the adapter does not hand any presenter to the product view.
         */
        @Override
        public void setPresenter() {
        }

        @Override
        public void toastMessage(String msg) {
            view.toastMessage(msg);
        }

        @Override
        public void showErrorView() {
            view.showErrorView();
        }

        @Override
        public void showEmptyView() {
            view.showEmptyView();
        }
    }
}
