/*
 * A Cordova activity that loads a URL passed in routing extras, with its own top bar (back, close,
 * refresh and an optional share button) plus an error layout and a dialog for failed loads.
 * onCreate sets the layout before Cordova's init so that makeWebView can find the SystemWebView in
 * it. The extras are injected after init, so createViews runs with field defaults while initView
 * uses the injected url, title and flags. MyWebViewClient and the click handlers share reloadUrl
 * and isError: a failed load records the URL and sets the flag, the next finished page shows the
 * error layout, and refresh reloads the recorded URL.
 */
package com.eldero.android.jssdk.intent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.article.ArticleClickDispatcher;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.jssdk.BaseWebViewClient;
import com.eldero.android.jssdk.R;
import com.eldero.android.jssdk.utils.AndroidBug5497Workaround;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UmPushService;
import com.sobey.tmkit.dev.track2.TrackAgent;

import app.click.ViewClickRouter;
import app.click.ViewActionRouter;
import androidx.core.content.ContextCompat;
import router.ARouterHelper;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 *  获取要加载的url
 *  自定义头部标题栏
 *  自带加载失败页
 *
 */
@Route(path = "/jssdk/WebviewActivity")
public class WebviewActivity extends CordovaActivity {
    @Autowired
    public String url = "";
    @Autowired
    public String title = "";
    @Autowired
    public String isgoback = "";
    @Autowired
    public String topType = ""; // 1隐藏标题栏
    private SystemWebView webView;
    private RelativeLayout errorRl;
    private ImageView close_r1;
    private TextView title_txt;
    /**
     * The last failing URL from onReceivedError; when it is non-empty, refresh loads it instead of
     * reloading the current page.
     */
    public String reloadUrl;
    /**
     * Set by onReceivedError, read and cleared by onPageFinished, and cleared by refresh.
     */
    private boolean isError = false;
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;
    @Autowired(name = "/umpush/UmPushConfig")
    public UmPushService pushService;

    /**
     * The share icon is shown only when this is true and shareService is non-null.
     */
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
    @Autowired
    public String shareParamsJsonStr = "";

