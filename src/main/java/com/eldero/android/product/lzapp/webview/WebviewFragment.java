/*
 * Hosts a Cordova-backed WebView page inside a Fragment that is opened through an ARouter route,
 * with a title bar offering back, close, refresh and optional share. onCreateView injects the
 * route fields, builds the Cordova web view from config.xml preferences and plugin entries, and
 * then calls initView, which wires the bar and loads loadUrl. The nested MyWebViewClient and
 * onRefreshClick share the isError and reloadUrl state to show an error overlay and retry a failed
 * URL. Login and logout bus events reload the start URL, and lifecycle calls are forwarded to the
 * Cordova web view.
 */
package com.eldero.android.product.lzapp.webview;

import android.annotation.SuppressLint;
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
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.jssdk.intent.MyDownLoadListener;
import com.eldero.android.jssdk.utils.AndroidBug5497Workaround;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.MySystemWebview;
import com.eldero.android.service.ShareService;

import router.ARouterHelper;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebViewEngine;

@Route(path = "/lz/app/WebviewFragment")
public class WebviewFragment extends Fragment implements CordovaInterface {
    public static final String TAG = "WebviewFragment";
    @Autowired
    public String loadUrl = "";
    @Autowired
    public String title = "";
    //返回栏是不是返回上一级，1直接返回上一级
    @Autowired
    public String isgoback = "";
    //头部栏是否显隐  1不显示头部栏
    @Autowired
    public String topType = "";

    //头部分享栏是否带有分享功能、分享内容
    @Autowired
    public boolean hasShare = false;
    @Autowired
    public String shareTitle = "";
    @Autowired
    public String shareText = "";
    @Autowired
    public String shareUrl = "";
    @Autowired
    public String imagePath = "";//需要分享的图片路径
    @Autowired
    public String imageUrl = "";//需要分享的图片在网络中的路径

    /**
     * Set to the failing URL by onReceivedError so that refresh retries that address instead of
     * reloading.
     */
    public String reloadUrl;
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;


    /**
     * Copy of keepRunning taken when a plugin starts an activity for a result.
     */
    protected boolean activityResultKeepRunning;
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    protected CordovaPreferences preferences;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaWebView myCordovaWebView;
    protected CordovaInterfaceImpl cordovaInterface;
    private MySystemWebview webView;
    /**
     * Plugin that receives onActivityResult; it also keeps handlePause running while it is set.
     */
    protected CordovaPlugin activityResultCallback = null;
    protected boolean keepRunning = true;
    private RelativeLayout errorRl;
    private ImageView close_r1;

    private TextView title_txt;
    /**
     * Set by onReceivedError and consumed by the next onPageFinished, which shows the error
     * overlay once and then clears the flag.
     */
    private boolean isError = false;
    /**
     * Holds the login and logout subscriptions so onDestroyView can drop them together.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    /**
     * 加载cordova框架的构筑
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views inflated from the layout get a context that is both the activity and a
        // CordovaInterface delegating to this fragment.
        LayoutInflater contextInflater = inflater.cloneInContext(new CordovaContext(getActivity(), this));
        View rootView = contextInflater.inflate(R.layout.my_jssdk_webview, container, false);
        //注入路由
        ARouterHelper.getInstance().inject(this);
        //注入cordova接口
        cordovaInterface = new CordovaInterfaceImpl(getActivity());
        if (savedInstanceState != null) {
            // Restores the interface's saved state before the plugins are initialised below.
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        //找到cordova所需的方法所在的控件
        webView = (MySystemWebview) rootView.findViewById(R.id.cordova_webview);
        //配置cordova
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(requireActivity());
        preferences = parser.getPreferences();
        // Intent extras are attached as the preferences bundle, and then the user-agent suffix is
        // set explicitly.
        preferences.setPreferencesBundle(requireActivity().getIntent().getExtras());
        preferences.set("AppendUserAgent", BaseConfig.APPEND_USER_AGENT);
        pluginEntries = parser.getPluginEntries();
        //配置cordova框架完成
        CordovaWebViewEngine cordovaWebViewEngine = new SystemWebViewEngine(webView);
        myCordovaWebView = new CordovaWebViewImpl(cordovaWebViewEngine);
        // init runs only once per web view; onCordovaInit then needs the plugin manager that init
        // creates.
        if (!myCordovaWebView.isInitialized()) {//cordova框架完成初始化
            myCordovaWebView.init(cordovaInterface, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(myCordovaWebView.getPluginManager());
        //页面无法上滑无法展示软键盘
        AndroidBug5497Workaround.assistActivity(getActivity());
        // A static switch, so it turns off remote debugging for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);


        //滑动监听
        webView.setOnScrollChangeListener(new MySystemWebview.OnScrollChangeListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Fires on each scroll change, posting "toStand" with no payload to bus listeners.
                RxBus.getInstace().post("toStand", null);
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }
        });
        initView(rootView);
        return rootView;
    }

    @SuppressLint("CheckResult")
    public void initView(View rootView) {
        errorRl = (RelativeLayout) rootView.findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);
        RelativeLayout top_rl = rootView.findViewById(R.id.top_rl);
        // Only the exact value "1" hides the bar; an empty string or any other value shows it.
        top_rl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);

        close_r1 = (ImageView) rootView.findViewById(R.id.top_close_iv);
        title_txt = rootView.findViewById(R.id.webview_title);
        title_txt.setText(title);

        ImageView top_share_iv = (ImageView) rootView.findViewById(R.id.top_share_iv);
        close_r1.setOnClickListener(this::onCloseClick);
        rootView.findViewById(R.id.top_refresh_iv).setOnClickListener(this::onRefreshClick);
        rootView.findViewById(R.id.top_back_iv).setOnClickListener(this::onBackClick);
        // The share icon is shown and clickable only when the route asks for sharing and the
        // service was injected; otherwise it keeps its layout visibility.
        if (hasShare && shareService != null) {
            top_share_iv.setVisibility(View.VISIBLE);
            top_share_iv.setOnClickListener(this::onShareClick);
        }

        myCordovaWebView.getView().requestFocusFromTouch();
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The client takes the Cordova engine so that the Cordova web view client behaviour is
        // kept alongside the overlay and title handling below.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) myCordovaWebView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(getActivity()));
        if (loadUrl != null && !"".equals(loadUrl)) {
            webView.loadUrl(loadUrl);
        }
        //登陆、退出后重新加载界面
        busDisposables.add(RxBus.getInstace().toObservable("login").subscribe(this::onLoginEvent));
        busDisposables.add(RxBus.getInstace().toObservable("logout").subscribe(this::onLogoutEvent));
    }

    /**
     * Clears the error flag first so that a successful retry hides the overlay in onPageFinished;
     * the recorded failing URL is preferred over a plain reload.
     */
    private void onRefreshClick(View view) {
        isError = false;
        if (reloadUrl == null || "".equals(reloadUrl)) {
            webView.reload();
        } else {
            webView.loadUrl(reloadUrl);
        }
    }

