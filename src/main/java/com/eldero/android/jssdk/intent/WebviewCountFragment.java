/*
 * Hosts a Cordova web view inside a fragment and reports usage and error counts through
 * CountModel. onCreateView injects the routing arguments, builds the Cordova engine from the
 * parsed config and then calls initView, which sets up the toolbar and web view and starts
 * getAppSecretNew. That request's reply supplies jssdkkey, jssdksercret and the plugin switches in
 * JssdkConfig, picks the URL to load and starts the location permission request. Location results
 * come back to LocationHandler, which sends the use report. Error reports wait for jssdkkey to be
 * set, and onDestroy sends an exit report with the navigation count num and the start time.
 */
package com.eldero.android.jssdk.intent;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.d_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.article.ArticleActionDispatcher;
import com.eldero.android.article.ArticleClickDispatcher;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.BaseWebViewClient;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.jssdk.R;
import com.eldero.android.jssdk.utils.AndroidBug5497Workaround;
import com.eldero.android.service.ShareService;

import app.click.ViewActionRouter;
import app.click.ViewClickRouter;
import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.RxPermissions;
import router.ARouterHelper;

import java.lang.ref.WeakReference;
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
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/jssdk/WebviewCountFragment")
public class WebviewCountFragment extends Fragment implements CordovaInterface {

    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;

    /**
     * Created in initView; the use, error and exit reports all go through it.
     */
    private CountModel mCountModel;
    /**
     * Key and secret are filled only from the getAppSecretNew reply. They stay null if that
     * request fails or cannot be parsed, and the error reports below then never fire because they
     * check jssdkkey.
     */
    private String jssdkkey;
    private String jssdksercret;
    /**
     * Set from ElderoUtils in initView; requestLocation swaps an empty value for
     * PhoneUtils.getUUID() before locating.
     */
    private String loginname = "";
    /**
     * Starts at 1 for the first page and is raised in shouldOverrideUrlLoading; its final value
     * goes into the exit report. Example: two overridden URL loads give 3.
     */
    private int num = 1;
    /**
     * Set once in initView and sent unchanged in both the use report and the exit report, so the
     * exit report spans the fragment's whole lifetime.
     */
    private long startthetimes;
    private String providersnet;
    private String net;
    /**
     * Subscription from the location permission request, disposed in onDestroy.
     */
    private Disposable mDisposable;

    //注销定位监听
    private AMapLocationUtils getLocationUtil;
    //使用定位回调
    private LocationHandler mHandler;

    /**
     * Static and holding only a weak reference, so queued location messages do not keep a
     * destroyed fragment reachable. It is built in initView through the implicit no-argument
     * Handler constructor, so it handles messages on the looper of the thread that created it.
     */
    public static class LocationHandler extends Handler {

        private WeakReference<WebviewCountFragment> mWeakReference;