    @Autowired
    public boolean needShare = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init(), which builds the Cordova web view from these preferences.
        preferences.set("AppendUserAgent", BaseConfig.APPEND_USER_AGENT);
        // The layout must be in place before init, because makeWebView looks up
        // R.id.cordova_webview in it.
        setContentView(getContentViewId());
        super.init();
        ARouterHelper.getInstance();
        // Injection comes after init, so extras such as url and topType are available only from
        // this point onward.
        ARouterHelper.inject(this);
        if(pushService!=null) {
            pushService.onAppStart(this);
        }
        int color = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The third argument is true only when the top color is opaque white (-1).
        BarUtils.setStatusBarColor(this, color, color==-1);
        AndroidBug5497Workaround.assistActivity(this);
        WebView.setWebContentsDebuggingEnabled(false);
        initView();
    }

    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }

    public void initView() {
        //加载传入的url
        loadUrl(url);

        errorRl= findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);
        // The top bar is hidden only when topType is exactly "1".
        findViewById(R.id.top_rl).setVisibility("1".equals(topType)?View.GONE:View.VISIBLE);
        close_r1 = findViewById(R.id.top_close_iv);
        title_txt=findViewById(R.id.webview_title);
        title_txt.setText(title);

        ImageView shareIv = findViewById(R.id.top_share_iv);
        // Close, back and share use routers built with numeric codes, while refresh calls the
        // static reloadClick directly, which leads to reloadPage.
        close_r1.setOnClickListener(new ArticleClickDispatcher(3, this));
        findViewById(R.id.top_refresh_iv).setOnClickListener(v -> reloadClick(this, v));
        findViewById(R.id.top_back_iv).setOnClickListener(new ViewClickRouter(1, this));

        if (hasShare && shareService != null) {
            shareIv.setVisibility(View.VISIBLE);
            shareIv.setOnClickListener(new ViewActionRouter(2, this));
        }
    }


    @Override
    public CordovaWebView makeWebView() {
        // Called during Cordova's init. It reuses the SystemWebView from the layout instead of
        // creating one, so setContentView must already have run.
        webView=findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        //按概览模式加载页面
        webView.getSettings().setLoadWithOverviewMode(true);
        //不保存密码
        webView.getSettings().setSavePassword(false);
        //不允许混合加载
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    public void createViews() {
        // Overrides Cordova's default createViews, which would set its own content view. Here the
        // layout already holds the web view, so only focus, the client and the download listener
        // are set.
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }

    public class MyWebViewClient extends BaseWebViewClient {

        public MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The failing URL is recorded for the refresh button, and the flag tells
            // onPageFinished to show the error layout.
            reloadUrl = failingUrl;
            isError = true;
            final String errorUrl = preferences.getString("errorUrl", null);
            //  Handle error
            if (errorUrl != null && !failingUrl.equals(errorUrl) && appView != null) {
                runOnUiThread(() -> appView.showWebPage(errorUrl, false, true, null));
            } else {
                // Host lookup failures get no dialog: the web view stays visible and
                // onPageFinished shows the error layout. Every other error code hides the web view
                // and shows the dialog with isExit set to true.
                final boolean showErrorDialog = errorCode != WebViewClient.ERROR_HOST_LOOKUP;
                runOnUiThread(() -> {
                    if(showErrorDialog) {
                        appView.getView().setVisibility(View.GONE);
                        displayError("Application Error", description + " (" + failingUrl + ")", "确认", showErrorDialog);
                    }
                });
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // isError is cleared once the error layout is shown, so the next page that loads
            // hides it.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
                isError = false;
            }else {
                errorRl.setVisibility(View.GONE);
            }
            // The null check comes after errorRl is updated, so the error layout is still toggled
            // when view is null.
            if (view == null) return;
            // The close button appears only when there is history to go back to; INVISIBLE keeps
            // its space in the bar.
            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);
            }else{
                close_r1.setVisibility(View.INVISIBLE);
            }
            // The page's own title replaces the bar title only when no title extra was given.
            if (TextUtils.isEmpty(title)){
                title_txt.setText(view.getTitle());
            }
        }

        @Override
        public void intentActivity(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void finishActivity() {
            finish();
        }
    }

    //弹出超时提示框，确认后按需关闭页面
    @Override
    public void displayError(final String title, final String message, final String button, final boolean isExit) {
        // The dialog shows a fixed message and a fixed button label. It cannot be cancelled, so
        // the button is the only way to dismiss it; if building or showing it throws, the activity
        // finishes.
        runOnUiThread(() -> {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("服务链接超时，请刷新重试！");
                builder.setCancelable(false);
                builder.setPositiveButton("确认", (dialog, which) -> errorDialogClick(this, isExit, dialog, which));
                builder.create();
                builder.show();
            } catch (Exception e) {
                finish();
            }
        });
    }

    //异常dialog的确定事件
    private void dismissErrorDialog(boolean isExit,DialogInterface dialog,int which) {
        // When displayError is called from onReceivedError, isExit is always true, so confirming
        // closes the activity.
        dialog.dismiss();
        if (isExit) finish();
    }

    private void reloadPage(View v){
        // Clears the flag so that the page finished after this reload hides the error layout,
        // unless the load fails again.
        isError = false;
        if (reloadUrl != null && !"".equals(reloadUrl)) {
            webView.loadUrl(reloadUrl);
        } else {
            webView.reload();
        }
    }
    private void closeActivity(View v){
        finish();
    }
    private void goBackOrClose(View v){
        // An isgoback value of "1" makes back close the page even when there is history. Otherwise
        // back walks through the history and closes only on the first page.
        if ("1".equals(isgoback)) {
            finish();
        }else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
    private void shareContent(View v){
        shareService.onShare(shareTitle, shareUrl, shareText, shareUrl, imageUrl, imagePath, false);
    }

    /**
     * These static entry points forward to private handlers; the refresh listener and the error
     * dialog button call them with this activity.
     */
    public static void errorDialogClick(WebviewActivity activity,boolean isExit,DialogInterface dialog,int which){
        activity.dismissErrorDialog(isExit,dialog,which);
    }

    public static void reloadClick(WebviewActivity activity,View v){
        reloadTrace(activity,v);
    }
    public static void closeClick(WebviewActivity activity,View v){
        closeTrace(activity,v);
    }
    public static void shareClick(WebviewActivity activity,View v){
        shareTrace(activity,v);
    }
    public static void backClick(WebviewActivity activity,View v){
        backTrace(activity,v);
    }

    /**
     * Each trace method reads TrackAgent.instance and then calls the matching instance handler.
     */
    private static void closeTrace(WebviewActivity activity,View v){
        TrackAgent tracker = TrackAgent.instance;
        activity.closeActivity(v);
    }
    private static void reloadTrace(WebviewActivity activity,View v){
        TrackAgent tracker = TrackAgent.instance;
        activity.reloadPage(v);
    }
    private static void backTrace(WebviewActivity activity,View v){
        TrackAgent tracker = TrackAgent.instance;
        activity.goBackOrClose(v);
    }
    private static void shareTrace(WebviewActivity activity,View v){
        TrackAgent tracker = TrackAgent.instance;
        activity.shareContent(v);
    }
}