    public void onCloseClick(View view) {
        requireActivity().finish();
    }

    /**
     * isgoback "1" always closes the screen; otherwise WebView history is walked back until it is
     * empty, and then the activity finishes.
     */
    public void onBackClick(View view) {
        if ("1".equals(isgoback)) {
            requireActivity().finish();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            requireActivity().finish();
        }
    }

    public void onShareClick(View view) {
        // All share arguments come from route fields; shareUrl fills two argument positions.
        shareService.onShare(shareTitle, shareUrl, shareText, shareUrl, imageUrl, imagePath, false);
    }

    /**
     * getActivity is null once the fragment is detached, and then the event is ignored.
     */
    private void onLoginEvent(RxEventMsg rxEventMsg) throws Exception {//登陆成功，则重新刷新h5页面
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::reloadInitialUrl);
        }
    }

    private void reloadInitialUrl() {
        if (webView != null) {
            webView.loadUrl(loadUrl);
        }
    }

    private void onLogoutReload() {
        // Logs whether the view was already gone before reloading the start URL.
        JLog.vTag(TAG, "logout.webview isNull=" + (webView == null));
        if (webView != null) {
            webView.loadUrl(loadUrl);
        }
    }

    private void onLogoutEvent(RxEventMsg rxEventMsg) throws Exception {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::onLogoutReload);
        }
    }

    /**
     * Routes the base client's navigation callbacks to this fragment and updates the error
     * overlay, close button and title after each page.
     */
    public class MyWebViewClient extends com.eldero.android.jssdk.BaseWebViewClient {
        public MyWebViewClient(SystemWebViewEngine webViewEngine) {
            super(webViewEngine);
        }

        @Override
        public void intentActivity(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void finishActivity() {
            requireActivity().finish();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Example: a load fails, onReceivedError sets isError, this call shows the overlay and
            // clears the flag, and the next successful page hides it.
            if(isError){
                errorRl.setVisibility(View.VISIBLE);
                isError=false;
            }else{
                errorRl.setVisibility(View.GONE);
            }
            if (view == null) {
                return;
            }

            // The close button appears only when there is history to leave; INVISIBLE keeps its
            // space in the bar.
            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);

            } else {
                close_r1.setVisibility(View.INVISIBLE);
            }

            // The page's own title is used only when the route supplied none.
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String url) {
            super.onReceivedError(view, errorCode, description, url);
            // Records the URL and flag for the onPageFinished that follows the failed load and for
            // a later refresh.
            reloadUrl = url;
            isError=true;
        }

    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    /**
     * The result goes to the Cordova interface implementation and then also to the plugin
     * registered through this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin callback = this.activityResultCallback;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        this.activityResultCallback = command;
        // Example: with keepRunning true and a plugin command, keepRunning becomes false, yet
        // onPause still passes true because a callback is set, while onResume passes false.
        this.activityResultKeepRunning = this.keepRunning;
        // If multitasking turned on, then disable it for activities that return results
        if (command != null) {
            this.keepRunning = false;
        }
        // Start activity
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Plugins run background work on this cached pool, which creates threads on demand and reuses
     * idle ones.
     */
    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }


    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

    }

    /**
     * Wraps the activity context so that getActivity, onMessage, activity-result and thread-pool
     * calls from inflated views reach the wrapped interface.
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
        public Object onMessage(String id, Object data) {
            return cordova.onMessage(id, data);
        }

        @Override
        public void setActivityResultCallback(CordovaPlugin plugin) {
            cordova.setActivityResultCallback(plugin);
        }

        @Override
        public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) {
            cordova.startActivityForResult(plugin, intent, requestCode);
        }

        @Override
        public ExecutorService getThreadPool() {
            return cordova.getThreadPool();
        }

        @Override
        public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

        }

        @Override
        public boolean hasPermission(String permission) {
            return false;
        }

        @Override
        public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the web view running during pause while a plugin awaits an activity result.
        myCordovaWebView.handlePause(keepRunning || activityResultCallback != null);
    }

    @Override
    public void onResume() {
        super.onResume();
        myCordovaWebView.handleResume(keepRunning);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the subscriptions first stops login and logout events from reloading a
        // destroyed web view.
        busDisposables.clear();
        myCordovaWebView.handleDestroy();
    }

    // 供派发类调用：退出登录后重新加载页面
    public static void onLogoutEvent(WebviewFragment fragment, RxEventMsg event) {
        try {
            fragment.onLogoutEvent(event);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
