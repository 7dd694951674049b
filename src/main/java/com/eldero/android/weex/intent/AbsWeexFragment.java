/*
 * Hosts a Weex page inside a Fragment, in the same way as the activity container. initData creates
 * a WXSDKInstance bound to the host activity, subscribes to the "lightorder" RxBus topic and
 * registers a local reload receiver. renderPage renders http/https URLs over the network and other
 * URLs from a local file or asset, and onViewCreated places the result in mContainer. Here the
 * site id always comes from BaseConfig.SITEID, and broadcast registration is skipped while the
 * fragment has no activity. Visibility changes from onHiddenChanged, onResume and onPause are
 * reported to the abstract onUserVisible/onUserInvisible hooks.
 */
package com.eldero.android.weex.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BaseFragment;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.weex.WeexConfig;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import io.reactivex.disposables.Disposable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

import androidx.viewbinding.ViewBinding;

/**
 * Description :Fragment容器基类
 */
public abstract class AbsWeexFragment<T extends ViewBinding> extends BaseFragment<BasePresenter, T> implements IWXRenderListener {

    /**
     * Also serves as the default page name passed to every render call.
     */
    private static final String TAG = "AbsWeexActivity";

    /**
     * Current Weex instance, replaced by createWeexInstance and set to null by
     * destoryWeexInstance. Lifecycle forwarders skip it when null.
     */
    protected WXSDKInstance mInstance;

    /**
     * Receiver registered with LocalBroadcastManager. A subclass can assign it before initData to
     * supply its own; otherwise a DefaultBroadcastReceiver is created.
     */
    protected BroadcastReceiver mBroadcastReceiver;

    protected ViewGroup mContainer;

    /**
     * Invoked on reload broadcasts. It defaults to onReload when the receiver is registered and is
     * cleared on unregister.
     */
    private WxReloadListener mReloadListener;
    private Disposable mDisposable;
    private String mUrl;
    private String mPageName = TAG;

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void initData() {
        createWeexInstance();
        // onCommonEvent uses mInstance without a null check, so the instance has to be created
        // before the subscription below. The receiver is then registered with a null filter, which
        // results in a filter containing only the reload action.
        mInstance.onActivityCreate();
        //监听
        mDisposable = RxBus.getInstace().toObservable("lightorder")
            .compose(bindToLifecycle())
                .subscribe(this::onCommonEvent);

        //注册广播
        registerBroadcastReceiver(mBroadcastReceiver, null);
    }

    /**
     * Ignores the event content and fires the global event "OrderSuccess" with an empty map into
     * the page.
     */
    private void onCommonEvent(RxEventMsg event) {
        mInstance.fireGlobalEventCallback("OrderSuccess", new HashMap<String, Object>());
    }

    public void createWeexInstance() {
        destoryWeexInstance();

        // The instance is built with the host activity, so this must run while the fragment is
        // attached.
        mInstance = new WXSDKInstance(getActivity());
        mInstance.registerRenderListener(this);
    }

    public void destoryWeexInstance() {
        if (mInstance != null) {
            mInstance.registerRenderListener(null);
            mInstance.destroy();
            mInstance = null;
        }
    }

    /**
     * Stores the URL and renders it. Unlike the activity version, no site id is taken.
     */
    public void loadUrl(String url) {
        setUrl(url);
        renderPage();
    }

    public void renderPage() {
        preRenderPage();
        if (mUrl.startsWith("http://") || mUrl.startsWith("https://")) {
            renderPageByURL(mUrl);
        } else {
            renderPageByLocal(mUrl);
        }
        postRenderPage();
    }

    /**
     * Empty hook run before rendering; postRenderPage is the matching hook after.
     */
    public void preRenderPage() {}

    /**
     * Fetches and renders the bundle asynchronously. "offlineUrl" is read from the "WEEXBASEURL"
     * preference.
     */
    public void renderPageByURL(String url) {
        WeexConfig.throwIfNull(mContainer, new RuntimeException("Can't render page, container is null"));
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);
        options.put("statusBarHeight", DensityUtils.px2vp(BarUtils.getStatusBarHeight()));
        options.put("offlineUrl",SPUtils.init().getString("WEEXBASEURL"));
        options.put("mobileId", BaseConfig.MOBILEID);//mobileid
        // Uses the fixed BaseConfig.SITEID, while the separate lowercase "siteid" key below comes
        // from ElderoUtils. HashMap treats the two keys as distinct.
        options.put("siteId", BaseConfig.SITEID);//siteid
        options.put("siteName", BaseConfig.SITENAME);//sitename
        //app相关参数
        options.put("appName",BaseConfig.APP_NAME);
        options.put("appVersion",BaseConfig.VERSION_NAME);

