/*
 * Hosts a Cordova web page opened through a router path, with a top bar (title, close, refresh,
 * back, share), a loading GIF, an error panel and full-screen video. After the routed url starts
 * loading, the activity asks a remote endpoint for a key/secret pair and module switches, sets
 * global plugin flags, then requests coarse location permission. Location fixes come back through
 * LocationHandler, which sends a usage report only for the first fix. The web clients record 404
 * and 500 errors at most once each and count navigations in num, which onDestroy sends with the
 * start and end times. Share settings arrive as an RxBus "shareParams" event and are applied to
 * the share icon on the UI thread.
 */
package com.eldero.android.product.lzapp.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StatusBarUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.jssdk.intent.CountModel;
import com.eldero.android.jssdk.intent.MyDownLoadListener;
import com.eldero.android.jssdk.utils.AndroidBug5497Workaround;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.BadgeNumberUtils;
import com.eldero.android.product.utils.WeChatMiniProShare;
import com.eldero.android.product.utils.extend.ViewExKt;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UmPushService;
import com.huawei.hms.ml.scan.HmsScan;

import io.reactivex.disposables.Disposable;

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

import androidx.core.content.ContextCompat;
import com.tbruyelle.rxpermissions2.RxPermissions;
import router.ARouterHelper;

@Route(path = "/lz/app/WebviewCountActivity")
public class WebviewCountActivity extends CordovaActivity {

    public static final String TAG = "WebviewCountActivity";

    private RelativeLayout errorRl;
    private ImageView close_r1;
    private TextView title_txt;
    private SystemWebView webView;
    private ImageView shareIv;

    private String reloadUrl;

    private RelativeLayout loadingRl;
    private ImageView loadingIv;

    /**
     * Cleared after the first successful location report, so later LOCATION_CHANGE messages do not
     * report usage again.
     */
    private boolean locationIsFirst = true;
    /**
     * Set once the location utility has started; location() is called from both onPageFinished and
     * getAppSecretNew, and this flag keeps a second utility from being created.
     */
    private boolean locationIsOpen = false;
    private AMapLocationUtils getLocationUtil;
    private CountModel mCountModel;
    /**
     * Stays null until getAppSecretNew succeeds; every error-count call checks that the key is
     * non-empty, so nothing is counted before the response arrives.
     */
    private String jssdkkey;
    private String jssdksercret;
    private String providersnet;
    private String net;
    /**
     * Taken once in initView and passed unchanged to both the usage report and the exit report.
     */
    private long startthetimes;
    /**
     * Set by onReceivedError and read by the next onPageFinished, which shows the error panel once
     * and resets it; onReloadClick also clears it.
     */
    private boolean isError = false;
    private String loginname = "";
    /**
     * Starts at 1 for the first load and grows by one on each shouldOverrideUrlLoading call; the
     * total goes into the exit report.
     */
    private int num = 1;
    /**
     * These two latches are shared by the title check (API below 23) and onReceivedHttpError, so
     * each error kind is counted at most once per activity.
     */
    private boolean is404Request = false;
    private boolean is500Request = false;

    private LocationHandler mHandler;
    private Disposable mDisposable;
    private Disposable mShareDisposable;

