/*
 * Hosts a Weex page inside an Android activity. initData creates a WXSDKInstance, subscribes to
 * the "lightorder" RxBus topic and registers a local broadcast receiver for the instance-reload
 * action. loadUrl stores the URL and site id, then renderPage renders over the network for
 * http/https URLs and from a local file or asset otherwise, each passing a map of configuration
 * values to the page. The instance's onViewCreated callback places the rendered view in
 * mContainer. Activity lifecycle callbacks are forwarded to the instance while it exists, and
 * onDestroy disposes the subscription and unregisters the receiver.
 */
package com.eldero.android.weex.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.disposables.Disposable;
import androidx.viewbinding.ViewBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :Activity容器基类
 */
public abstract class AbsWeexActivity<T extends ViewBinding> extends BaseActivity<BasePresenter, T> implements IWXRenderListener {

    private static final String TAG = "AbsWeexActivity";

    /**
     * Current Weex instance. createWeexInstance replaces it and destoryWeexInstance sets it to
     * null, which is why every lifecycle forwarder checks for null first.
     */
    protected WXSDKInstance mInstance;

    /**
     * Receiver registered with LocalBroadcastManager. initData passes this field's current value,
     * so a subclass that assigns it before initData supplies its own receiver; otherwise a
     * DefaultBroadcastReceiver is created.
     */
    protected BroadcastReceiver mBroadcastReceiver;

    /**
     * Parent view that receives the rendered root view in onViewCreated. Both render paths pass it
     * to WeexConfig.throwIfNull with a RuntimeException before rendering.
     */
    protected ViewGroup mContainer;

    /**
     * Invoked by DefaultBroadcastReceiver on the reload action. registerBroadcastReceiver points
     * it at onReload only when it is still null, and unregisterBroadcastReceiver clears it.
     */
    private WxReloadListener mReloadListener;
    private String mUrl;
    /**
     * Sent to the page as the "siteId" option by both render paths.
     */
    private String mSiteId;
    /**
     * Page name passed to every render call, so setPageName must run before rendering to take
     * effect.
     */
    private String mPageName = TAG;
    /**
     * RxBus subscription, kept so onDestroy can dispose it.
     */
    private Disposable mDisposable;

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
        // The instance must exist before onActivityCreate and before any "lightorder" event
        // arrives, because onCommonEvent dereferences mInstance without a null check. initData
        // then registers the broadcast receiver with a null filter, which yields a filter
        // containing only the reload action.
        createWeexInstance();
        mInstance.onActivityCreate();

        // bindToLifecycle comes from the base class and ties the subscription to the activity
        // lifecycle; the handle is also disposed explicitly in onDestroy.
        mDisposable = RxBus.getInstace().toObservable("lightorder")
            .compose(bindToLifecycle())
                .subscribe(this::onCommonEvent);

