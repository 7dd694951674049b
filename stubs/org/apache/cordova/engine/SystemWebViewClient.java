// Stand-in for Apache Cordova Android (not served here): SystemWebViewClient, the WebViewClient of a SystemWebView,
// tied to its engine; pages and links load inside the view (no allow-list here).
package org.apache.cordova.engine;

import android.webkit.WebViewClient;

/**
 * Unlike Cordova's class, this overrides no callbacks, so page starts, finishes, errors and
 * navigation attempts never reach parentEngine.
 */
public class SystemWebViewClient extends WebViewClient {
    protected final SystemWebViewEngine parentEngine;

    public SystemWebViewClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }
}
