/*
 * Hosts a Cordova web view inside a fragment. onCreateView injects routed arguments, parses the
 * Cordova config, builds a CordovaWebViewImpl over the layout's SystemWebView, and then initView
 * wires the toolbar and loads loadUrl. The fragment itself serves as the CordovaInterface.
 * MyWebViewClient shares isError and reloadUrl with the refresh handler: a load error records the
 * failing URL, the next page finish shows the error panel, and refresh loads that URL again.
 * Plugin results flow from startActivityForResult to onActivityResult through
 * activityResultCallback.
 */
package com.eldero.android.jssdk.intent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.jssdk.BaseWebViewClient;
import com.eldero.android.jssdk.R;
import com.eldero.android.jssdk.utils.AndroidBug5497Workaround;
import com.eldero.android.service.ShareService;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

import q1.ARouterHelper;

/**
 * Permission checks here always report false and permission requests do nothing, while activity
 * results and the thread pool are handled for plugins.
 */
@Route(path = "")
public class WebviewFragment extends Fragment implements CordovaInterface {

    private ImageView close_r1;
    private TextView title_txt;
    private RelativeLayout errorRl;
    private SystemWebView webView;
    /**
     * Holds the plugin that receives the next onActivityResult. It is set either by
     * setActivityResultCallback or by startActivityForResult.
     */
    protected CordovaPlugin activityResultCallback = null;
    protected boolean activityResultKeepRunning;
    protected boolean keepRunning = true;
    /**
     * The same cached pool is handed to plugins through getThreadPool, including via
     * CordovaContext.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    protected CordovaWebView myCordovaWebView = null;
    protected CordovaPreferences preferences;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaInterfaceImpl cordovaInterface;
    /**
     * Set to the failing URL in onReceivedError. reloadOnClick loads it when it is non-empty and
     * otherwise reloads the current page.
     */
    public String reloadUrl;

    /**
     * These defaults only survive until inject runs, after which an absent argument becomes null.
     */
    @Autowired
    public String loadUrl = "";
    @Autowired
    public String title = "";
    @Autowired
    public String isgoback = "";
    @Autowired
    public String topType = "";
    @Autowired
    public boolean hasShare = false;
    @Autowired
    public String shareTitle = "";
    @Autowired
    public String shareText = "";
    @Autowired
    public String shareUrl = "";
    @Autowired
    public String imagePath = "";
    @Autowired
    public String imageUrl = "";
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;