    /**
     * The subscription is stored so onDestroy can dispose it; parse exceptions are caught inside
     * the consumer, so a malformed payload is only logged.
     */
    private void initRxBus() {
        mShareDisposable = RxBus.getInstace().toObservable("shareParams")
                .subscribe(msg -> {
                    try {
                        parseShareParams(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * A black container for full-screen video; onTouchEvent returns true, so touches stop here and
     * never reach the views below it.
     */
    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    // ### webkit
    // 视频全屏播放相关
    private View customView;
    /**
     * customView and fullscreenContainer are non-null only while video is full screen; onKeyUp and
     * hideCustomView use customView to tell which state is active.
     */
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * The same match-parent params are used both for the video view inside the holder and for the
     * holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public class MyWebChromeClient extends SystemWebChromeClient {

        /**
         * The WebChromeClient installed in createViews; it is bound to the same engine as the
         * Cordova view so the base class keeps its engine behavior.
         */
        private MyWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Returns an empty match-parent frame, so only a blank area shows while video buffers.
            FrameLayout frameLayout = new FrameLayout(WebviewCountActivity.this);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
            setScreen();
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
            setScreen();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // On API 23 and above onReceivedHttpError reports status codes, so the page title is
            // scanned only on older versions. Example: the title "500 Internal Server Error"
            // contains "error" and records type 1, then contains "500" and records type 2, because
            // the two latches are separate.
            if (Build.VERSION.SDK_INT < 23) {
                if (!is404Request) {
                    if (jssdkkey != null && !"".equals(jssdkkey) &&
                            (title.contains("404") || title.toLowerCase().contains("error"))
                    ) {
                        // Type 1 is used for the 404 case and type 2 for the 500 case, both
                        // stamped with the current time.
                        mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 1,
                                System.currentTimeMillis(), "url报错404");
                        is404Request = true;
                    }
                }
                if (!is500Request) {
                    if (jssdkkey != null && !"".equals(jssdkkey) &&
                            title.contains("500")
                    ) {
                        mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 2,
                                System.currentTimeMillis(), "url报错500");
                        is500Request = true;
                    }
                }
            }
        }
    }

    private void setScreen() {
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Orientation is unlocked before the duplicate check, so it changes even when the new view
        // is then refused.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one full-screen view is kept; a second request is ended at once through its own
            // callback.
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(WebviewCountActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        // The holder goes into the decor view, so it covers the whole window, including the top
        // bar and the WebView.
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        // The callback is kept so hideCustomView can tell the WebView when full screen has ended.
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // Portrait is restored even when no custom view was showing.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // Tells the WebView that the custom view is gone, so the page leaves its full-screen
        // state.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * 视频播放全屏的话，需要隐藏状态栏
     *
     * @param isFullscreen 是否全屏
     */
    private void setStatusBarVisibility(boolean isFullscreen) {
        // FLAG_FULLSCREEN is the mask, so only that flag changes: true clears it and the status
        // bar is shown, false sets it. showCustomView passes false while video is full screen.
        int flag = isFullscreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // ################################## 以下为 Jssdk WebView 页面设置 ####################################
    String gif_loading = "file:///android_asset/light_app_loading.gif";

    /**
     * The last shareParams payload, re-serialized; shareMiniPro parses it again to read gh_id and
     * pathStr.
     */
    private String shareParamsJsonStr = "";
    private boolean needShare = false;
    private boolean isShareWechatMiniPro = false;

    // 更新分享状态
    private final Runnable updateShareStateRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable is posted from an RxBus event, so it may run after the activity has
            // started finishing; in that case the views are left alone.
            if (isFinishing()) {
                return;
            }

            // The icon appears only when the event asked for sharing and a share service was
            // injected. INVISIBLE keeps the icon's space in the top bar.
            if (needShare && shareService != null) {
                shareIv.setVisibility(View.VISIBLE);
                shareIv.setOnClickListener(view -> onShareButtonClick(view));

            } else {
                shareIv.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Content is cast to String, and a JSONException goes back to the consumer in initRxBus.
     * Example: {"showOrHiden":"1","showType":"shareMini"} gives needShare true and
     * isShareWechatMiniPro true. A missing showOrHiden defaults to "0", which gives false; any
     * other value turns sharing on.
     */
    private void parseShareParams(RxEventMsg eventMsg) throws Exception {
        String shareParamJsonStr = (String) eventMsg.getContent();
        JLog.vTag("zhh", "shareParamJsonStr=" + shareParamJsonStr);
        JSONObject js = new JSONObject(shareParamJsonStr);
        shareParamsJsonStr = js.toString();

        String showOrHiden = js.optString("showOrHiden", "0");
        needShare = !showOrHiden.equals("0");//0为不分享，1为分享
        String showType = js.optString("showType", "");//shareMini 为分享小程序
        isShareWechatMiniPro = showType.equals("shareMini");
        // These assignments replace the share values injected from the route, so the latest event
        // decides what is shared.
        shareTitle = js.optString("titleStr", "");
        shareText = js.optString("shareContent", "");
        shareUrl = js.optString("url", "");
        imageUrl = js.optString("imageStr", "");

        runOnUiThread(updateShareStateRunnable);
    }

    /**
     * 显示loading加载
     */
    private void showLoadingGif() {
        // The null check lets this run safely before initView has looked up the views.
        if (loadingRl != null && loadingIv != null) {
            loadingRl.setVisibility(View.VISIBLE);
            // Glide loads the asset GIF into loadingIv each time this is called.
            Glide.with(this).asGif().load(gif_loading).into(loadingIv);
        }
    }

    /**
     * 隐藏loading加载
     */
    private void hideLoadingGif() {
        if (loadingRl != null && loadingIv != null) {
            loadingRl.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义的WebViewClient,主要是处理 - 错误界面的显示
     */
    public class MyWebViewClient extends BaseWebViewClient {

        /**
         * The WebViewClient installed in createViews. Its overrides update the loading GIF, error
         * panel, close button, title and counters, then hand off to BaseWebViewClient.
         */
        public MyWebViewClient(SystemWebViewEngine engine) {
            super(engine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation the WebView offers here is counted, whether or not the base class
            // lets it proceed.
            num++;
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            JLog.vTag(TAG, "onPageFinished.url=" + url);
            hideLoadingGif();
            // Only a url containing both fragments clears the app badge to 0.
            if (url.contains("wdxxkuvkx/index.html") && url.contains("#/list")) {
                BadgeNumberUtils.from(WebviewCountActivity.this).setBadgeNumber(0);
            }
            super.onPageFinished(view, url);
            // The flag comes from onReceivedError for this load; resetting it means the next
            // successful load hides the panel again.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
                isError = false;
            } else {
                errorRl.setVisibility(View.GONE);
            }
            // The null check comes after the panel update, so the error panel is handled even when
            // no view is passed.
            if (view == null) return;
            // 是否可以后退
            if (view.canGoBack()) {
                // The close button shows only when the WebView has history to return to.
                close_r1.setVisibility(View.VISIBLE);
            } else {
                close_r1.setVisibility(View.INVISIBLE);
            }

            // A title passed through the route takes priority; the page's own title fills in only
            // when none was given.
            if (StringUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }

            // Location starts here only after key and secret are known; if the page finishes
            // before the key response, getAppSecretNew calls location() itself.
            if (!StringUtils.isEmpty(jssdkkey) && !StringUtils.isEmpty(jssdksercret)) {
                location();
            }
        }

        /**
         * 加载错误时，有错误页面则打开错误页面，否则提示用户
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hideLoadingGif();
            // Stored so the refresh button retries the failing url instead of reloading whatever
            // page is current.
            reloadUrl = failingUrl;
            isError = true;
            String errorUrl = preferences.getString("errorUrl", null);

            // A configured errorUrl is opened unless it is the url that just failed, which keeps
            // the error page from reopening itself. For error code -2, canGoBack is false, so
            // showErrorDialog does nothing and only the error panel appears.
            if ((errorUrl != null) && (!failingUrl.equals(errorUrl)) && (appView != null)) {
                runOnUiThread(() -> openErrorPage(errorUrl));
            } else {
                boolean canGoBack = errorCode != - 2;
                runOnUiThread(() -> showErrorDialog(canGoBack, description, failingUrl));
            }
        }

        /**
         * Hides the Cordova view and calls displayError; the activity's override ignores title,
         * message and button and shows its fixed dialog. It passes canGoBack as exit, which is
         * always true here, so confirming finishes the activity.
         */
        private void showErrorDialog(boolean canGoBack, String description, String failingUrl) {
            if (canGoBack) {
                appView.getView().setVisibility(View.GONE);
                displayError("Application Error", description + " (" + failingUrl + ")", "\u786e\u8ba4",
                        canGoBack);
            }
        }

        /**
         * 错误界面显示
         */
        private void openErrorPage(String failingUrl) {
            // Cordova's showWebPage is called with openExternal false and clearHistory true, so
            // the error page loads in this view and back history is cleared.
            appView.showWebPage(failingUrl, false, true, null);
        }

        /**
         * 统计404、500错误
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            // Only available from API 23 (TargetApi M); it uses the same one-time latches as the
            // title check in MyWebChromeClient.
            int code = errorResponse.getStatusCode();
            // The loading GIF is hidden on any HTTP error, whether or not it is counted.
            hideLoadingGif();
            if (!is404Request) {
                if (jssdkkey != null && !"".equals(jssdkkey) &&
                        code == 404
                ) {
                    mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 1,
                            System.currentTimeMillis(), "url报错404");
                    is404Request = true;
                }
            }

            if (!is500Request) {
                if (jssdkkey != null && !"".equals(jssdkkey) &&
                        code == 500
                ) {
                    mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 2,
                            System.currentTimeMillis(), "url报错500");
                    is500Request = true;
                }
            }
        }

        @Override
        public void finishActivity() {
            WebviewCountActivity.this.finish();
        }

        @Override
        public void intentActivity(Intent intent) {
            startActivity(intent);
        }
    }

    @Override
    public void createViews() {
        // Cordova calls this during init(), after makeWebView has set webView; the clients below
        // replace Cordova's defaults but stay bound to the same engine.
        appView.getView().requestFocusFromTouch();

        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true); //设置加载进来的页面自适应手机屏幕
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setSupportZoom(true); //设置支持缩放
        settings.setLoadWithOverviewMode(true);//它加载一个网站时，整个页面显示一个比默认缩放更小的视图，这对于加载宽视图网站(如 Google Maps)非常有用。
        // LOAD_NO_CACHE makes every load go to the network, so pages always reflect the server.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine)appView.getEngine()));
        // Downloads started by the page go to MyDownLoadListener with this activity.
        webView.setDownloadListener(new MyDownLoadListener(this));
    }

    @Override
    public CordovaWebView makeWebView() {
        // The WebView comes from the layout that onCreate set before super.init(), so that order
        // must be kept or this lookup fails.
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        // 如果加载的网页中有太多汉字,字型会不适中的解决方案
        webView.getSettings().setUseWideViewPort(true);
        // 置一个WebView()所使用的布局排列算法:将所有内容排列到屏幕的宽度而不需要左右滚动
        webView.getSettings().setLoadWithOverviewMode(true);
        // Turns off the WebView's saving of passwords typed into forms.
        webView.getSettings().setSavePassword(false);

        // An https page will not load http subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//https页面不加载http资源
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    /**
     * This layout must contain cordova_webview and every view id that initView looks up.
     */
    public int getContentViewId() {
        return R.layout.lz_jssdk_webview;
    }

    /**
     * Replaces Cordova's error display: title, message and button text are ignored, and exit only
     * decides whether confirming closes the activity.
     */
    @Override
    public void displayError(String title, String message, String button, boolean exit) {
        runOnUiThread(() -> showErrorDialog(exit));
    }

    /**
     * Always dismisses; finishes only when canGoBack is true.
     */
    public void onErrorDialogClick(boolean canGoBack, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (canGoBack) {
            finish();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must confirm. If building or showing it throws,
     * the activity finishes instead.
     */
    private void showErrorDialog(boolean canGoBack) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("服务链接超时，请刷新重试！");
            builder.setCancelable(false);
            builder.setPositiveButton("确认", (dialog, which) -> onErrorDialogClick(canGoBack, dialog, which));
            builder.create();
            builder.show();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Static, holding a WeakReference, so queued location messages do not keep a finished activity
     * in memory.
     */
    public static class LocationHandler extends Handler {
        private final WeakReference<WebviewCountActivity> mWeakReference;

        private LocationHandler(WebviewCountActivity mActivity) {
            mWeakReference = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebviewCountActivity activity = mWeakReference.get();
            switch (msg.what) {
                // Each successful fix stops location updates, so one fix is taken per start.
                case LocationContants.LOCATION_CHANGE:
                    if (activity.getLocationUtil != null) {
                        activity.getLocationUtil.stopLocation();
                    }
                    if (activity.locationIsFirst) {
                        Bundle data = msg.getData();
                        String province = data.getString("province", "");
                        String city = data.getString("city", "");
                        // Every occurrence of CITY is removed from the city name; for example "AB"
                        // + CITY becomes "AB".
                        if (city.contains(LocationContants.CITY)) {
                            city = city.replace(LocationContants.CITY, "");
                        }
                        // Sends the usage report with the values gathered in initView and the
                        // first fix's province and city.
                        activity.mCountModel.countUseInfo(activity.jssdkkey, activity.jssdksercret,
                                activity.loginname, province, city, activity.net, activity.providersnet,
                                "0", activity.startthetimes);
                        activity.locationIsFirst = false;
                    }
                    break;
                case LocationContants.LOCATION_FAILED:
                    if (activity.getLocationUtil != null) {
                        activity.getLocationUtil.stopLocation();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The codes that handleMessage compares against msg.what, plus the suffix removed from city
     * names.
     */
    private static class LocationContants {
        private static final String CITY = "市";
        /**
         * 定位成功
         */
        private static final int LOCATION_CHANGE = 0x1C8;
        /**
         * 定位失败
         */
        private static final int LOCATION_FAILED = 0x7B;
    }

    /**
     * Order matters: the user-agent preference is set before init so Cordova applies it;
     * setContentView comes before super.init() because makeWebView looks up the WebView; injection
     * comes before initView, which reads the routed fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.preferences.set("AppendUserAgent", BaseConfig.APPEND_USER_AGENT);

        int resId = getContentViewId();
        setContentView(resId);
        super.init();

        ARouterHelper.getInstance().inject(this);
        if (pushService != null) {
            pushService.onAppStart(WebviewCountActivity.this);
        }

        // BarUtils is told whether the top-bar color resource is exactly white.
        boolean isBlack = ContextCompat.getColor(this, R.color.jssdk_layout_top) == Color.WHITE;
        BarUtils.hideStatusBar(this, isBlack);
        AndroidBug5497Workaround.assistActivity(this);
        // Remote debugging of WebView contents is turned off for the whole process.
        WebView.setWebContentsDebuggingEnabled(false);

        initView();
    }

    /**
     * Resets share state, creates the count model and handler, and collects login name, start
     * time, network type and operator for later reports. It then builds the bar and error panel,
     * starts loading the url, and finally requests the key.
     */
    public void initView() {
        isShareWechatMiniPro = false;
        needShare = false;
        mCountModel = new CountModel();
        mHandler = new LocationHandler(this);
        // 读取标识
        loginname = ElderoUtils.getLoginName();
        // 获取系统当前的毫秒数，作为开始时间
        startthetimes = System.currentTimeMillis();
        // 获取网络
        net = NetworkUtils.getNetworkType();
        // 获取运营商
        providersnet = PhoneUtils.getSimOperatorCode();
        errorRl = findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview,
                errorRl, false);

        errorRl.addView(errorView);

        RelativeLayout topRl = findViewById(R.id.top_rl);
        // A topType of "1" hides the top bar; any other value, including the default "", shows it.
        topRl.setVisibility("1".equals(topType)
                ? View.GONE : View.VISIBLE);

        // The top bar is moved down by the status-bar height so it sits below the status bar.
        ViewExKt.setMarginTop(topRl, StatusBarUtils.getStatusBarHeight());

        close_r1 = findViewById(R.id.top_close_iv);
        shareIv = findViewById(R.id.top_share_iv);

        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);

        // 无论有没有应用内回退，点×都退出
        close_r1.setOnClickListener(view -> onCloseClick(view));

        loadingIv = findViewById(R.id.loadingIv);
        loadingRl = findViewById(R.id.loadingRl);
        showLoadingGif();

        // 刷新
        findViewById(R.id.top_refresh_iv).setOnClickListener(view -> onReloadClick(view));

        // 返回
        findViewById(R.id.top_back_iv).setOnClickListener(view -> onBackClick(view));

        // 是否显示分享
        if (needShare && shareService != null) {
            shareIv.setVisibility(View.VISIBLE);
            shareIv.setOnClickListener(view -> onShareClick(view));

        } else {
            shareIv.setVisibility(View.INVISIBLE);
        }

        // The routed url and title are stored in shared preferences.
        SPUtils.init().put("webviewUrl", url);
        SPUtils.init().put("webviewTitle", title);

        JLog.vTag(TAG, "url==" + url);
        initRxBus();

        // The page starts loading before the key request is sent, so the two race; location() is
        // called on both paths, and locationIsOpen keeps the utility from starting twice.
        loadUrl(url);

        getAppSecretNew();

    }

    private void getAppSecretNew() {
        // Posts appUrl and the device udid; on failure the error is only logged, the key stays
        // null, and error counting stays off.
        HttpUtils.jpaasPost(BaseConfig.JMOPEN_APP_ID, "hqyymy")
                .upForms("appUrl", url)
                .upForms("udid", JssdkConfig.UUID)
                .execute(new RequestCallBack<String>() {

                    @Override
                    public void onFail(int status, String errorMsg) {
                        JLog.i("zhh", "onFail==" + errorMsg);
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject item = new JSONObject(json);
                            JSONObject data = item.optJSONObject("data");
                            // Without a data object, the method returns before location() is
                            // called.
                            if (data == null) return;
                            jssdkkey = data.optString("key", "");
                            jssdksercret = data.optString("secret", "");

                            // 获取modules 列表
                            JSONArray modules = data.optJSONArray("modules");
                            // The null check in the loop condition lets a missing array skip the
                            // loop.
                            for (int i = 0; modules != null && i < modules.length(); i++) {
                                JSONObject obj = modules.optJSONObject(i);
                                if (obj != null) {
                                    String unicodeId = obj.optString("unicodeId","");
                                    int isopen = obj.optInt("isopen",0);
                                    setPluginPremission(unicodeId, isopen);
                                }
                            }

                            JSONArray appModules = data.optJSONArray("appModules");
                            // appModules is handled after modules, so if a unicodeId appears in
                            // both, the appModules value wins.
                            for (int i = 0; appModules != null && i < appModules.length(); i++) {
                                JSONObject obj = appModules.optJSONObject(i);
                                if (obj != null) {
                                    String unicodeId = obj.optString("unicodeId","");
                                    int isopen = obj.optInt("isopen",0);
                                    setPluginPremission(unicodeId, isopen);
                                }
                            }

                            if (!StringUtils.isEmpty(jssdkkey) && !StringUtils.isEmpty(
                                    jssdksercret)) {
                                String errorUrl = data.optString("errorUrl", "");
                            }
                            // Called after every parsed response, even when the key is empty,
                            // unlike the key check in onPageFinished.
                            location();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void location() {
        // Asks for coarse location; handleLocationResult gets the result, and the Disposable is
        // kept for onDestroy.
        mDisposable = new RxPermissions(this).
                request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> handleLocationResult(granted));
    }

    /**
     * Sets process-wide JssdkConfig flags: isopen 1 enables a plugin and any other value disables
     * it; unknown ids are ignored. Example: unicodeId "pageview" with isopen 1 sets
     * GOT_NOTIFICATION_PLUGIN true.
     */
    private void setPluginPremission(String unicodeId, int isopen) {
        switch (unicodeId) {
            case "pagewindow":
                JssdkConfig.GOT_WINDOW_PLUGIN = isopen == 1;
                break;
            case "user":
                JssdkConfig.GOT_USER_PLUGIN = isopen == 1;
                break;
            case "media":
                JssdkConfig.GOT_MEDIA_PLUGIN = isopen == 1;
                break;
            case "share":
                JssdkConfig.GOT_SHARE_PLUGIN = isopen == 1;
                break;
            case "pageview":
                JssdkConfig.GOT_NOTIFICATION_PLUGIN = isopen == 1;
                break;
            case "equipment":
                JssdkConfig.GOT_DEVICE_PLUGIN = isopen == 1;
                break;
            case "network":
                JssdkConfig.GOT_REQUEST_PLUGIN = isopen == 1;
                break;
            default:
                break;
        }
    }

    // ### view点击事件

    /**
     * 分享
     */
    private void onShareClick(View view) {
        // A normal share passes shareUrl in two argument positions along with title, text, image
        // url, image path and false; the mini-program case goes to shareMiniPro.
        if (!isShareWechatMiniPro) {
            shareService.onShare(shareTitle, shareUrl, shareText, shareUrl, imageUrl, imagePath,
                    false);
        } else {
            shareMiniPro();
        }
    }

    private void shareMiniPro() {
        // Does nothing until a shareParams event has stored a payload; gh_id and pathStr default
        // to "" when absent, and the whole object is passed along too.
        if (StringUtils.isEmpty(shareParamsJsonStr)) {
            return;
        }
        try {
            JSONObject js = new JSONObject(shareParamsJsonStr);

            WeChatMiniProShare.getInstance().share(
                    js.optString("gh_id"), js.optString("pathStr"),
                    js
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭
     */
    private void onCloseClick(View view) {
        finish();
    }

    /**
     * 刷新
     */
    public void onReloadClick(View view) {
        // The share flags are cleared so the reloaded page has to send shareParams again.
        isShareWechatMiniPro = false;
        needShare = false;
        // 网页错误的时候是不存在清除缓存的，直接刷新即可
        isError = false;
        // After a load error, the failing url is loaded again; otherwise the current page reloads.
        if (reloadUrl != null && !"".equals(reloadUrl)) {
            webView.loadUrl(reloadUrl);
        } else {
            webView.reload();
        }
    }

    /**
     * 返回
     */
    void onBackClick(View view) {
        // isgoback "1" closes the page at once; otherwise WebView history is used first.
        if ("1".equals(isgoback)) {//1为直接关闭
            finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * Filled by ARouterHelper.inject in onCreate; when a parameter is absent, the initial value
     * shown here remains.
     */
    @Autowired
    public String url = "";
    @Autowired
    public String title = "";
    @Autowired
    public String isgoback = "";
    @Autowired
    public String topType = "";
    @Autowired
    public boolean hasShare = false;

    /**
     * Injected by path; when it is null, the share icon stays invisible.
     */
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;

    @Autowired(name = "/umpush/UmPushConfig")
    public UmPushService pushService;

    /**
     * Start values from the route; parseShareParams overwrites them when a shareParams event
     * arrives.
     */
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
     * Wired by updateShareStateRunnable and behaves the same as onShareClick.
     */
    public void onShareButtonClick(View view) {
        if (!isShareWechatMiniPro) {
            shareService.onShare(shareTitle, shareUrl, shareText, shareUrl, imageUrl, imagePath,
                    false);
        } else {
            shareMiniPro();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 1 with RESULT_OK only. The result is the scan's original value, or
        // a plain string under the same extra key, and is posted on RxBus as "qrcode_result".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            // 扫码页也可能只回文本
            String result = hmsScan != null ? hmsScan.originalValue : data.getStringExtra("SCAN_RESULT");
            if (result == null) return;
            RxBus.getInstace().post("qrcode_result", result);
        }
    }

    /**
     * When permission is granted, location starts only once per activity, with the device UUID
     * standing in for an empty login name. When it is denied, usage is reported right away with
     * empty province and city.
     */
    private void handleLocationResult(Boolean isGranted) throws Exception {
        if (isGranted) {
            if (! locationIsOpen) {
                if (StringUtils.isEmpty(loginname)) {
                    loginname = PhoneUtils.getUUID();
                }
                getLocationUtil = new AMapLocationUtils(mHandler);
                getLocationUtil.startLocation();
                locationIsOpen = true;
            }
        } else {
            mCountModel.countUseInfo(jssdkkey, jssdksercret, loginname, "", "", net,
                    providersnet, "0", startthetimes);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes both subscriptions and destroys the location utility, then sends the exit
        // report with the navigation count and the start and end times.
        super.onDestroy();
        if (null != mDisposable) {
            mDisposable.dispose();
        }
        if (null != mShareDisposable) {
            mShareDisposable.dispose();
        }

        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        if (mCountModel != null) {
            mCountModel.countExitInfo(jssdkkey, jssdksercret, loginname, "0",
                    num, startthetimes, System.currentTimeMillis());
        }
    }

    /**
     * Back first leaves full-screen video, then goes back in WebView history, then finishes; it
     * ignores isgoback and always consumes the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 如果自定义视图存在，那么此时返回事件应该隐藏它
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //全屏播放退出全屏
            if (customView != null) {
                hideCustomView();//退出全屏
            } else if (webView.canGoBack()) {   //返回网页上一页
                webView.goBack();
            } else {
                finish();//退出网页
            }
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }
}
