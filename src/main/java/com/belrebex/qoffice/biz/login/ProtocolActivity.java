/*
 * Shows the privacy agreement page bundled in the app's assets in a WebView. onCreate installs a
 * client that stops the page from navigating away, turns off scroll bars and zoom controls, and
 * fixes the text zoom and default font size. It then loads the local HTML file.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.uban.R;

/**
 * 隐私协议页面
 */
public class ProtocolActivity extends AppBaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ProtocolActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int provideLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true tells the WebView the app handled the navigation. Nothing else
                // runs, so tapping a link in the page loads nothing.
                return true;
            }
        });

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setDisplayZoomControls(false);

        // Pins text zoom at 100 percent, so the page text keeps its declared size.
        webSettings.setTextZoom(100);

        webSettings.setDefaultFontSize(16);

        // The load is posted to the view's message queue, so it runs after onCreate has returned.
        mWebView.post(() -> mWebView.loadUrl("file:///android_asset/web/privacy.html"));

    }
}
