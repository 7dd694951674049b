package com.belrebex.core.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.component.util.CookieUtil;
import com.belrebex.core.common.jsbridge.CookieUtils;
import com.belrebex.core.common.jsbridge.SchemaController;
import com.belrebex.uban.Constants;

/**
 * Shows a web page (help pages, links of adverts, the apps of the app centre) under a title; links
 * open in the same view. The app's own pages (the host of Constants.URL_STATICS) get the user's
 * cookies (CookieUtils); the pages of the site the view was opened at get the app's bridge
 * (SchemaController) for the app "h5appid". Opened by startActivity or by the route
 * "/app/commonWebViewActivity?url=…&amp;h5appid=…".
 */
public class CommonWebViewActivity extends AppBaseActivity {

    public static void startActivity(Context context, String url) {
        startActivity(context, url, null);
    }

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * A page about the organisation orgId (it gets the id as the parameter "orgId").
     */
    public static void startActivity(Context context, String url, long orgId) {
        startActivity(context, Uri.parse(url).buildUpon().appendQueryParameter("orgId", String.valueOf(orgId)).build().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        WebView webView = new WebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        Uri route = getIntent().getData();
        String url = getIntent().getStringExtra("url");
        if (url == null && route != null) {
            url = route.getQueryParameter("url");
        }
        int appId = getIntent().getIntExtra("h5appid", 0);
        if (route != null && route.getQueryParameter("h5appid") != null) {
            appId = Integer.parseInt(route.getQueryParameter("h5appid"));
        }
        String text = getIntent().getStringExtra("title");
        title.setText(TextUtils.isEmpty(text) ? url : text);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        SchemaController bridge = new SchemaController(this, webView, appId);
        String home = CookieUtil.getDomain(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
                // only the pages of the site the view was opened at reach the bridge, not a site a link led to
                if (!TextUtils.equals(CookieUtil.getDomain(view.getUrl()), home)) {
                    return SchemaController.SCHEME.equals(Uri.parse(pageUrl).getScheme());
                }
                return bridge.handle(pageUrl);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(view.getTitle())) {
                    title.setText(view.getTitle());
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            // the user's session goes only to the app's own pages, not to the site of any address given
            if (TextUtils.equals(home, CookieUtil.getDomain(Constants.URL_STATICS))) {
                setCookies(url);
            }
            webView.loadUrl(url);
        }
    }

    /**
     * The user's cookies (each "key=value" of CookieUtils) for the page's domain.
     */
    private void setCookies(String url) {
        String[] parts = CookieUtils.getCookie(this, url).split(";");
        String attributes = parts[parts.length - 2] + ";" + parts[parts.length - 1];
        CookieManager cookies = CookieManager.getInstance();
        for (int i = 0; i < parts.length - 2; i++) {
            cookies.setCookie(url, parts[i] + ";" + attributes);
        }
    }
}
