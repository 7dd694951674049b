// Stand-in for Apache Cordova Android (not served here): SystemWebView, the android.webkit.WebView that the system
// engine drives; until the app sets its own, it gets Cordova's default WebViewClient and WebChromeClient.
package org.apache.cordova.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.cordova.CordovaWebView;

/**
 * Cordova's SystemWebView also passes key events such as Back to the engine's client first; this
 * stub leaves them all to WebView.
 */
public class SystemWebView extends WebView {
    private SystemWebViewEngine parentEngine;
    private boolean hasViewClient;
    private boolean hasChromeClient;

    public SystemWebView(Context context) {
        this(context, null);
    }

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void init(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
        if (!hasViewClient) {
            setWebViewClient(new SystemWebViewClient(parentEngine));
        }
        if (!hasChromeClient) {
            setWebChromeClient(new SystemWebChromeClient(parentEngine));
        }
    }

    /** The Cordova web view this view belongs to, or null before the engine is initialised. */
    public CordovaWebView getCordovaWebView() {
        return parentEngine != null ? parentEngine.getCordovaWebView() : null;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        hasViewClient = client != null;
        super.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        hasChromeClient = client != null;
        super.setWebChromeClient(client);
    }
}
