/*
 * Hosts a Cordova web page reached by router path and records usage statistics for it. After the
 * routed extras are injected, initView posts the page URL to a configuration endpoint. The
 * response supplies a key and secret, switches the static plugin flags in JssdkConfig, and picks
 * the URL to load; every callback path ends in loading a page. Shared fields link the callbacks:
 * isError passes a failure from onReceivedError to onPageFinished, and is404Request/is500Request
 * limit error reports to one of each kind. num counts navigations, and startthetimes is the start
 * time sent with the location-based use report and the exit report in onDestroy.
 */
package com.eldero.android.jssdk.intent;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.complat.BarUtils;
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
import com.eldero.android.service.UmPushService;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.Disposable;

import router.ARouterHelper;

import java.lang.ref.WeakReference;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

@Route(path = "/jssdk/WebviewCountActivity")
public class WebviewCountActivity extends CordovaActivity {

    /**
     * Wall-clock milliseconds taken in initView; sent as the start time in both the use report and
     * the exit report.
     */
    private long startthetimes;
    @Autowired
    public String url = "";
    @Autowired
    public String title = "";
    private ImageView close_r1;
    private TextView title_txt;
    @Autowired(name = "/umpush/UmPushConfig")
   public UmPushService pushService;//友盟推送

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
     * Created only after the location permission is granted, so onDestroy and LocationHandler must
     * null-check it.
     */
    private AMapLocationUtils getLocationUtil;
    private RelativeLayout errorRl;
    /**
     * URL of the last load failure. Once set it stays set, so the refresh button keeps reloading
     * that URL instead of calling reload().
     */
    private String reloadUrl;
    private boolean isError = false;
    /**
     * Empty until initView reads it; replaced by the device UUID only on the permission-granted
     * path.
     */
    private String loginname = "";
    private String net;
    private String providersnet;
    private CountModel mCountModel;
    /**
     * Stays null until the configuration request succeeds with a data object; the error reporting
     * below is skipped while it is null or empty.
     */
    private String jssdkkey;
    private String jssdksercret;
    /**
     * Starts at 1 for the first page and grows with each navigation. For example, two followed
     * links give 3, which is the value sent on exit.
     */
    private int num = 1;
    /**
     * Together with is500Request, this stops the same error kind from being reported more than
     * once per activity.
     */
    private boolean is404Request = false;
    private boolean is500Request = false;
    private LocationHandler mHandler;

    private SystemWebView webView;
    /**
     * 1 隐藏顶部栏
     */
    @Autowired
    public String topType = "";
    @Autowired
    public String isgoback = "";//1 点击返回直接关闭页面
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init(), which builds the web view through makeWebView and createViews.
        preferences.set("AppendUserAgent", BaseConfig.APPEND_USER_AGENT);
        // Must come before super.init(), because makeWebView looks up R.id.cordova_webview in this
        // layout.
        setContentView(getContentViewId());
        super.init(); //cordova activit 自带方法
        //注入路由参数
        ARouterHelper.getInstance().inject(this);
        if (pushService != null) {
            pushService.onAppStart(this);
        }

        int color = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The last argument is true only when the top colour is exactly Color.WHITE.
        BarUtils.setStatusBarColor(this, color, color == Color.WHITE);

