/*
 * Hosts a Cordova web page opened through an ARouter route, with a top bar for back, close,
 * refresh and share, a loading animation, an error overlay and full-screen video. onCreate sets
 * the user-agent preference, inflates the layout and then runs Cordova's init, which calls
 * makeWebView to take the layout's SystemWebView and createViews to attach the custom clients;
 * routed fields are injected afterwards and initView loads the url. Page callbacks share isError,
 * reloadUrl and the loading views with the toolbar handlers. Share settings come from routed
 * extras or later as JSON on the RxBus "shareParams" topic, which rewrites the share fields and
 * redraws the share icon.
 */
package com.eldero.android.product.lzapp.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.jssdk.intent.MyDownLoadListener;
import com.eldero.android.jssdk.utils.AndroidBug5497Workaround;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.WeChatMiniProShare;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UmPushService;
import com.huawei.hms.ml.scan.HmsScan;
import io.reactivex.disposables.Disposable;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * jssdk 界面交互逻辑处理类
 */
@Route(path = "/lz/app/WebviewActivity")
public class WebviewActivity extends CordovaActivity {

    /**
     * The SystemWebView from the layout, set in makeWebView; its settings, clients, reload and
     * back navigation are driven directly through this reference.
     */
    private SystemWebView webView;
    private RelativeLayout errorRl;
    private ImageView close_r1;
    private TextView title_txt;
    private ImageView shareIv;
    /**
     * Routed fields are filled by ARouter inject in onCreate; url can still be replaced afterwards
     * by a non-empty "URL" intent extra.
     */
    @Autowired
    public String url = "";
    @Autowired
    public String title = "";
    /**
     * "1" makes the back button close the page instead of walking the history.
     */
    @Autowired
    public String isgoback = "";
    /**
     * "1" hides the top bar in initView; any other value, empty included, shows it.
     */
    @Autowired
    public String topType = "";
    @Autowired
    public boolean hasShare = false;//是否支持分享
    @Autowired
    public String shareTitle = "";//分享标题
    @Autowired
    public String shareText = "";//分享内容
    @Autowired
    public String shareUrl = "";//分享链接
    @Autowired
    public String imagePath = "";//分享缩略图
    @Autowired
    public String imageUrl = "";//分享缩略图
    @Autowired
    public String miniShareParasStr = "";//微信小程序分享参数
    /**
     * Set by onReceivedError and consumed by the next onPageFinished, which shows the error
     * overlay once and clears it; refresh also clears it.
     */
    private boolean isError = false;
    /**
     * Address of the last failed load; refreshClicked loads it when non-empty, and nothing in this
     * class resets it.
     */
    public String reloadUrl;
    /**
     * Asset path of the animation shown over the page from initView until the first page finish or
     * load error.
     */
    String gif_loading = "file:///android_asset/light_app_loading.gif";
    private RelativeLayout loadingRl;
    private ImageView loadingIv;

    /**
     * shareParamsJsonStr 分享的总数参数，传递本页面
     * needShare 是否需要开启分享布局
     */
    @Autowired
    public String shareParamsJsonStr = "";
    /**
     * The share icon is shown only when this is true and shareService is non-null;
     * handleShareParams rewrites it from "showOrHiden".
     */
    @Autowired
    public boolean needShare = false;
    /**
     * True when the share JSON has showType "shareMini"; the share icon then goes to shareMiniPro
     * instead of shareService.
     */
    private boolean isShareWechatMiniPro = false;

