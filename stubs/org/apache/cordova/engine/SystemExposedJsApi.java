// Stand-in for Apache Cordova Android (not served here): the JavaScript side of the exec bridge. The engine adds it
// to the WebView as "_cordovaNative", so a page's cordova.exec can call
// _cordovaNative.exec(service, action, callbackId, argsJson); results come back through cordova.callbackFromNative.
// No cordova.js is bundled: the page brings its own.
package org.apache.cordova.engine;

import android.webkit.JavascriptInterface;

import org.apache.cordova.PluginManager;

public class SystemExposedJsApi {
    private final PluginManager pluginManager;

    SystemExposedJsApi(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    @JavascriptInterface
    public void exec(String service, String action, String callbackId, String arguments) {
        pluginManager.exec(service, action, callbackId, arguments);
    }
}