        AndroidBug5497Workaround.assistActivity(this);//解决布局上移的bug
        // This is a static WebView setting, so it disables content debugging for every WebView in
        // the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false);
        initView();

    }

    public void initView() {
        mCountModel = new CountModel();
        mHandler = new LocationHandler(this);
        loginname = ElderoUtils.getLoginName();
        startthetimes = System.currentTimeMillis();
        net = NetworkUtils.getNetworkType();
        providersnet = PhoneUtils.getSimOperatorCode();

        //整个errorView
        errorRl = findViewById(R.id.error_rl);
        LayoutInflater inflater = LayoutInflater.from(this);

        View errorView = inflater.inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);

        //头部
        RelativeLayout top_rl = findViewById(R.id.top_rl);

        // Only the exact string "1" hides the top bar; "" or any other value shows it.
        top_rl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);


        //关闭按钮
        close_r1 = findViewById(R.id.top_close_iv);
        //分享
        ImageView top_share_iv = findViewById(R.id.top_share_iv);
        //title
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        close_r1.setOnClickListener(v -> finishOnClick(v));
        findViewById(R.id.top_refresh_iv).setOnClickListener(v -> reloadPage(v));
        findViewById(R.id.top_back_iv).setOnClickListener(v -> goBackOrFinish(v));
        // The share button is shown and wired only when both the flag and the service are present.
        // This is why shareClick can call shareService without a null check.
        if (hasShare && null != shareService) {
            top_share_iv.setVisibility(View.VISIBLE);
            top_share_iv.setOnClickListener(v -> shareClick(v));
        }
        //通过接口获取配置信息
        getAppSecretNew();
    }

    /**
     * 接口
     */
    private void getAppSecretNew() {
        // Every callback path below ends in loadUrl, so no page is loaded until this request
        // answers or fails.
        HttpUtils.jpaasPost(BaseConfig.JMOPEN_APP_ID, "hqyymy").upForms("appUrl", url).upForms("udid", JssdkConfig.UUID).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject("data");
                    // Without a data object, the original URL loads with no key, no plugin flag
                    // changes and no location request.
                    if (null == data) {
                        loadUrl(url);
                        return;
                    }
                    jssdkkey = data.optString("key", "");
                    jssdksercret = data.optString("secret", "");
                    JSONArray modules = data.optJSONArray("modules");
                    // The null check sits in the loop condition, so a missing "modules" array
                    // simply skips the loop.
                    for (int i = 0; modules != null && i < modules.length(); i++) {
                        JSONObject dataJson = modules.optJSONObject(i);
                        if (dataJson != null) {
                            String key = dataJson.optString("unicodeId", "");
                            // A module without "isopen" counts as 0, which turns its plugin flag
                            // off.
                            int isOpen = dataJson.optInt("isopen", 0);
                            setPluginPremission(key, isOpen);
                        }
                    }
                    JSONArray appModules = data.optJSONArray("appModules");
                    for (int i = 0; appModules != null && i < appModules.length(); i++) {
                        JSONObject dataJson = appModules.optJSONObject(i);
                        if (dataJson != null) {
                            String key = dataJson.optString("unicodeId", "");
                            int isOpen = dataJson.optInt("isopen", 0);
                            setPluginPremission(key, isOpen);
                        }
                    }

                    // errorUrl is taken from the response only when both key and secret are
                    // non-empty. If it is then non-empty, it is loaded instead of url. For
                    // example, key "k", secret "s" and errorUrl "e" load "e".
                    String errorUrl = "";
                    if (!StringUtils.isEmpty(jssdkkey) && !StringUtils.isEmpty(jssdksercret)) {
                        errorUrl = data.optString("errorUrl", "");
                    }
                    if (!StringUtils.isEmpty(errorUrl)) {
                        loadUrl(errorUrl);
                    } else {
                        loadUrl(url);
                    }
                    //定位
                    location();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadUrl(url);
                }
            }

            @Override
            public void onFail(int code, String message) {
                loadUrl(url);
            }

        });
    }

    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }


    public void finishOnClick(View v) {
        finish();
    }

    private void reloadPage(View v) {
        // Clearing the flag lets onPageFinished hide the error layer if the reload succeeds.
        isError = false;
        if (reloadUrl != null && !"".equals(reloadUrl)) {
            webView.loadUrl(reloadUrl);
        }else {
            webView.reload();
        }
    }

    public void goBackOrFinish(View v) {
        // "1" closes the page even when the web view has history to go back to.
        if ("1".equals(isgoback)) {
            finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    public void shareClick(View v) {
        shareService.onShare(shareTitle, shareUrl, shareText, shareUrl, imageUrl, imagePath, false);
    }


    /**
     * An inner class, so its callbacks read and write the activity's fields directly.
     */
    public class MyWebViewClient extends BaseWebViewClient {

        public MyWebViewClient(SystemWebViewEngine engine) {
            super(engine);

        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            // isError is set by onReceivedError and cleared once the error layer is shown, so the
            // next page that loads hides it.
            if (isError) {
                // The error layer is shown on the finish that follows a failure. The flag is then
                // reset, so the next finished page hides the layer.
                errorRl.setVisibility(View.VISIBLE);
                isError = false;
            } else {
                errorRl.setVisibility(View.GONE);
            }

            if (view == null) {
                return;
            }

            // The close button is visible only when the web view has history; otherwise it stays
            // INVISIBLE and keeps its space.
            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);
            } else {
                close_r1.setVisibility(View.INVISIBLE);
            }

            // A title passed in the extras takes precedence; the page's own title is used only
            // when that is empty.
            if (StringUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }

        }

        /**
         * 记录页面跳转次数
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each navigation routed through this callback adds one to the count sent in the exit
            // report.
            num++;
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            reloadUrl = failingUrl;
            isError = true;

            // exit is false only for host lookup failures. In that case showErrorMessage does
            // nothing and only the error layer appears; any other code hides the web view and
            // shows the dialog.
            final boolean exit = errorCode != WebViewClient.ERROR_HOST_LOOKUP;
            // This is read from Cordova's preferences, not from the errorUrl in the configuration
            // response.
            String errorUrl = preferences.getString("errorUrl", null);
            // Handle error
            if (errorUrl != null && !failingUrl.equals(errorUrl) && appView != null) {
                runOnUiThread(() -> showErrorPage(errorUrl));
            } else {
                runOnUiThread(() -> showErrorMessage(exit, description, failingUrl));
            }
        }

        @TargetApi(23)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int errorCode = errorResponse.getStatusCode();
            // Nothing is reported until jssdkkey is known. A 404 is sent as type 1 and a 500 as
            // type 2, each at most once.
            if (!is404Request && jssdkkey != null && !"".equals(jssdkkey)
                   && errorCode == 404) {
                //错误类型：1.URL打开错误，2.请求错误
                mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "url报错" + errorCode);
                is404Request = true;
            }
            if (!is500Request && jssdkkey != null && !"".equals(jssdkkey)
                    && errorCode == 500) {
                //错误类型：1.URL打开错误，2.请求错误
                mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "url报错" + errorCode);
                is500Request = true;
            }
        }

        private void showErrorPage(String errorUrl) {
            appView.showWebPage(errorUrl, false, true, null);
        }

        private void showErrorMessage(boolean isError, String description, String failingUrl) {
            // When this is true, displayError is always called with shouldExit true, so confirming
            // the dialog closes the activity.
            if (isError) {
                appView.getView().setVisibility(View.GONE);
                displayError("Application Error", description + " (" + failingUrl + ")", "确认", isError);
            }
        }

        /**
         * 重写 关闭当前页面的方法
         */
        @Override
        public void finishActivity() {
            WebviewCountActivity.this.finish();
        }

        @Override
        public void intentActivity(Intent intent) {
            startActivity(intent);
        }

    }

    public class MyWebChromeClient extends SystemWebChromeClient {

        private MyWebChromeClient(SystemWebViewEngine engine) {
            super(engine);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Below API 23, HTTP status codes are checked through the title instead. For example,
            // the title "Server Error", once lower-cased, contains "error" and is reported as a
            // 404.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (!is404Request && jssdkkey != null && !"".equals(jssdkkey)
                        && (title.contains("404") || title.toLowerCase().contains("error"))) {
                    //错误类型：1.URL打开错误，2.请求错误
                    mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                    is404Request = true;
                }
                if (!is500Request && jssdkkey != null && !"".equals(jssdkkey)
                        && (title.contains("500"))) {
                    //错误类型：1.URL打开错误，2.请求错误
                    mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                    is500Request = true;
                }
            }


        }
    }

    @Override
    public void createViews() {
        // Called from super.init() after makeWebView, so webView is already assigned here.
        appView.getView().requestFocusFromTouch();
        // Set up web view
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(WebviewCountActivity.this));
    }


    @Override
    public CordovaWebView makeWebView() {
        // The cast requires the layout to declare a SystemWebView at this id.
        webView = (SystemWebView)findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        //设置自适应屏幕，两者合用
        webView.getSettings().setLoadWithOverviewMode(true);
        //保存密码为不保存
        webView.getSettings().setSavePassword(false);
        //支持混合内容 Mixed Content;
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // The returned CordovaWebView wraps the same SystemWebView that this class keeps in
        // webView.
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    /**
     * 一个显示错误对话框
     *
     * @param shouldExit 指示是否应在用户关闭对话框后退出
     */
    @Override
    public void displayError(final String title, final String message, final String button, final boolean shouldExit) {
        // The title, message and button arguments are ignored; the dialog always shows its fixed
        // text.
        runOnUiThread(() -> showErrorDialog(shouldExit));
    }

    private  void showErrorDialog(boolean shouldExit) {
        try {
            AlertDialog.Builder dlg = new AlertDialog.Builder(this);
            dlg.setMessage("服务链接超时，请刷新重试！");
            // Because the dialog is not cancelable, only the confirm button closes it.
            dlg.setCancelable(false);
            dlg.setPositiveButton( "确认", (dialog, which) -> handleErrorDialogConfirm(shouldExit, dialog, which));
            dlg.create();
            dlg.show();
        } catch (Exception e) {
            // If building or showing the dialog throws, the activity is closed.
            finish();
        }
    }

    private  void handleErrorDialogConfirm(boolean shouldExit, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (shouldExit) {
            finish();
        }
    }

    // 供派发类调用：弹出超时提示框；点确认
    public static void onErrorRetry(WebviewCountActivity activity, boolean shouldExit) {
        // Static entry points that let other classes reach the private dialog methods.
        activity.showErrorDialog(shouldExit);
    }

    public static void onErrorDialogConfirm(WebviewCountActivity activity, boolean shouldExit, DialogInterface dialog, int which) {
        activity.handleErrorDialogConfirm(shouldExit, dialog, which);
    }

    /**
     * 总共只定位一次，无论成功与否都关闭定位
     */
    private void location() {
        // The disposable is kept so onDestroy can cancel a permission request that is still
        // pending.
        mDisposable = new RxPermissions(this).request(
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(this::handleLocationResult);
    }

    private  void handleLocationResult(Boolean granted) throws Exception {
        // When granted, the position arrives later through mHandler. When denied, the use report
        // is sent at once with empty province and city.
        if (granted) {
            if (StringUtils.isEmpty(loginname)) {
                // The UUID fallback applies only here, so the denied path may report an empty
                // login name.
                loginname = PhoneUtils.getUUID();
            }
             
            getLocationUtil = new AMapLocationUtils(mHandler);
            getLocationUtil.startLocation();
        } else {
            mCountModel.countUseInfo(jssdkkey, jssdksercret, loginname, "", "", net, providersnet, "0", startthetimes);
        }
    }

    private Disposable mDisposable;

 

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The steps after super.onDestroy() cancel the permission request, stop location and send
        // the exit report with num and the current end time. jssdkkey may still be null if the
        // configuration request never answered.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        if (mCountModel != null) {
            mCountModel.countExitInfo(jssdkkey, jssdksercret, loginname, "0", num, startthetimes, System.currentTimeMillis());
        }
    }


    /**
     * 判断插件权限
     */
    private void setPluginPremission(String id, int premission) {
        // optString defaults to "", so id is never null here. Unknown ids match no case and change
        // nothing. The flags are static, so their values outlast this activity.
        switch (id) {
            case "pagewindow":
                // Only a value of exactly 1 enables the plugin; 0, 2 or any other value disables
                // it.
                JssdkConfig.GOT_WINDOW_PLUGIN = premission == 1;
                break;
            case "equipment":
                JssdkConfig.GOT_DEVICE_PLUGIN = premission == 1;
                break;
            case "share":
                JssdkConfig.GOT_SHARE_PLUGIN = premission == 1;
                break;
            case "media":
                JssdkConfig.GOT_MEDIA_PLUGIN = premission == 1;
                break;
            case "pageview":
                JssdkConfig.GOT_NOTIFICATION_PLUGIN = premission == 1;
                break;
            case "network":
                JssdkConfig.GOT_REQUEST_PLUGIN = premission == 1;
                break;
            case "user":
                JssdkConfig.GOT_USER_PLUGIN = premission == 1;
                break;

        }
    }

    /**
     * A static class holding only a weak reference, so pending messages do not keep a finished
     * activity in memory.
     */
    public static class LocationHandler extends Handler {
        private final WeakReference<WebviewCountActivity> mWeakReference;

        private LocationHandler(WebviewCountActivity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reference can be cleared after the activity is collected; the message is then
            // dropped.
            WebviewCountActivity mActivity = mWeakReference.get();
            if (mActivity == null) {
                return;
            }
            switch (msg.what) {
                // For this message only location is stopped; no use report is sent.
                case 123:
                    if (mActivity.getLocationUtil != null) {
                        mActivity.getLocationUtil.stopLocation();
                    }
                    break;
                case 456:
                    if (mActivity.getLocationUtil != null) {
                        mActivity.getLocationUtil.stopLocation();
                    }

                    String province = msg.getData().getString("province", "");
                    String city = msg.getData().getString("city", "");
                    // replace removes every occurrence of the character. For example, "AB市"
                    // becomes "AB".
                    if (city.contains("市")) {
                        city = city.replace("市", "");
                    }

                    // Location only starts after the configuration response, so jssdkkey and
                    // jssdksercret are already set when this report is sent.
                    mActivity.mCountModel.countUseInfo(mActivity.jssdkkey, mActivity.jssdksercret, mActivity.loginname, province, city, mActivity.net, mActivity.providersnet, "0", mActivity.startthetimes);
                    break;
            }
        }
    }
}
