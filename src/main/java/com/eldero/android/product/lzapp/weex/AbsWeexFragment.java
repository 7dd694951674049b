/*
 * Hosts a Weex page inside a fragment. A subclass supplies the container view and the URL.
 * renderPage then feeds a WXSDKInstance either a local bundle file or a remote URL, together with
 * a map of app and site settings. When the instance creates its root view, the view is placed into
 * the container. Fragment lifecycle calls, activity results and permission results are forwarded
 * to the instance while one exists. A local broadcast receiver listens for the Weex reload action
 * and, through the reload listener, rebuilds the instance and renders the same URL again. An RxBus
 * "lightorder" event becomes an "OrderSuccess" global event for the page.
 */
package com.eldero.android.product.lzapp.weex;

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
import com.eldero.android.product.config.WeexConfig;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.OnWXScrollListener;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import androidx.viewbinding.ViewBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * IWXRenderListener callbacks come back to this fragment. onViewCreated attaches the rendered
 * view; the other callbacks are empty hooks for subclasses.
 */
public abstract class AbsWeexFragment<T extends ViewBinding> extends BaseFragment<BasePresenter, T> implements IWXRenderListener {
    private static final String TAG = "AbsWeexActivity";
    /**
     * Passed as the page name to every render call. Defaults to the TAG string until setPageName
     * changes it.
     */
    private String mPageName = TAG;
    /**
     * Must be set through setContainer before rendering, or both render paths throw a
     * RuntimeException.
     */
    protected ViewGroup mContainer;
    /**
     * Null before initData and after destoryWeexInstance. Lifecycle forwarding checks for null,
     * but the render paths and onOrderSuccess do not.
     */
    protected WXSDKInstance mInstance;
    /**
     * Must be non-null when renderPage runs, because its prefix is tested directly.
     */
    private String mUrl;
    /**
     * Subscription to the "lightorder" RxBus event, disposed in onDestroy.
     */
    private Disposable mDisposable;
    protected BroadcastReceiver mBroadcastReceiver;
    /**
     * Called by DefaultBroadcastReceiver on a reload broadcast. It is cleared on unregister, so
     * later broadcasts do nothing.
     */
    private WxReloadListener mReloadListener;

    public void setPresenter() {

    }

    /**
     * The instance is created before the RxBus subscription and the receiver registration, so
     * events arriving after this call find mInstance set.
     */
    public void initData() {
        createWeexInstance();
        mInstance.onActivityCreate();
        mDisposable = RxBus.getInstace().toObservable("lightorder")
                .compose(this.bindToLifecycle())
                .subscribe(this::onOrderSuccess);
        // Passing the current field lets a subclass that assigned mBroadcastReceiver beforehand
        // keep its own receiver. When the field is null, the default receiver is used.
        this.registerBroadcastReceiver(mBroadcastReceiver, null);
    }

    public void toastMessage(String msg) {

    }

    /**
     * Turns every "lightorder" event into an "OrderSuccess" global event on the page, with an
     * empty parameter map. The message contents are not used.
     */
    private void onOrderSuccess(RxEventMsg msg) throws Exception {
        mInstance.fireGlobalEventCallback("OrderSuccess", new HashMap<>());
    }

    public void showEmptyView() {

    }

    public void showErrorView() {

    }

