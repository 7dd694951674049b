// Stand-in for Apache Cordova Android (not served here): SystemWebChromeClient, the WebChromeClient of a
// SystemWebView, tied to its engine; JS dialogs, titles and full-screen video keep WebChromeClient's behaviour.
package org.apache.cordova.engine;

import android.webkit.WebChromeClient;

/**
 * Cordova's client overrides onJsAlert, onJsPrompt and onShowFileChooser; this stub overrides
 * nothing.
 */
public class SystemWebChromeClient extends WebChromeClient {
    protected final SystemWebViewEngine parentEngine;

    public SystemWebChromeClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }
}