        //interface相关参数
        options.put("JIS_APPMARK",BaseConfig.APPMARK);
        options.put("JIS_APPWORD",BaseConfig.APPWORD);
        options.put("GATEWAY", HttpUtils.getBaseUrl());
        options.put("JIS_APP_ID",BaseConfig.JIS_APP_ID);
        options.put("JIS_DECRYPT_SECRET",BaseConfig.DECRYPT_SECRET);
        options.put("JIS_IS_DECRYPT_OUT", BaseConfig.IS_DECRYPT_OUT);

        //jmuba相关参数
        options.put("JMUBA_APP_ID",BaseConfig.JMUBA_APP_ID);
        options.put("JMUBA_CHANNELID_ANDROID",BaseConfig.JMUBA_CHANNEL_ID);
        options.put("JMUBA_PLATFORM_NAME",BaseConfig.JMUBA_PLATFORM_ID);

        options.put("JMPORTAL_APP_ID",BaseConfig.JMPORTAL_APP_ID);

        //japply相关参数
        options.put("JAPPLY_APP_ID",BaseConfig.JAPPLY_APP_ID);//appId
        options.put("japplySiteId",BaseConfig.JAPPLY_SITE_ID);//siteId

        //动态读取
        options.put("siteid", ElderoUtils.getSiteId());
        options.put("jimsiteid", ElderoUtils.getJimsiteId());

        mInstance.renderByUrl(getPageName(), url, options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    /**
     * Local render. "offlineUrl" becomes the downloads cache path followed by "/", the stored
     * "weexDir", and "/".
     */
    private void renderPageByLocal(String url) {
        String weexDir = SPUtils.init().getString("weexDir");
        String offlineUrl = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS)+ "/"+weexDir +"/";
        WeexConfig.throwIfNull(mContainer, new RuntimeException("Can't render page, container is null"));
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);
        options.put("statusBarHeight", DensityUtils.px2vp(BarUtils.getStatusBarHeight()));
        options.put("offlineUrl",offlineUrl);
        options.put("mobileId", BaseConfig.MOBILEID);//mobileid
        options.put("siteId", BaseConfig.SITEID);//siteid
        options.put("siteName", BaseConfig.SITENAME);//sitename
        //app相关参数
        options.put("appName",BaseConfig.APP_NAME);
        options.put("appVersion",BaseConfig.VERSION_NAME);

        //interface相关参数
        options.put("JIS_APPMARK",BaseConfig.APPMARK);
        options.put("JIS_APPWORD",BaseConfig.APPWORD);
        options.put("GATEWAY", HttpUtils.getBaseUrl());
        options.put("JIS_APP_ID",BaseConfig.JIS_APP_ID);
        options.put("JIS_DECRYPT_SECRET",BaseConfig.DECRYPT_SECRET);
        options.put("JIS_IS_DECRYPT_OUT", BaseConfig.IS_DECRYPT_OUT);

        //jmuba相关参数
        options.put("JMUBA_APP_ID",BaseConfig.JMUBA_APP_ID);
        options.put("JMUBA_CHANNELID_ANDROID",BaseConfig.JMUBA_CHANNEL_ID);
        options.put("JMUBA_PLATFORM_NAME",BaseConfig.JMUBA_PLATFORM_ID);

        options.put("JMPORTAL_APP_ID",BaseConfig.JMPORTAL_APP_ID);

        //japply相关参数
        options.put("JAPPLY_APP_ID",BaseConfig.JAPPLY_APP_ID);//appId
        options.put("japplySiteId",BaseConfig.JAPPLY_SITE_ID);//siteId

        //动态读取
        options.put("siteid", ElderoUtils.getSiteId());
        options.put("jimsiteid", ElderoUtils.getJimsiteId());