        //注册广播
        registerBroadcastReceiver(mBroadcastReceiver, null);
    }

    /**
     * Ignores the event's content and fires the global event "OrderSuccess" with an empty
     * parameter map into the current page.
     */
    public void onCommonEvent(RxEventMsg event) {
        mInstance.fireGlobalEventCallback("OrderSuccess", new HashMap<String, Object>());
    }

    /**
     * Destroys any previous instance first, so at most one instance is registered with this
     * activity; the new instance reports render callbacks back here.
     */
    public void createWeexInstance() {
        destoryWeexInstance();

        mInstance = new WXSDKInstance(this);
        mInstance.registerRenderListener(this);
    }

    /**
     * Clears the render listener before destroying the instance, then nulls the field so that
     * lifecycle forwarding and onViewCreated no longer reach it.
     */
    public void destoryWeexInstance() {
        if (mInstance != null) {
            mInstance.registerRenderListener(null);
            mInstance.destroy();
            mInstance = null;
        }
    }

    /**
     * Stores the URL and site id, then renders immediately. onReload reuses the stored values
     * later.
     */
    public void loadUrl(String url, String siteId) {
        setUrl(url, siteId);
        renderPage();
    }

    public void renderPage() {
        preRenderPage();
        if (mUrl.startsWith("http://") || mUrl.startsWith("https://")) {
            renderPageByURL(mUrl, mSiteId);
        } else {
            renderPageByLocal(mUrl, mSiteId);
        }
        postRenderPage();
    }

    /**
     * Empty hook a subclass can override. renderPage calls it before choosing a render path, and
     * calls postRenderPage after.
     */
    public void preRenderPage() {}

    /**
     * Builds the option map and asks the instance to fetch and render the bundle from url
     * asynchronously. Here "offlineUrl" comes from the "WEEXBASEURL" preference rather than from a
     * local path.
     */
    public void renderPageByURL(String url, String siteId) {
        WeexConfig.throwIfNull(mContainer, new RuntimeException("Can't render page, container is null"));
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);
        // The status bar height is converted from pixels with DensityUtils.px2vp before the page
        // receives it.
        options.put("statusBarHeight", DensityUtils.px2vp(BarUtils.getStatusBarHeight()));
        options.put("offlineUrl",SPUtils.init().getString("WEEXBASEURL"));
        options.put("mobileId", BaseConfig.MOBILEID);//mobileid
        options.put("siteId", siteId);//siteid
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
     * Renders a bundle that is loaded locally. "offlineUrl" is the downloads cache path plus the
     * stored "weexDir" with slashes on both sides. For example, "bundles" gives the cache path
     * followed by "/bundles/".
     */
    private void renderPageByLocal(String url, String siteId) {
        String weexDir = SPUtils.init().getString("weexDir");
        String offlineUrl = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS)+ "/"+weexDir +"/";
        WeexConfig.throwIfNull(mContainer, new RuntimeException("Can't render page, container is null"));
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);
        options.put("statusBarHeight", DensityUtils.px2vp(BarUtils.getStatusBarHeight()));
        options.put("offlineUrl",offlineUrl);
        options.put("mobileId", BaseConfig.MOBILEID);//mobileid
        options.put("siteId", siteId);//siteid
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
            // split takes a regular expression, so "?" must be escaped. Only the text before the
            // first "?" is kept: "pages/home.js?id=3" becomes "pages/home.js". "bundleUrl" was
            // already set to the full URL with its query.
            String[] url1 = url.split("\\?");
            url = url1[0];
        }

        // 加载本地asset目录下的weex文件
        String template = WXFileUtils.loadFileOrAsset(url, this);
        // Renders the already-loaded template string, unlike renderByUrl, which fetches by URL.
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
     * Replaces the instance and renders the stored URL and site id again. onActivityCreate is not
     * repeated for the new instance.
     */
    public void onReload() {
        createWeexInstance();
        renderPage();
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {}

    /**
     * Swaps the container's children for the new root view. If no container is set, the view is
     * not attached anywhere.
     */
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
     * The reload action is always added, even to a filter the caller supplies. The default reload
     * listener is installed only if none was set earlier, so a custom listener set before initData
     * is kept.
     */
    public void registerBroadcastReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        mBroadcastReceiver = broadcastReceiver != null ? broadcastReceiver : new DefaultBroadcastReceiver();
        intentFilter = intentFilter != null ? intentFilter : new IntentFilter();
        intentFilter.addAction(WXSDKInstance.ACTION_INSTANCE_RELOAD);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mBroadcastReceiver, intentFilter);
        if (mReloadListener == null) {
            setReloadListener(this::onReload);
        }
    }

    /**
     * Unregisters only a receiver that was registered, then clears the reload listener so a later
     * broadcast cannot trigger onReload.
     */
    public void unregisterBroadcastReceiver() {
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        setReloadListener(null);
    }

    /**
     * This and the following overrides call the superclass first, then forward the same event to
     * the Weex instance, skipping it when the instance is null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mInstance != null) {
            mInstance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mInstance != null) {
            mInstance.onActivityPause();
        }
    }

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
        // Disposes the RxBus subscription and unregisters the receiver after notifying the
        // instance, so no reload or "lightorder" event reaches the activity afterwards.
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
     * Must be called before rendering, because both render paths check the container.
     */
    public final void setContainer(ViewGroup container) {
        mContainer = container;
    }

    public final ViewGroup getContainer(){
        return mContainer;
    }

    public void setUrl(String url, String siteId) {
        mUrl = url;
        mSiteId = siteId;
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
        /**
         * Called on the main thread by DefaultBroadcastReceiver when a reload broadcast arrives.
         */
        void onReload();
    }

    /**
     * 默认的广播接收器
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the reload action triggers the listener; any other action in a caller-supplied
            // filter is ignored.
            if (WXSDKInstance.ACTION_INSTANCE_RELOAD.equals(intent.getAction())) {
                if (mReloadListener != null) {
                    mReloadListener.onReload();
                }
            }
        }
    }


}