    /**
     * Raised by onReceivedError and consumed by the next onPageFinished, which shows the error
     * panel and clears it. reloadOnClick clears it too.
     */
    private boolean isError = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through a CordovaContext so views created from the layout get a context that is
        // also a CordovaInterface backed by this fragment.
        View view = inflater.cloneInContext(new CordovaContext(getActivity(), this)).inflate(R.layout.jssdk_webview, container, false);
        // Must run before initView, which reads topType, title, hasShare, the share fields and
        // loadUrl.
        ARouterHelper.getInstance().inject(this);
        cordovaInterface = new CordovaInterfaceImpl(getActivity());
        // State is restored before onCordovaInit so that the restored interface sees the plugin
        // manager.
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        webView = view.findViewById(R.id.cordova_webview);
        // Load Cordova configuration
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(requireActivity());
        preferences = parser.getPreferences();
        // Extras of the host activity's intent are attached as a preference bundle, alongside the
        // config.xml values.
        preferences.setPreferencesBundle(requireActivity().getIntent().getExtras());
        preferences.set("AppendUserAgent", BaseConfig.APPEND_USER_AGENT);
        pluginEntries = parser.getPluginEntries();
        myCordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(webView));
        // Guards against initializing the Cordova web view twice.
        if (!myCordovaWebView.isInitialized()) {
            myCordovaWebView.init(cordovaInterface, pluginEntries, preferences);
        }
        // Can only run after init, because it needs the plugin manager created there.
        cordovaInterface.onCordovaInit(myCordovaWebView.getPluginManager());
        //解决键盘遮挡问题
        AndroidBug5497Workaround.assistActivity(getActivity());
        // This static call turns off remote debugging for every WebView in the process, not just
        // this one.
        WebView.setWebContentsDebuggingEnabled(false);
        // initView runs last because it uses myCordovaWebView and its engine, built above.
        initView(view);
        return view;
    }

    public void initView(View contentView) {
        errorRl = contentView.findViewById(R.id.error_rl);
        // The error view lives inside errorRl, and only errorRl's visibility is toggled later by
        // onPageFinished.
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);

        RelativeLayout topL = contentView.findViewById(R.id.top_rl);
        // Only topType "1" hides the toolbar; null, empty or any other value shows it.
        if ("1".equals(topType)) {
            topL.setVisibility(View.GONE);
        } else {
            topL.setVisibility(View.VISIBLE);
        }
        close_r1 = contentView.findViewById(R.id.top_close_iv);
        title_txt = contentView.findViewById(R.id.webview_title);
        ImageView shareImg = contentView.findViewById(R.id.top_share_iv);
        title_txt.setText(title);
        close_r1.setOnClickListener(v -> requireActivity().finish());


        contentView.findViewById(R.id.top_refresh_iv).setOnClickListener(v -> reloadOnClick(this, v));
        contentView.findViewById(R.id.top_back_iv).setOnClickListener(v -> goBackOnClick(this, v));
        // The share icon appears only when the hasShare argument was true and the share service
        // route resolved to a non-null service.
        if(hasShare && shareService != null){
            shareImg.setVisibility(View.VISIBLE);
            shareImg.setOnClickListener(v ->
                    shareService.onShare(shareTitle, shareUrl, shareText, shareUrl, imageUrl, imagePath, false));
        }

        myCordovaWebView.getView().requestFocusFromTouch();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Replaces the web view's client with MyWebViewClient, built on the same Cordova engine so
        // the base client keeps working with it.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) myCordovaWebView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(getActivity()));
        // A null or empty loadUrl leaves the web view blank.
        if (loadUrl != null && !"".equals(loadUrl)) {
            webView.loadUrl(loadUrl);
        }

    }


    /**
     * Adds error-panel, close-button and title handling on top of BaseWebViewClient, sharing
     * isError and reloadUrl with the fragment.
     */
    public class MyWebViewClient extends BaseWebViewClient {

        public MyWebViewClient(SystemWebViewEngine engine) {
            super(engine);
        }

        @Override
        public void finishActivity() {
            requireActivity().finish();
        }

        @Override
        public void intentActivity(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // For example, a failed load first runs onReceivedError (isError becomes true) and
            // then onPageFinished shows the panel and resets the flag, so the next successful
            // finish hides the panel.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
                isError = false;
            } else {
                errorRl.setVisibility(View.GONE);
            }
            // The panel is updated before this check, so a null view still gets its error state
            // applied.
            if (view == null) {
                return;
            }
            // The close button is shown only while there is history to go back through.
            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);
            } else {
                close_r1.setVisibility(View.INVISIBLE);
            }
            // The page's own title is used only when no title argument was passed.
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            reloadUrl = failingUrl;
            isError = true;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The Cordova interface implementation sees the result first, and then the plugin
        // registered through activityResultCallback.
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin callback = activityResultCallback;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        activityResultCallback = command;
        // The previous keepRunning is saved, and keepRunning is set false whenever a plugin is
        // waiting for the result.
        activityResultKeepRunning = keepRunning;

        if (command != null) {
            keepRunning = false;
        }

        // Start activity
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    /**
     * Delegates activity, messages, thread pool and activity results to the wrapped interface. Its
     * own permission methods report false or do nothing.
     */
    public static class CordovaContext extends ContextWrapper implements CordovaInterface {
        CordovaInterface cordova;

        public CordovaContext(Context base, CordovaInterface cordova) {
            super(base);
            this.cordova = cordova;
        }

        @Override
        public Activity getActivity() {
            return cordova.getActivity();
        }

        @Override
        public boolean hasPermission(String s) {
            return false;
        }

        @Override
        public void requestPermission(CordovaPlugin cordovaPlugin, int i, String s) {

        }

        @Override
        public void requestPermissions(CordovaPlugin cordovaPlugin, int i, String[] strings) {

        }

        @Override
        public Object onMessage(String id, Object data) {
            return cordova.onMessage(id, data);
        }

        @Override
        public ExecutorService getThreadPool() {
            return cordova.getThreadPool();
        }

        @Override
        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
            cordova.startActivityForResult(command, intent, requestCode);
        }

        @Override
        public void setActivityResultCallback(CordovaPlugin plugin) {
            cordova.setActivityResultCallback(plugin);
        }
    }

    // 刷新：出错时重新加载出错的地址
    public static void reloadOnClick(WebviewFragment fragment, View v) {
        // Cleared first so that a successful reload hides the error panel on its next page finish.
        fragment.isError = false;
        if (fragment.reloadUrl != null && !"".equals(fragment.reloadUrl)) {
            fragment.webView.loadUrl(fragment.reloadUrl);
        } else {
            fragment.webView.reload();
        }
    }

    // 返回：isgoback 为 "1" 或没有可后退的页面时关闭界面
    public static void goBackOnClick(WebviewFragment fragment, View v) {
        if ("1".equals(fragment.isgoback)) {
            fragment.requireActivity().finish();
            return;
        }
        // With history the web view steps back one page; otherwise the host activity finishes.
        if (fragment.webView.canGoBack()) {
            fragment.webView.goBack();
        } else {
            fragment.requireActivity().finish();
        }
    }
}