        private LocationHandler(WebviewCountFragment fragment) {
            this.mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The referent may already be collected; the message is then dropped.
            WebviewCountFragment fragment = mWeakReference.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what){
                // Only stops locating; this message sends no report.
                case 123:
                    if (fragment.getLocationUtil != null) {
                        fragment.getLocationUtil.stopLocation(); //停止定位
                    }
                    break;
                // Stops locating and sends the use report with the province and city carried in
                // the message data; a missing key defaults to "".
                case 456:
                    if (fragment.getLocationUtil != null) {
                        fragment.getLocationUtil.stopLocation(); //停止定位
                    }
                    Bundle bundle = msg.getData();
                    String province = bundle.getString("province","");
                    String city = bundle.getString("city","");
                    // replace removes every 市 in the name, e.g. "杭州市" becomes "杭州".
                    if (city.contains("市")) {
                        city = city.replace("市", "");
                    }
                    // Reads key, secret, net and operator straight from the fragment. location()
                    // runs only after the secret reply has been parsed, so these are set by the
                    // time a result arrives.
                    fragment.mCountModel.countUseInfo(fragment.jssdkkey,fragment.jssdksercret,fragment.loginname,province,city,fragment.net,fragment.providersnet,"0",fragment.startthetimes);
                    break;
                default:
                    break;
            }
        }
    }

    protected CordovaWebView myCordovaWebView;
    protected ArrayList<PluginEntry> pluginEntries;
    /**
     * Plugin that receives the next onActivityResult; set by startActivityForResult or
     * setActivityResultCallback.
     */
    protected CordovaPlugin activityResultCallback = null;
    protected boolean activityResultKeepRunning;

    /**
     * startActivityForResult copies this into activityResultKeepRunning and clears it when a
     * plugin is waiting for a result.
     */
    protected boolean keepRunning = true;
    protected CordovaInterfaceImpl cordovaInterface;
    protected CordovaPreferences preferences;

    /**
     * The web view from the layout; the Cordova engine wraps it in onCreateView and initView
     * configures it.
     */
    private SystemWebView webView;

    private RelativeLayout errorRl;
    private ImageView close_r1;
    private TextView title_txt;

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
    /**
     * Raised by onReceivedError and consumed by onPageFinished, so the error layout is shown for
     * one finished page.
     */
    private boolean isError = false;

    /**
     * Returned from getThreadPool for Cordova plugins; threads are created on demand.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    private boolean is404Request = false; //用户只响应一次赠用次数接口
    private boolean is500Request = false; //用户只响应一次赠用次数接口
    /**
     * Last failing URL from onReceivedError; reloadPage prefers it over a plain reload. It is not
     * cleared anywhere in this class.
     */
    private String reloadUrl;

    /**
     * Needs myCordovaWebView, webView and the injected arguments already set, so onCreateView
     * calls it last. It wires the toolbar, configures the web view and starts the key request, and
     * that request is what finally loads a page.
     */
    public void initView(View rootView){
        mCountModel = new CountModel();
        mHandler = new LocationHandler(this);

        loginname = ElderoUtils.getLoginName();
        // Captured once here and used as the start time in both the use report and the exit
        // report.
        startthetimes = System.currentTimeMillis();
        net = NetworkUtils.getNetworkType();
        providersnet = PhoneUtils.getSimOperatorCode();
        errorRl = rootView.findViewById(R.id.error_rl);
        View errorRootView = LayoutInflater.from(getActivity()).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        // The error view is inflated into errorRl once; onPageFinished only toggles errorRl's
        // visibility.
        errorRl.addView(errorRootView);
        RelativeLayout top_rl = rootView.findViewById(R.id.top_rl);
        // topType "1" hides the built-in header; any other value, including null or "", shows it.
        top_rl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);//是否自带头部
        close_r1 = rootView.findViewById(R.id.top_close_iv);
        title_txt = rootView.findViewById(R.id.webview_title);
        title_txt.setText(title);
        ImageView top_share_iv = rootView.findViewById(R.id.top_share_iv);
        // The close button calls the static entry point directly, while refresh and back are
        // handed to router objects built with this fragment.
        close_r1.setOnClickListener(v -> onCloseClick(this, v));
        rootView.findViewById(R.id.top_refresh_iv).setOnClickListener(new ViewClickRouter(3, this));
        rootView.findViewById(R.id.top_back_iv).setOnClickListener(new ViewActionRouter(4, this));
        // The share button gets a listener only when hasShare is true and a ShareService was
        // injected; otherwise its visibility stays as the layout sets it.
        if(hasShare && shareService != null){ //是否显示分享按钮
            top_share_iv.setVisibility(View.VISIBLE);
            top_share_iv.setOnClickListener(new ArticleClickDispatcher(5, this));
        }

        myCordovaWebView.getView().requestFocusFromTouch();

        webView.getSettings().setUseWideViewPort(true);//适应屏幕大小
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Both clients take the engine that wraps this web view, cast to SystemWebViewEngine,
        // which is the type onCreateView passed to CordovaWebViewImpl.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine)myCordovaWebView.getEngine()));
        webView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine)myCordovaWebView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(getActivity()));//添加下载监听
        // No page is loaded before this request answers; its failure, parse-error and success
        // branches each end in a loadUrl call.
        getAppSecretNew();
    }

    /**
     * Sends the page URL, the device UUID, a unique code and a token to the open-platform
     * endpoint. It then applies the returned key, secret and module switches before loading a
     * page.
     */
    private void getAppSecretNew() {
        long uniquecode = d_2.a();
        // The token input is the code, the literal "TOKEN_SALT" and JssdkConfig.UUID joined in
        // that order; the server receives both the code and the MD5 string of this text.
        String secretTokenCode = uniquecode + "TOKEN_SALT" + JssdkConfig.UUID;
        secretTokenCode = EncryptUtils.encryptMD5ToString(secretTokenCode);
        String appId = "hqyymy";
        HttpUtils.jpaasPost(BaseConfig.JMOPEN_APP_ID, appId)
                .upForms("appUrl", loadUrl)
                .upForms("udid", JssdkConfig.UUID)
                .upForms("uniquecode", uniquecode)
                .upForms("tokenuuid", secretTokenCode)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int statusCode, String ex) {
                        // On failure the requested URL still loads, but key and secret stay unset
                        // and location() is skipped, so no use report is sent.
                        webView.loadUrl(loadUrl);
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data).optJSONObject("data");
                            jssdkkey = jsonObject.optString("key","");
                            jssdksercret = jsonObject.optString("secret","");

                            // Both module arrays feed the same switch, so an entry in appModules
                            // overrides one in modules with the same unicodeId. Elements that are
                            // not JSON objects are skipped, and a missing isopen counts as 0.
                            JSONArray modules = jsonObject.optJSONArray("modules");
                            for(int i = 0 ; modules != null && i < modules.length() ;i++){
                                JSONObject module = modules.optJSONObject(i);
                                if (module != null) {
                                    String moduleName = module.optString("unicodeId","");
                                    int isopen = module.optInt("isopen",0);
                                    setPluginPremission(moduleName,isopen);
                                }
                            }
                            JSONArray appModules = jsonObject.optJSONArray("appModules");
                            for(int i = 0 ; appModules != null && i < appModules.length() ;i++){
                                JSONObject appModule = appModules.optJSONObject(i);
                                if (appModule != null) {
                                    String moduleName = appModule.optString("unicodeId","");
                                    int isopen = appModule.optInt("isopen",0);
                                    setPluginPremission(moduleName,isopen);
                                }
                            }
                            // errorUrl is read only when both key and secret came back non-empty;
                            // if it is then non-empty, it loads instead of loadUrl.
                            String errorUrl = "";
                            if (!StringUtils.isEmpty(jssdkkey) && !StringUtils.isEmpty(jssdksercret)) {
                                errorUrl = jsonObject.optString("errorUrl","");
                            }
                            if (!StringUtils.isEmpty(errorUrl)) {
                                webView.loadUrl(errorUrl);
                            } else {
                                webView.loadUrl(loadUrl);
                            }
                            // Location starts only on this success path, after key and secret are
                            // set, because the report it leads to carries them.
                            location();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error falls back to loadUrl without starting location.
                            webView.loadUrl(loadUrl);
                        }
                    }
                });
    }

    private void location(){
          // Requests coarse location at runtime; the subscriber receives the grant result, and the
          // subscription is kept so onDestroy can dispose it.
          mDisposable = new RxPermissions(requireActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new ArticleActionDispatcher(3, this));
    }

    /**
     * Maps a module unicodeId to a static JssdkConfig switch. Only isOpen 1 enables it, any other
     * value disables it, and an unknown name changes nothing. Example: ("share", 0) sets
     * GOT_SHARE_PLUGIN to false. The switches are static, so they outlive this fragment.
     */
    private void setPluginPremission(String pluginName,int isOpen){
        switch (pluginName){
            case "user":
                JssdkConfig.GOT_USER_PLUGIN = (isOpen == 1 ? true : false);
                break;
            case "share":
                JssdkConfig.GOT_SHARE_PLUGIN = (isOpen == 1 ? true : false);
                break;
            case "media":
                JssdkConfig.GOT_MEDIA_PLUGIN = (isOpen == 1 ? true : false);
                break;
            case "pagewindow":
                JssdkConfig.GOT_WINDOW_PLUGIN = (isOpen == 1 ? true : false);
                break;
            case "network":
                JssdkConfig.GOT_REQUEST_PLUGIN = (isOpen == 1 ? true : false);
                break;
            case "equipment":
                JssdkConfig.GOT_DEVICE_PLUGIN = (isOpen == 1 ? true : false);
                break;
            case "pageview":
                JssdkConfig.GOT_NOTIFICATION_PLUGIN = (isOpen == 1 ? true : false);
                break;
        }

    }

    // Entry points used by the click and permission callback classes
    public static void onBackClick(WebviewCountFragment fragment, View view) {
        fragment.goBack(view);
    }

    /**
     * requestLocation declares Exception, so any throwable is rethrown unchanged through
     * sneakyThrow instead of being wrapped.
     */
    public static void onLocationPermission(WebviewCountFragment fragment, Boolean isGrant) {
        try {
            fragment.requestLocation(isGrant);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onRefreshClick(WebviewCountFragment fragment, View view) {
        fragment.reloadPage(view);
    }

    public static void onShareClick(WebviewCountFragment fragment, View view) {
        fragment.shareContent(view);
    }

    public static void onCloseClick(WebviewCountFragment fragment, View view) {
        fragment.closeActivity(view);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * After an error, refresh loads reloadUrl (the failing URL); otherwise it reloads the current
     * page. Clearing isError first means the next onPageFinished hides the error view unless a new
     * error arrives.
     */
    private void reloadPage(View view){
        isError = false;
        if(reloadUrl != null && !"".equals(reloadUrl)){
            webView.loadUrl(reloadUrl);
        }else {
            webView.reload();
        }
    }

    /**
     * isgoback "1" always closes the activity. Otherwise the web history steps back, and the
     * activity closes only when no history remains.
     */
    private void goBack(View view){
        if("1".equals(isgoback)){
            requireActivity().finish();
        }else {
            if(webView.canGoBack()){
                webView.goBack();
            }else {
                requireActivity().finish();
            }
        }
    }

    private void closeActivity(View view){
        requireActivity().finish();
    }

    private void shareContent(View view){
        // shareService must be non-null here; initView attaches the shown share listener only when
        // it is.
        shareService.onShare(shareTitle, shareUrl, shareText, shareUrl, imageUrl,imagePath, false);

    }

    /**
     * Granted: an empty loginname is replaced by PhoneUtils.getUUID(), and locating starts with
     * mHandler receiving the results. Denied: the use report is sent at once with empty province
     * and city.
     */
    private void requestLocation(Boolean isGrant) throws Exception {
        if(isGrant){
            if(StringUtils.isEmpty(loginname)){
                loginname = PhoneUtils.getUUID();
            }
            getLocationUtil = new AMapLocationUtils(mHandler);
            getLocationUtil.startLocation(); //开始定位
        }else {
            mCountModel.countUseInfo(jssdkkey, jssdksercret, loginname, "", "", net, providersnet, "0", startthetimes);
        }
    }

    /**
     * Wraps the host context for layout inflation and forwards activity, message, thread-pool and
     * activity-result calls to the given CordovaInterface. Its permission methods do nothing, and
     * hasPermission returns false.
     */
    public static class CordovaContext extends ContextWrapper implements CordovaInterface {
        CordovaInterface cordova;
        public CordovaContext(Context base, CordovaInterface cordova) {
            super(base);
            this.cordova = cordova;
        }

        @Override
        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
            cordova.startActivityForResult(command, intent, requestCode);
        }

        @Override
        public void setActivityResultCallback(CordovaPlugin plugin) {
            cordova.setActivityResultCallback(plugin);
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
        public ExecutorService getThreadPool() {
            return cordova.getThreadPool();
        }

        @Override
        public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

        }

        @Override
        public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

        }

        @Override
        public boolean hasPermission(String permission) {
            return false;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.cloneInContext(new CordovaContext(getActivity(),this)).inflate(R.layout.jssdk_webview, container, false);
        // Injection must come before initView, which reads topType, title, loadUrl and hasShare.
        ARouterHelper.getInstance().inject(this);

        // The Cordova engine is initialised with this CordovaInterfaceImpl, not with the fragment;
        // saved state is restored into it and onActivityResult forwards to it.
        cordovaInterface = new CordovaInterfaceImpl(getActivity());

        if(savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }

        webView = rootView.findViewById(R.id.cordova_webview);
        // This creates the Config.xml parser
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(requireActivity());

        // Then uses the config file to setup the preferences
        preferences = parser.getPreferences();
        // The host activity's Intent extras are attached as the preference bundle, and
        // AppendUserAgent is set from BaseConfig.
        preferences.setPreferencesBundle(requireActivity().getIntent().getExtras());
        preferences.set("AppendUserAgent", BaseConfig.APPEND_USER_AGENT);

        pluginEntries = parser.getPluginEntries();

        myCordovaWebView =  new CordovaWebViewImpl(new SystemWebViewEngine(webView));
        if(!myCordovaWebView.isInitialized()){
            myCordovaWebView.init(cordovaInterface, pluginEntries, preferences);
        }

        // Must follow init, because it takes the plugin manager that init builds.
        cordovaInterface.onCordovaInit(myCordovaWebView.getPluginManager());
        //修复软键盘遮挡编辑框的问题
        AndroidBug5497Workaround.assistActivity(getActivity());
        // The flag is static, so remote debugging is turned off for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);
        // Runs last because it uses webView, myCordovaWebView and the injected fields set above.
        initView(rootView);
        return rootView;
    }
    public class MyWebViewClient extends BaseWebViewClient {
        public MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // isError is set in onReceivedError and cleared once the error view is shown, so the
            // next page that loads hides it.
            if(isError){
                errorRl.setVisibility(View.VISIBLE);
                isError = false;
            }else {
                errorRl.setVisibility(View.GONE);
            }

            if (view == null) {
                return;
            }

            // With no history, back already finishes the activity (see goBack), so close is shown
            // only when there is history to go back over.
            if(view.canGoBack()){
                close_r1.setVisibility(View.VISIBLE);
            }else {
                close_r1.setVisibility(View.INVISIBLE);
            }

            // An injected title wins; the page's own title fills the header only when the injected
            // one is empty.
            if (StringUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Stores the failing URL for reloadPage and flags the error for the next
            // onPageFinished.
            reloadUrl = failingUrl;
            isError = true;
        }

        /**
         * 404 and 500 are each reported at most once per fragment, and only after jssdkkey is set;
         * type 1 marks 404 and type 2 marks 500. Other status codes are ignored.
         */
        @Override
        @TargetApi(23)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();
            if(!is404Request) {
                if (jssdkkey != null && !"".equals(jssdkkey) && statusCode == 404) {
                    mCountModel.countErrorInfo(jssdkkey, jssdksercret,"", "0", 1, System.currentTimeMillis(),"url报错404");
                    is404Request = true;
                }
            }
            if(!is500Request) {
                if (jssdkkey != null && !"".equals(jssdkkey) && statusCode == 500) {
                    mCountModel.countErrorInfo(jssdkkey, jssdksercret,"", "0", 2, System.currentTimeMillis(),"url报错500");
                    is500Request = true;
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL passed to this override is counted, whether or not super then handles it.
            num = num + 1;
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void finishActivity() {
            requireActivity().finish();
        }

        @Override
        public void intentActivity(Intent intent) {
            startActivity(intent);
        }


    }

    public class MyWebChromeClient extends SystemWebChromeClient {
        private MyWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        /**
         * Shares is404Request and is500Request with onReceivedHttpError, so a case already
         * reported by either path is not sent again. A title containing "404", or "error" in any
         * letter case, counts as 404 (e.g. "Page Error"); one containing "500" counts as 500, and
         * one title can trigger both.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if(!is404Request) {
                if (jssdkkey != null && !"".equals(jssdkkey) && (title.contains("404") || title.toLowerCase().contains("error"))) {
                    mCountModel.countErrorInfo(jssdkkey, jssdksercret,"", "0", 1, System.currentTimeMillis(),"url报错404");
                    is404Request = true;
                }
            }
            if(!is500Request) {
                if (jssdkkey != null && !"".equals(jssdkkey) && title.contains("500")) {
                    mCountModel.countErrorInfo(jssdkkey, jssdksercret,"", "0", 2, System.currentTimeMillis(),"url报错500");
                    is500Request = true;
                }
            }
        }
    }
    /**
     * The result goes to cordovaInterface first and then to any plugin stored by
     * startActivityForResult or setActivityResultCallback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin callback = this.activityResultCallback;
        if(callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Remembers the waiting plugin and the current keepRunning, clears keepRunning when a plugin
     * waits, then starts the activity from the fragment so the result comes back to
     * onActivityResult.
     */
    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {

        this.activityResultCallback = command;
        this.activityResultKeepRunning = this.keepRunning;

        if (command != null) {
            this.keepRunning = false;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    /**
     * Messages from Cordova are not handled here; null is returned for every id.
     */
    public Object onMessage(String id, Object data) {
        return null;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }
    /**
     * Permission requests from plugins are ignored, and hasPermission reports false for every
     * permission.
     */
    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String [] permissions) {

    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    /**
     * Stops the permission subscription and location, then sends the exit report with num and the
     * span from startthetimes to now. Key and secret may still be null if the secret request never
     * succeeded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        if (mCountModel != null) {
            mCountModel.countExitInfo(jssdkkey, jssdksercret, loginname,"0",num,startthetimes, System.currentTimeMillis());
        }
    }
}