        //去掉查询参数
        if (url.contains("?") ){
            // The escaped "?" is a regular-expression literal, and only the text before it is
            // kept: "home.js?tab=1" becomes "home.js". "bundleUrl" still holds the full value.
            String[] url1 = url.split("\\?");
            url = url1[0];
        }

        // 加载本地asset目录下的weex文件
        String template = WXFileUtils.loadFileOrAsset(url, requireContext());
        mInstance.render(
                getPageName(),
                template,
                options,
                null,
                WXRenderStrategy.APPEND_ASYNC
        );
    }

    public void postRenderPage() {}

    /**
     * Creates a new instance and renders the stored URL again, without calling onActivityCreate.
     */
    public void onReload() {
        createWeexInstance();
        renderPage();
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {}

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (mContainer != null){
            mContainer.removeAllViews();
            mContainer.addView(view);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    /**
     * The reload action is always added to the filter. When getActivity() is null, registration is
     * skipped, but the default listener is still installed.
     */
    public void registerBroadcastReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        mBroadcastReceiver = broadcastReceiver != null ? broadcastReceiver : new DefaultBroadcastReceiver();
        intentFilter = intentFilter != null ? intentFilter : new IntentFilter();
        intentFilter.addAction(WXSDKInstance.ACTION_INSTANCE_RELOAD);
        if (getActivity() != null){
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(mBroadcastReceiver, intentFilter);
        }
        if (mReloadListener == null) {
            setReloadListener(this::onReload);
        }
    }

    public void unregisterBroadcastReceiver() {
        // Without an activity, the receiver is neither unregistered nor cleared, but the reload
        // listener is always cleared.
        if (getActivity() != null && mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        setReloadListener(null);
    }

    //处理fragment生命周期

    @Override
    public void onHiddenChanged(boolean hidden){
        // Hiding the fragment maps to onUserInvisible and showing it maps to onUserVisible.
        super.onHiddenChanged(hidden);
        if (hidden){
            onUserInvisible();
        }else {
            onUserVisible();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mInstance != null) {
            mInstance.onActivityResume();
        }

        // onUserVisible runs on resume whenever the visible hint is true, even if the fragment is
        // hidden. A fragment already shown through onHiddenChanged(false) therefore gets it a
        // second time on its next resume.
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mInstance != null) {
            mInstance.onActivityPause();
        }

        // Mirrors onResume: pausing while the visible hint is true reports onUserInvisible.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    /**
     * Subclasses must tolerate repeated calls, because both onHiddenChanged and onResume/onPause
     * can trigger these hooks for the same visibility state.
     */
    public abstract void onUserVisible();

    public abstract void onUserInvisible();

    /**
     * This and the following overrides call the superclass first, then forward the event to the
     * instance while it exists.
     */
    @Override
    public void onStart(){
        super.onStart();
        if  (mInstance !=null){
            mInstance.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mInstance != null) {
            mInstance.onActivityStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mInstance != null) {
            mInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mInstance != null) {
            mInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        // After the instance is notified, the subscription is disposed and the receiver is
        // unregistered, so later events and reload broadcasts are not delivered.
        super.onDestroy();
        if (mInstance != null) {
            mInstance.onActivityDestroy();
        }
        if (mDisposable!=null){
            mDisposable.dispose();
        }

        unregisterBroadcastReceiver();
    }

    /**
     * Set this before rendering, because both render paths check the container.
     */
    public final void setContainer(ViewGroup container) {
        mContainer = container;
    }

    public final ViewGroup getContainer(){
        return mContainer;
    }


    public void setUrl(String url) {
        mUrl = url;
    }

    public void setReloadListener(WxReloadListener reloadListener) {
        mReloadListener = reloadListener;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    public String getPageName() {
        return mPageName;
    }

    /**
     * WeexInstance重新加载回调类
     */
    public interface WxReloadListener {
        void onReload();
    }

    /**
     * 默认的广播接收器
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the reload action triggers the listener; other actions are ignored.
            if (WXSDKInstance.ACTION_INSTANCE_RELOAD.equals(intent.getAction())) {
                if (mReloadListener != null) {
                    mReloadListener.onReload();
                }
            }
        }
    }





}
