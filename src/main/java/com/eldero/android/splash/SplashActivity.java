/*
 * Runs the app's splash screen through the SplashContract callbacks. initData checks the app
 * signature and warns on emulators, initView prepares the status view and permission helper, and
 * showWeex requests the splash content, wires the save-picture click and requests the agreement.
 * Accepting the agreement starts a four-second countdown, push setup on a background thread and an
 * optional location request. The countdown ending or the skip button calls intentNext, which opens
 * the guide or main screen and finishes. Disposables, the timer and the location helper are kept
 * in fields so onDestroy can release whichever were created.
 */
package com.eldero.android.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

import androidx.appcompat.widget.h_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.complat.AndroidSimulator;
import com.eldero.android.complat.AppSignCheck;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.utils.GetRegionUtils;
import com.eldero.android.service.AgreementService;
import com.eldero.android.service.UmPushService;
import com.eldero.android.splash.bean.PicsBean;
import com.eldero.android.splash.bean.SplashEntity;
import com.eldero.android.splash.databinding.ActivitySplashBinding;
import com.eldero.android.widget.dialog.JmDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import v9.d_2;

public class SplashActivity extends BaseActivity<SplashPresenter, ActivitySplashBinding> implements SplashContract.View {

    /**
     * Starts empty, so gotolinkOnClick does nothing until showSplash stores a link.
     */
    private String linkUrl = "";
    private MyCount myCount;
    private AMapLocationUtils mLocationUtil;
    /**
     * Static, so the province and city written by MyHandler outlive this activity instance and are
     * shared by all instances.
     */
    private static String province = "";
    private static String city = "";

    private Disposable mLocationDisposable;
    private Disposable mDownloadDisposable;
    private d_2 mRxPermissions;


    /**
     * Set by SplashActivity$$ARouter$$Autowired.inject from this path; may still be null, which
     * umPushRelInit and onDestroy check for.
     */
    @Autowired(name = "/umpush/UmPushConfig")
    public UmPushService pushService;

    @Autowired(name = "/agreement/AgreementModel")
    public AgreementService agreementService;

