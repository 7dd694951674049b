/*
 * Shows one agreement's HTML in a Cordova-backed WebView inside a secure window. onCreate sets the
 * layout and then calls init. Through init, the Cordova base calls makeWebView to wrap the
 * layout's web view and then createViews to attach the client. Only after that are the routed
 * fields injected and the title and page filled in. getContent wraps the agreement's HTML fragment
 * in a fixed page that sets the viewport, font and padding. MyWebViewClient hands intents and
 * finish requests back to this activity.
 */
package com.eldero.android.agreement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.agreement.utils.AndroidBug5497Workaround;
import com.eldero.android.bean.Agreement;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.widget.JmTopBar;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

import event.StandEventSubscriber;
import router.ARouterHelper;

@Route(path = "/agreement/AgreementActivity")
public class AgreementActivity extends CordovaActivity {
    /**
     * Looked up in makeWebView; onCreate still checks it for null before loading.
     */
    private SystemWebView webView;
    @Autowired
    public Agreement agreement;

    /**
     * htmlContent is appended as it stands between the opening and closing zoom div. StringBuilder
     * writes a null argument as the text null.
     */
    private String getContent(String htmlContent) {
        StringBuilder body = new StringBuilder();
        body.append("<!DOCTYPE  html>");
        body.append("<head>");
        body.append("    <meta name='viewport'");
        body.append("          content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>");
        body.append("    <meta charset=\"utf-8\">");
        body.append("    <style type=\"text/css\">");
        body.append("body {");
        body.append("        padding: 0px;");
        body.append("        margin: 0px;");
        body.append("        font-family: KannadaSangamMN;");
        body.append("        font-color: #333333;");
        body.append("        word-wrap: break-word;");
        body.append("        overflow: auto;");
        body.append("        background: #FFFFFF;");
        body.append("        text-indent: 0em;");
        body.append("    }");
        body.append("    @font-face {");
        body.append("        font-family: KannadaSangamMN;");
        // The font file comes from the app's assets and is declared under the same family name
        // that body uses.
        body.append("        src: url(file:///android_asset/fonts/fzltzh.ttf);");
        body.append("    }");
        body.append("    a {");
        body.append("        text-decoration: none;");
        body.append("    }");
        body.append("    * {");
        body.append("        -webkit-tap-highlight-color: rgba(0, 0, 0, 0);");
        body.append("    }</style>");
        body.append("</head>");
        body.append("<body id=\"par\"><br>");
        body.append("<div id='zoom'     " +
                "style='color: #333333;" +
                "position: relative;" +
                "line-height:21px;" +
                "width: inherit;" +
                "font-size: 15px; " +
                "padding-right:16px;" +
                " padding-left: 16px; " +
                "position: relative; " +
                " width: inherit;'>");

        body.append(htmlContent);
        body.append("</div>");
        body.append("</body>");
        body.append("</html>");
        return body.toString();
    }

    @Override
    public void createViews() {
        // Replaces Cordova's default view setup, so the layout set in onCreate stays in place;
        // this method only takes touch focus and installs the client.
        appView.getView().requestFocusFromTouch();
        // appView is the wrapper returned by makeWebView, so its engine is the SystemWebViewEngine
        // built there, and the cast holds.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
    }

    @Override
    public CordovaWebView makeWebView() {
        // The view is found in the current layout, so this must run after setContentView; onCreate
        // keeps that order by calling init afterwards.
        webView = findViewById(R.id.privacy_policy_web);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Wraps the layout's existing view instead of letting Cordova create one.
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the window's content off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_agreement);
        super.init();
        ARouterHelper.getInstance();
        // Injection runs after init, so agreement is still null inside makeWebView and createViews
        // and is read only below.
        ARouterHelper.inject(this);
        BarUtils.setStatusBarColor(this, Color.WHITE, false);
        AndroidBug5497Workaround.assistActivity(this);
        WebView.setWebContentsDebuggingEnabled(false);//禁止网页调试
        JmTopBar jmTopBar = findViewById(R.id.top_toolbar);
        jmTopBar.setOnLeftClickListener(new StandEventSubscriber(1, this));
        if (agreement != null && !StringUtils.isEmpty(agreement.getAgreementName())) {
            // A name written between 《 and 》 is shown without those brackets.
            String title = agreement.getAgreementName().replace("《", "").replace("》", "");
            jmTopBar.setTitle(title);
        }
        if (agreement != null && webView != null) {
            // The page text comes from the agreement itself rather than from a URL; the base and
            // history URLs are empty.
            webView.loadDataWithBaseURL("", getContent(agreement.getAgreementContent()), "text/html", "utf-8", "");
        }
    }

    /**
     * Its overrides run this activity's startActivity and finish whenever the base client asks for
     * them.
     */
    public class MyWebViewClient extends BaseWebViewClient {
        public MyWebViewClient(SystemWebViewEngine vm) {
            super(vm);
        }

        @Override
        public void intentActivity(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void finishActivity() {
            AgreementActivity.this.finish();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A configured errorUrl replaces the failed page. It is skipped when the failing URL
            // is the error page itself, which would otherwise reload after each of its own
            // failures.
            final String errorUrl = preferences.getString("errorUrl", null);
            // If errorUrl specified, then load it
            if (errorUrl != null && !failingUrl.equals(errorUrl) && appView != null) {
                runOnUiThread(() -> {
                    // Load URL on UI thread
                    appView.showWebPage(errorUrl, false, true, null);
                });
            }
        }

        @Override
        public void onPageFinished(WebView view, final String url) {

        }
    }

}
