// Stand-in for Apache Cordova Android (not served here): CordovaWebViewEngine, the browser view under a
// CordovaWebView (here only the system WebView engine).
package org.apache.cordova;

import android.view.View;

public interface CordovaWebViewEngine {
    /** Sets the view up for Cordova and exposes the exec bridge to its pages. */
    void init(CordovaWebView parentWebView, CordovaInterface cordova, PluginManager pluginManager);

    CordovaWebView getCordovaWebView();

    View getView();

    void loadUrl(String url, boolean clearNavigationStack);

    void clearHistory();

    /** Runs script in the page; called on the main thread. */
    void evaluateJavascript(String js);

    void setPaused(boolean value);

    void destroy();
}