    @Override
    public void initData() {
        // On a failed signature check the activity finishes only after 2000 ms, and the early
        // return skips the emulator check.
        if (!AppSignCheck.isCheck(BaseConfig.APP_SIGN)) {
            ToastUtils.showShort("非法应用，两秒后退出！");
            new Handler().postDelayed(() -> finish(), 2000);
            return;
        }
        // Any one of the three checks is enough to show the dialog; it has no button action, so
        // the flow goes on and emulators are only warned.
        if (AndroidSimulator.notHasBlueTooth() || AndroidSimulator.isFeatures() || AndroidSimulator.checkIsNotRealPhone()) {
            new JmDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("当前运行环境为模拟器")
                    .setPositiveButton("确定", null)
                    .create(false)
                    .show();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        BarUtils.hideStatusBar(this, false);
        ElderoUtils.setGrayscale(false);

        // Retrying from the status view repeats the agreement request that showWeex makes.
        binding.statusView.setOnRefreshListener(() -> presenter.getAgreement());
        // Created once here and reused by the save-picture click stream and the location request,
        // so initView must run before showWeex.
        mRxPermissions = new d_2(this);
        // 加载weex
        presenter.updateWeex(this);
    }

    @Override
    public ActivitySplashBinding getBinding(LayoutInflater inflater) {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setPresenter() {
        presenter = new SplashPresenter();
    }

    @Override
    public void showWeex() {
        //启动页信息流获取
        presenter.getSplash();
        //启动页图片保存点击
        downloadIvOnClick();
        // 帐户同意协议信息
        presenter.getAgreement();
    }

    /**
     * 显示获取的本地图片
     *
     * @param picPath 本地图片路径
     */
    @Override
    public void showLocalPic(String picPath) {
        ElderoUtils.grayscale(getWindow().getDecorView());
        // A null or empty path means no cached picture: the save button is hidden and the default
        // background shown. Otherwise the file is loaded with both Glide caches bypassed, so its
        // current content is read on every call.
        if (picPath == null || "".equals(picPath)){
            binding.splashDownloadIv.setVisibility(View.GONE);
            binding.splashBgIv.setImageDrawable(null);
            getWindow().setBackgroundDrawableResource(R.drawable.splash_new_bg);
        }else {
            binding.splashDownloadIv.setVisibility(View.VISIBLE);
            Glide.with(this).load(picPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.splashBgIv);
            getWindow().setBackgroundDrawableResource(R.drawable.splash_white_bg);
        }
    }

    /**
     * 显示广告页面
     */
    @Override
    public void showSplash(SplashEntity splashEntity) {
        // Precondition: getPics() holds at least one entry. Only the first is used, and its link
        // is kept for gotolinkOnClick.
        PicsBean picsBean = splashEntity.getPics().get(0);
        linkUrl = picsBean.getLink();
        // With empty or null text the title view is left unchanged and not animated.
        if (picsBean.getText() != null && !"".equals(picsBean.getText())) {
            binding.splashTitleTv.setText(picsBean.getText());
            // 动画效果
            AnimationSet animationSet = new AnimationSet(true);
            // Fades the title from fully transparent to fully opaque.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            //设置动画持续的事件
            alphaAnimation.setDuration(500);
            animationSet.addAnimation(alphaAnimation);
            binding.splashTitleTv.startAnimation(animationSet);
        }
    }

    /**
     * 获取协议信息，显示协议
     */
    @Override
    public void showAgreement() {
        // The first callback handles refusal and the second acceptance; code and msg are ignored
        // in both.
        agreementService.showAgreement(this, (code, msg) -> exitOnDisagree(), (code, msg) -> acceptAgreement());
    }

    @SuppressLint("CheckResult")
    public void downloadIvOnClick() {
        // Taps are bound to the activity lifecycle and throttled, so any taps within 500 ms after
        // a counted tap are dropped. Each remaining tap goes through v9.b_2 with the permission
        // helper and WRITE_EXTERNAL_STORAGE, and its Boolean result reaches onDownloadPermission.
        mDownloadDisposable = RxView.clicks(binding.splashDownloadIv)
                .compose(bindToLifecycle())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(new v9.b_2(mRxPermissions, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}))
                .subscribe(granted -> onDownloadPermission(granted));
    }

    /**
     * intentNext runs first, opening the next screen and finishing this one, so the web page with
     * the link and topType "0" opens on top of it. The countdown is not cancelled here; onDestroy
     * cancels it.
     */
    public void  gotolinkOnClick(View view){
        if (!StringUtils.isEmpty(linkUrl)) {
            intentNext();
            androidx.activity.d_2.b("/jssdk/WebviewActivity").withString("url", linkUrl).withString("topType","0").navigation();
        }
    }

    /**
     * Cancels the timer before navigating so its onFinish cannot call intentNext a second time.
     */
    public void  jumpRlOnClick(View view){
        if(myCount!=null){
            myCount.cancel();
        }
        intentNext();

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
    public void hideStatusView() {
        binding.statusView.hideView();
    }

    @Override
    public void downloadSuccess() {
        Snackbar.make(binding.splashDownloadIv,"图片已保存",Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void downloadFailed() {
        Snackbar.make(binding.splashDownloadIv,"图片保存失败",Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Each resource is released only if it was created; for example myCount stays null when
        // the agreement was never accepted.
        super.onDestroy();
        if (myCount != null){
            myCount.cancel();
        }
        if (mLocationDisposable != null){
            mLocationDisposable.dispose();
        }
        if (mDownloadDisposable != null){
            mDownloadDisposable.dispose();
        }
        if (mLocationUtil != null){
            mLocationUtil.destroyLocation();
        }
        if (agreementService!=null){
            agreementService.cancelAgreement();
        }
    }

    /**
     * 倒计时
     */
    @Override
    public void startMyCount() {
        binding.splashJumpRl.setVisibility(View.VISIBLE);
        // 4000 ms at 40 ms steps gives about 100 ticks, so the progress bar counts up to about
        // 100, matching the 100 set in onFinish.
        myCount = new MyCount(4000L, 40, SplashActivity.this);
        myCount.start();
        umPushRelInit();
        //定位权限未被拒绝过时，配置定位隐私合规接口并申请定位权限
        if (SPUtils.init().getBoolean("locationPermissionShow", true)) {
            // Records privacy display and consent with the location library before
            // AMapLocationUtils is created in onLocationPermission.
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            //获取地理位置
            mLocationDisposable = mRxPermissions.a(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(granted -> onLocationPermission(granted));

        }
    }

    /**
     * 推送初始化
     */
    @Override
    public void umPushRelInit() {
        // A null push service skips push setup silently; otherwise relInit runs on a new plain
        // thread rather than the main thread.
        if (pushService != null) {
            new Thread(this::initPushRel).start();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called only from the save-picture click stream or invokeDownloadPermission; a denial shows a
     * toast pointing to the settings.
     */
    private void onDownloadPermission(Boolean granted) throws Exception {
        if (granted) {
            //保存网络图片资源
            presenter.downloadPic();
        } else {
            ToastUtils.showShort("您没有授权，请在设置中打开授权");
        }
    }


    /**
     * These static helpers forward to the presenter or to private methods; invokeAgreementRejected
     * ignores code and msg.
     */
    public static void invokeGetAgreement(SplashActivity activity) {
        activity.presenter.getAgreement();
    }

    public static void invokeDownloadPermission(SplashActivity activity, Boolean granted) throws Exception {
        activity.onDownloadPermission(granted);
    }

    public static void invokeAgreementRejected(SplashActivity activity, int code, String msg) {
        activity.exitOnDisagree();
    }

    /**
     * 不同意协议，退出应用
     */
    private void exitOnDisagree() {
        // Refusal leaves through the normal back handling rather than calling finish directly.
        onBackPressed();
    }

    /**
     * 同意协议
     */
    private void acceptAgreement() {
        // Consent is stored before the countdown starts.
        SPUtils.init().put("agreePolicy", true);
        //协议同意过后倒计时
        startMyCount();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 拿到地理位置权限 && 定位
     */
    private void onLocationPermission(Boolean granted) throws Exception {
        // The handler holds the activity weakly, and the location helper reports its results
        // through it.
        if (granted) {
            //获取到权限
            MyHandler mHandler = new MyHandler(this);
            mLocationUtil = new AMapLocationUtils(mHandler);
            mLocationUtil.startLocation();
        } else {
            SPUtils.init().putBoolean("locationPermissionShow", false);
        }
    }

    /**
     * 自定义Handler，防止内存泄露
     */
    public static class MyHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are pending, so each
         * get() may return null.
         */
        private final WeakReference<SplashActivity> mActivity;

        public MyHandler(SplashActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 123 is handled as a location timeout and 456 as a result carrying province,
            // city and district in its Bundle; other codes are ignored.
            switch (msg.what) {
                case 123:
                    //定位失败
                    if (mActivity.get() != null && mActivity.get().mLocationUtil != null){
                        mActivity.get().mLocationUtil.stopLocation();
                    }
                    ToastUtils.showShort("定位超时");
                    break;
                case 456:
                    //获取定位成功数据
                    if (mActivity.get() != null && mActivity.get().mLocationUtil != null){
                        mActivity.get().mLocationUtil.stopLocation();
                    }
                    Bundle data = msg.getData();
                    // Missing keys default to "". The static fields are updated even when the
                    // activity is gone.
                    province = data.getString("province", "");
                    city = data.getString("city", "");
                    String district = data.getString("district", "");
                    GetRegionUtils.setCityCode(mActivity.get(), province, city, district);
                    // Analytics are sent only while the activity and its presenter still exist.
                    if (mActivity.get() != null && mActivity.get().presenter != null) {
                        mActivity.get().presenter.sendNormalAnalytics(province, city);
                    }
                    break;
            }
        }
    }

    /**
     * 推送初始化相关
     */
    private void initPushRel() {
        // Runs on the thread started by umPushRelInit and passes the application context, not the
        // activity.
        pushService.relInit(getApplicationContext());
    }

    /**
     * 倒计时调用
     */
    public static class MyCount extends CountDownTimer {
        /**
         * Counts ticks, not elapsed time. onFinish sets 100 directly, so the bar ends full however
         * many ticks fired.
         */
        private int progress = 0;
        private final WeakReference<SplashActivity> mActivity;

        public MyCount(long millisInFuture, long countDownInterval,SplashActivity activity) {
            super(millisInFuture, countDownInterval);
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            // If the activity was collected, the finished timer does nothing.
            if (mActivity.get() != null){
                mActivity.get().binding.splashRoundPb.setProgress(100);
                mActivity.get().intentNext();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mActivity.get() != null){
                progress++;
                mActivity.get().binding.splashRoundPb.setProgress(progress);
            }
        }
    }

    /**
     * 设置不同条件下的跳转
     */
    private void intentNext() {
        // isFirst defaults to true, so without a stored value the help guide opens. finish then
        // removes the splash from the back stack.
        if (SPUtils.init().getBoolean("isFirst",true)) {
            // 这里判断是否第一次
            h_2.m("/helpguide/HelpGuideActivity");
        } else {
            h_2.m("/main/MainActivity");
        }
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        JLog.v("===onSaveInstanceState===");
    }
}