    public void registerBroadcastReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mBroadcastReceiver = receiver == null ? new DefaultBroadcastReceiver() : receiver;
        if (filter == null) {
            filter = new IntentFilter();
        }
        // The reload action is added to every filter, including one the caller supplies, so
        // DefaultBroadcastReceiver can react to it.
        filter.addAction(WXSDKInstance.ACTION_INSTANCE_RELOAD);
        // Registration is skipped while the fragment is detached, but the receiver field and the
        // reload listener are still set.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(mBroadcastReceiver, filter);
        }
        // An existing listener is kept. onReload becomes the listener only when none is set.
        if (mReloadListener == null) {
            setReloadListener(this::onReload);
        }
    }

    public void unregisterBroadcastReceiver() {
        if (getActivity() != null && mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        // The listener is cleared even if nothing was unregistered, so a reload broadcast
        // delivered afterwards does nothing.
        setReloadListener(null);
    }

    public void createWeexInstance() {
        // Any previous instance is destroyed first, so only one instance renders into the
        // container and a reload starts from a fresh one.
        destoryWeexInstance();
        mInstance = new WXSDKInstance(getActivity());
        mInstance.registerRenderListener(this);
        // Scroll offsets are ignored. Each change to a non-zero scroll state posts a "toPeep"
        // RxBus event with a null payload.
        mInstance.registerOnWXScrollListener(new OnWXScrollListener() {
            public void onScrolled(View view, int dx, int dy) {
            }

            public void onScrollStateChanged(View view, int x, int y, int newState) {
                if (newState != 0) {
                    RxBus.getInstace().post("toPeep", null);
                }

            }
        });
    }

    public void destoryWeexInstance() {
        if (mInstance != null) {
            // The render listener is detached before destroy, so the old instance can no longer
            // call back into this fragment.
            mInstance.registerRenderListener(null);
            mInstance.destroy();
            mInstance = null;
        }
    }

    /**
     * The URL is stored first because renderPage reads mUrl rather than taking a parameter.
     */
    public void loadUrl(String url) {
        setUrl(url);
        renderPage();
    }

    public void preRenderPage() {
    }

    /**
     * Runs preRenderPage and postRenderPage around the render call, so subclasses can show and
     * hide loading state.
     */
    public void renderPage() {
        this.preRenderPage();
        String url = mUrl;
        if (!this.mUrl.startsWith("http://") && !this.mUrl.startsWith("https://")) {
            this.renderPageByLocal(url);
        } else {
            this.renderPageByURL(url);
        }
        this.postRenderPage();
    }

    public void postRenderPage() {
    }

    /**
     * Builds the option map from which the page reads its app, site and gateway settings. Here
     * offlineUrl points to the downloaded bundle directory.
     */
    private void renderPageByLocal(String url) {
        String weexDir = SPUtils.init().getString("weexDir");
        // With weexDir stored as "v2", local becomes the download cache path followed by "/v2/".
        String local = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS) + "/" + weexDir + "/";
        WeexConfig.throwIfNull(mContainer, new RuntimeException("Can't render page, container is null"));
        Map<String, Object> options = new HashMap();
        options.put("bundleUrl", url);
        // The status bar height is converted from pixels with DensityUtils.px2vp before the page
        // sees it.
        options.put("statusBarHeight", DensityUtils.px2vp(BarUtils.getStatusBarHeight()));
        options.put("offlineUrl", local);
        options.put("mobileId", BaseConfig.MOBILEID);
        options.put("siteId", BaseConfig.SITEID);
        options.put("siteName", BaseConfig.SITENAME);
        options.put("appName", BaseConfig.APP_NAME);
        options.put("appVersion", BaseConfig.VERSION_NAME);
        options.put("JIS_APPMARK", BaseConfig.APPMARK);
        options.put("JIS_APPWORD", BaseConfig.APPWORD);
        options.put("GATEWAY", HttpUtils.getBaseUrl());
        options.put("JIS_APP_ID", BaseConfig.JIS_APP_ID);
        options.put("JIS_DECRYPT_SECRET", BaseConfig.DECRYPT_SECRET);
        options.put("JIS_IS_DECRYPT_OUT", BaseConfig.IS_DECRYPT_OUT);
        options.put("JMUBA_APP_ID", BaseConfig.JMUBA_APP_ID);
        options.put("JMUBA_CHANNELID_ANDROID", BaseConfig.JMUBA_CHANNEL_ID);
        options.put("JMUBA_PLATFORM_NAME", BaseConfig.JMUBA_PLATFORM_ID);
        options.put("JMPORTAL_APP_ID", BaseConfig.JMPORTAL_APP_ID);
        options.put("JAPPLY_APP_ID", BaseConfig.JAPPLY_APP_ID);
        options.put("japplySiteId", BaseConfig.JAPPLY_SITE_ID);
        options.put("siteid", ElderoUtils.getSiteId());
        options.put("jimsiteid", ElderoUtils.getJimsiteId());
        // The local bundle file is loaded without its query string.
        String entryPath = url.contains("?") ? url.split("\\?")[0] : url;
        // For "pages/home.js?id=7" the file read is "pages/home.js", while bundleUrl in the
        // options still carries "?id=7". The file's contents, not its path, are passed to render.
        mInstance.render(getPageName(), WXFileUtils.loadFileOrAsset(entryPath, this.requireContext()), options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    /**
     * Uses the same options as the local path except offlineUrl, which here comes from the stored
     * "WEEXBASEURL" preference.
     */
    public void renderPageByURL(String url) {
        WeexConfig.throwIfNull(mContainer, new RuntimeException("Can't render page, container is null"));
        Map<String, Object> options = new HashMap();
        options.put("bundleUrl", url);
        options.put("statusBarHeight", DensityUtils.px2vp(BarUtils.getStatusBarHeight()));
        options.put("offlineUrl", SPUtils.init().getString("WEEXBASEURL"));
        options.put("mobileId", BaseConfig.MOBILEID);
        options.put("siteId", BaseConfig.SITEID);
        options.put("siteName", BaseConfig.SITENAME);
        options.put("appName", BaseConfig.APP_NAME);
        options.put("appVersion", BaseConfig.VERSION_NAME);
        options.put("JIS_APPMARK", BaseConfig.APPMARK);
        options.put("JIS_APPWORD", BaseConfig.APPWORD);
        options.put("GATEWAY", HttpUtils.getBaseUrl());
        options.put("JIS_APP_ID", BaseConfig.JIS_APP_ID);
        options.put("JIS_DECRYPT_SECRET", BaseConfig.DECRYPT_SECRET);
        options.put("JIS_IS_DECRYPT_OUT", BaseConfig.IS_DECRYPT_OUT);
        options.put("JMUBA_APP_ID", BaseConfig.JMUBA_APP_ID);
        options.put("JMUBA_CHANNELID_ANDROID", BaseConfig.JMUBA_CHANNEL_ID);
        options.put("JMUBA_PLATFORM_NAME", BaseConfig.JMUBA_PLATFORM_ID);
        options.put("JMPORTAL_APP_ID", BaseConfig.JMPORTAL_APP_ID);
        options.put("JAPPLY_APP_ID", BaseConfig.JAPPLY_APP_ID);
        options.put("japplySiteId", BaseConfig.JAPPLY_SITE_ID);
        options.put("siteid", ElderoUtils.getSiteId());
        options.put("jimsiteid", ElderoUtils.getJimsiteId());
        mInstance.renderByUrl(getPageName(), url, options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    public void onPause() {
        super.onPause();
        if (mInstance != null) {
            mInstance.onActivityPause();
        }

        // onUserInvisible and onUserVisible are called from pause and resume only when
        // getUserVisibleHint reports the fragment as visible. A fragment the user is not viewing
        // gets no callback here.
        if (getUserVisibleHint()) {
            this.onUserInvisible();
        }

    }

    public void onResume() {
        super.onResume();
        if (mInstance != null) {
            mInstance.onActivityResume();
        }

        if (getUserVisibleHint()) {
            this.onUserVisible();
        }

    }

    public void onStop() {
        super.onStop();
        if (mInstance != null) {
            mInstance.onActivityStop();
        }

    }

    /**
     * The subscription is disposed and the receiver unregistered here. This method only notifies
     * the instance; it does not destroy it.
     */
    public void onDestroy() {
        super.onDestroy();
        if (mInstance != null) {
            mInstance.onActivityDestroy();
        }

        if (mDisposable != null) {
            mDisposable.dispose();
        }
        this.unregisterBroadcastReceiver();
    }

    /**
     * Show and hide transactions do not pass through onPause or onResume, so visibility changes
     * are reported here instead.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            this.onUserInvisible();
        } else {
            this.onUserVisible();
        }
    }

    /**
     * Called from onResume and onHiddenChanged; subclasses define what becoming visible does.
     */
    public abstract void onUserVisible();

    public abstract void onUserInvisible();

    public void onStart() {
        super.onStart();
        if (mInstance != null) {
            mInstance.onActivityStart();
        }

    }

    /**
     * Reloads the page currently in mUrl with a new instance. Used as the default reload listener.
     */
    public void onReload() {
        this.createWeexInstance();
        this.renderPage();
    }

    /**
     * Replaces whatever the container held with the instance's root view. If no container is set,
     * the view is not shown.
     */
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.addView(view);
        }

    }

    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    /**
     * Activity results, like permission results below, reach the instance only while one exists.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mInstance != null) {
            mInstance.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mInstance != null) {
            mInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final ViewGroup getContainer() {
        return mContainer;
    }

    public final void setContainer(ViewGroup container) {
        mContainer = container;
    }

    public String getPageName() {
        return mPageName;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    public void setReloadListener(AbsWeexFragment.WxReloadListener mReloadListener) {
        this.mReloadListener = mReloadListener;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Callback run when a reload broadcast arrives; set through setReloadListener.
     */
    public interface WxReloadListener {
        void onReload();
    }

    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        public DefaultBroadcastReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            // This default receiver ignores any other actions a caller added to the filter.
            if (WXSDKInstance.ACTION_INSTANCE_RELOAD.equals(intent.getAction()) && mReloadListener != null) {
                mReloadListener.onReload();
            }

        }
    }
}
