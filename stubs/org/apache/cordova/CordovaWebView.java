// Stand-in for Apache Cordova Android (not served here): CordovaWebView, a web view with Cordova's plugins; it
// takes plugin results back to the page and passes the host's lifecycle to the plugins.
package org.apache.cordova;

import android.view.View;

import java.util.List;
import java.util.Map;

public interface CordovaWebView {
    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    boolean isInitialized();

    View getView();

    CordovaWebViewEngine getEngine();

    PluginManager getPluginManager();

    CordovaPreferences getPreferences();

    void loadUrl(String url);

    /** Loads a url; when recreatePlugins is set (and a page was loaded before), plugins start afresh. */
    void loadUrlIntoView(String url, boolean recreatePlugins);

    /** Opens a url in this view, or with an outside app (ACTION_VIEW) when openExternal is set. */
    void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params);

    /** Delivers a plugin's result to the page's callback. */
    void sendPluginResult(PluginResult cr, String callbackId);

    void handlePause(boolean keepRunning);

    void handleResume(boolean keepRunning);

    void handleStart();

    void handleStop();

    void handleDestroy();
}