    /**
     * Injected by ARouter; when null the share icon stays hidden whatever needShare says.
     */
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;
    @Autowired(name = "/umpush/UmPushConfig")
    public UmPushService pushService;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede super.init, where the Cordova engine reads its preferences, so the appended
        // user-agent text applies from the first request.
        preferences.set("AppendUserAgent", BaseConfig.APPEND_USER_AGENT);
        setContentView(getContentViewId());
        // init calls makeWebView, which finds R.id.cordova_webview in the layout just set.
        super.init();//必须放在setContentView之后
        BarUtils.hideStatusBar(this, true);
        // Injection happens after init, so routed fields still hold their defaults during
        // makeWebView and createViews; they are first read in initView.
        ARouter.getInstance().inject(this);
        if (pushService != null) pushService.onAppStart(this);
        int mStatusBarColor = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // Third argument is true only when the bar colour is white.
        BarUtils.setStatusBarColor(this, mStatusBarColor, mStatusBarColor == Color.WHITE ? true : false);
        AndroidBug5497Workaround.assistActivity(this);
        // Static call: turns off remote debugging for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);
        // Read after injection, so a non-empty "URL" extra wins over the routed url.
        if (getIntent() != null && !StringUtils.isEmpty(getIntent().getStringExtra("URL"))) {
            url = getIntent().getStringExtra("URL");
        }
        initView();
    }

    private void setScreen() {
    }

    /**
     * Cordova's init calls this after makeWebView; here it builds no layout and only swaps in the
     * client subclasses that drive the toolbar, loading and error views.
     */
    @Override
    public void createViews() {
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        appView.getView().requestFocusFromTouch();

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // Every load goes to the network, never to the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }

    @Override
    public void displayError(final String title, final String message, final String button, final boolean exit) {
        runOnUiThread(() -> {
            try {
                hideLoadingGif();
                AlertDialog.Builder build = new AlertDialog.Builder(WebviewActivity.this);
                build.setMessage("服务链接超时，请刷新重试！").setCancelable(false)
                        .setPositiveButton("确认", (dialog, id) -> {
                            dialog.dismiss();
                            if (exit) finish();
                        });
                build.create();
                build.show();
            } catch (Exception e) {
                // Any failure while building or showing the dialog closes the activity instead.
                finish();
            }
        });
    }

    /**
     * Routes Cordova page events into this activity: finishing, starting intents, and updating the
     * error overlay, close button and title.
     */
    public class MyWebViewClient extends BaseWebViewClient {

        public MyWebViewClient(SystemWebViewEngine engine) {
            super(engine);
        }

        @Override
        public void finishActivity() {
            finish();
        }

        @Override
        public void intentActivity(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            JLog.vTag("webviewActivity", "onPageFinished.url=" + url);
            hideLoadingGif();
            // An error recorded since the last finish shows the overlay for this one finish only,
            // because the flag is cleared here.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
                isError = false;
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (view == null) return;
            // Close is visible only when there is history to go back to; INVISIBLE keeps its space
            // in the bar.
            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);
            } else {
                close_r1.setVisibility(View.INVISIBLE);
            }

            // The page's own title is used only when no title was routed in.
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hideLoadingGif();
            // Remembered so the refresh button retries the failed address rather than the current
            // page.
            reloadUrl = failingUrl;
            isError = true;
            String errorUrl = preferences.getString("errorUrl", null);
            // Loads the configured "errorUrl" page unless that page is the one that failed, which
            // would otherwise repeat forever; with no errorUrl the fallback below runs.
            if (errorUrl != null && !failingUrl.equals(errorUrl) && appView != null) {
                runOnUiThread(() -> appView.showWebPage(errorUrl, false, true, null));
            } else {
                // 域名解析失败时不退出页面
                boolean exit = errorCode != WebViewClient.ERROR_HOST_LOOKUP;
                // Only errors other than ERROR_HOST_LOOKUP hide the web view and show the dialog
                // with exit true; a DNS failure leaves the page in place with isError set for the
                // overlay.
                runOnUiThread(() -> {
                    if (exit) {
                        appView.getView().setVisibility(View.GONE);
                        displayError("Application Error", description + " (" + failingUrl + ")", "确认", exit);
                    }
                });
            }
        }
    }

    /**
     * Black full-screen frame that returns true for every touch, so touches never reach views
     * beneath it.
     */
    public static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * -1 by -1 is MATCH_PARENT in both directions, filling the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            -1, -1);
    /**
     * Holder placed in the decor view while web content is full screen; null otherwise.
     */
    private FrameLayout fullscreenContainer;
    /**
     * The view WebView handed over for full screen; non-null means full screen is active.
     */
    private View customView;

    public class MyWebChromeClient extends SystemWebChromeClient {

        private MyWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Entered when web content, such as a video, asks for full screen.
         */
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

        /**
         * Returns an empty full-size frame, so no progress indicator shows while video loads.
         */
        @Override
        public View getVideoLoadingProgressView() {

            FrameLayout frameLayout = new FrameLayout(WebviewActivity.this);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }
    }


    @Override
    public CordovaWebView makeWebView() {
        // Needs setContentView to have run, since the view comes from the inflated layout.
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        // A secure page cannot load insecure subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }


    private void setStatusBarVisibility(boolean visible) {
        // setFlags masks only FLAG_FULLSCREEN: 0 clears it and shows the status bar, the flag
        // itself sets it and hides the bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void hideCustomView() {
        // Portrait is restored even when nothing was in full screen, before the null check.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (customView == null)
            return;
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);

        fullscreenContainer = null;
        customView = null;
        // The page is told full screen ended only after the holder is removed and state cleared.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Sensor orientation allows landscape while the video is full screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // A second request while one is active is refused, and its own callback is told it ended
        // at once.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // Added to the decor view, so it covers the top bar and layout as well as the web view.
        fullscreenContainer = new WebviewCountActivity.FullscreenHolder(WebviewActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    public int getContentViewId() {
        return R.layout.lz_jssdk_webview;
    }

    /**
     * activity内部逻辑
     */

    public void initView() {
        // Stores the current url and title under "webviewUrl" and "webviewTitle" in SPUtils.
        SPUtils.init().put("webviewUrl", url);
        SPUtils.init().put("webviewTitle", title);
        // Starts loading before the views below are found; page callbacks arrive on the UI thread
        // after initView returns, so those views are set by then.
        loadUrl(url);
        JLog.vTag("url", url);
        errorRl = findViewById(R.id.error_rl);
        // Inflated with attachToRoot false, then added, so errorRl's layout params apply to it.
        View view = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(view);

        RelativeLayout topRl = findViewById(R.id.top_rl);
        // "1" hides the bar; any other value, empty included, shows it.
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        close_r1 = findViewById(R.id.top_close_iv);
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        shareIv = findViewById(R.id.top_share_iv);
        close_r1.setOnClickListener(v -> closeClicked(v));
        findViewById(R.id.top_refresh_iv).setOnClickListener(v -> refreshClicked(v));
        findViewById(R.id.top_back_iv).setOnClickListener(v -> backClicked(v));
        initRxBus();
        if (needShare && shareService != null) {

            // Keys titleStr, shareContent, url and imageStr override the routed share fields; on
            // invalid JSON the routed values stay.
            if (!StringUtils.isEmpty(shareParamsJsonStr)) {
                try {
                    JSONObject shareObj = new JSONObject(shareParamsJsonStr);
                    shareTitle = shareObj.optString("titleStr", "");
                    shareText = shareObj.optString("shareContent", "");
                    shareUrl = shareObj.optString("url", "");
                    imageUrl = shareObj.optString("imageStr", "");
                    isShareWechatMiniPro = shareObj.optString("showType", "").equals("shareMini");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            shareIv.setVisibility(View.VISIBLE);

            shareIv.setOnClickListener(v -> shareIconClicked(v));
        } else {
            shareIv.setVisibility(View.INVISIBLE);
        }
        //加载动画
        loadingIv = findViewById(R.id.loadingIv);
        loadingRl = findViewById(R.id.loadingRl);
        // Shown after loading starts; hideLoadingGif removes it on page finish, load error or the
        // error dialog.
        showLoadingGif();
    }

    /**
     * 界面加载动图显示
     */
    private void showLoadingGif() {
        // Guard lets hide and show calls made before initView finds these views do nothing.
        if (loadingRl == null || loadingIv == null) return;
        loadingRl.setVisibility(View.VISIBLE);
        Glide.with(this).asGif().load(gif_loading).into(loadingIv);
    }

    /**
     * 隐藏界面加载动图显示
     */
    private void hideLoadingGif() {
        if (loadingRl == null || loadingIv == null) return;
        loadingRl.setVisibility(View.GONE);
    }

    private Disposable shareDisposable;

    @SuppressLint("CheckResult")
    private void initRxBus() {
        // Kept so onDestroy can dispose it; each "shareParams" event reaches handleShareParams.
        shareDisposable = RxBus.getInstace().toObservable("shareParams").subscribe(this::handleShareParams);
    }

    private void applyShareVisibility() {
        // Skipped once the activity is finishing, since the update is posted and may run late.
        if (isFinishing()) return;
        if (needShare && shareService != null) {
            shareIv.setVisibility(View.VISIBLE);

            shareIv.setOnClickListener(v -> shareClicked(v));
        } else {
            shareIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Example: {"showOrHiden":"1","showType":"shareMini"} sets needShare true and
     * isShareWechatMiniPro true, and empties the text fields absent from the JSON.
     */
    private void handleShareParams(RxEventMsg event) throws Exception {
        // Content must be a String JSON object; otherwise the cast or JSONObject constructor
        // throws and no field is changed.
        String shareParamsJsonStr = (String) event.getContent();
        JLog.vTag("shareLog", "shareParamJsonStr=" + shareParamsJsonStr);
        JSONObject shareObj = new JSONObject(shareParamsJsonStr);

        this.shareParamsJsonStr = shareObj.toString();
        // A missing "showOrHiden" counts as "0", hiding the share icon.
        needShare = !shareObj.optString("showOrHiden", "0")
                .equals("0");

        isShareWechatMiniPro = shareObj.optString("showType", "").equals("shareMini");
        shareTitle = shareObj.optString("titleStr", "");
        shareText = shareObj.optString("shareContent", "");
        shareUrl = shareObj.optString("url", "");
        imageUrl = shareObj.optString("imageStr", "");
        // Fields may be set on the publishing thread; only the view update moves to the UI thread.
        runOnUiThread(() -> applyShareVisibility());

    }

    /**
     * 前端调用扫码返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; anything else is ignored.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) { return; }
        HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
        // 扫码页也可能只回文本
        String result = obj != null ? obj.originalValue : data.getStringExtra("SCAN_RESULT");
        // Neither a parcelable scan nor a text result arrived, so nothing is posted.
        if (result == null) { return; }
        // Delivered on the RxBus "qrcode_result" topic for whoever subscribes to it.
        RxBus.getInstace().post("qrcode_result", result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingGif();
        // Ends the share subscription so later events no longer reach this activity.
        shareDisposable.dispose();
    }

    public void closeClicked(View view) {
        finish();
    }

    public void refreshClicked(View view) {
        isError = false;
        // After a load error this retries the failed address; otherwise it reloads the current
        // page.
        if (null != reloadUrl && !"".equals(reloadUrl)) {
            webView.loadUrl(reloadUrl);
        } else {
            webView.reload();
        }
    }

    void backClicked(View view) {
        // "1" closes at once; otherwise back walks the history and closes only when it is empty.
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

    private void shareIconClicked(View view) {
        if (!isShareWechatMiniPro) {
            // shareService is non-null here, since this listener is attached only when it is.
            shareService.onShare(shareTitle, shareUrl, shareText, shareUrl, imageUrl, imagePath, false);
        } else {
            shareMiniPro();
        }
    }

    /**
     * 支持分享小程序
     */
    public void shareClicked(View view) {
        if (!isShareWechatMiniPro) {
            shareService.onShare(shareTitle, shareUrl, shareText, shareUrl, imageUrl, imagePath, false);
        } else {
            shareMiniPro();
        }
    }

    /**
     * 分享微信小程序
     */
    private void shareMiniPro() {
        // Needs the stored JSON; the routed or received string supplies "gh_id" and "pathStr", and
        // the whole object is passed along.
        if(StringUtils.isEmpty(shareParamsJsonStr)) return;
        try {
            JSONObject shareObj = new JSONObject(shareParamsJsonStr);
            String shareUrl = shareObj.optString("pathStr");
            WeChatMiniProShare.getInstance().share(shareObj.optString("gh_id"), shareUrl, shareObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 供派发类调用：收到网页发来的分享参数
    public static void onShareParamsReceived(WebviewActivity activity, RxEventMsg event) {
        // Wraps the checked exception from handleShareParams in a RuntimeException, so callers
        // need no try block but still see bad input as a failure.
        try {
            activity.handleShareParams(event);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
