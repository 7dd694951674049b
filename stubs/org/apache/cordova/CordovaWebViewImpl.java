// Stand-in for Apache Cordova Android (not served here): CordovaWebViewImpl, the Cordova web view over an engine.
// It owns the PluginManager, sends plugin results to the page as cordova.callbackFromNative(...) on the main thread
// and keeps the last results of each callback id readable (getPluginResults). This copy of Cordova is the app's
// modified one: plugin calls are refused until the JSSDK app check sets isvalid.
package org.apache.cordova;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CordovaWebViewImpl implements CordovaWebView {
    private static final String TAG = "CordovaWebViewImpl";
    private static final int MAX_KEPT_IDS = 100;
    private static final int MAX_KEPT_RESULTS = 20;

    /** Result of the JSSDK app check (JssdkConfig.initJssdk); while false, cordova.exec calls get an error. */
    public static volatile boolean isvalid;

    protected final CordovaWebViewEngine engine;
    private PluginManager pluginManager;
    private CordovaInterface cordova;
    private CordovaPreferences preferences;
    private String loadedUrl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<PluginResult>> sentResults = new LinkedHashMap<String, List<PluginResult>>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, List<PluginResult>> eldest) {
            return size() > MAX_KEPT_IDS;
        }
    };

    public CordovaWebViewImpl(CordovaWebViewEngine cordovaWebViewEngine) {
        this.engine = cordovaWebViewEngine;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        if (this.cordova != null) {
            throw new IllegalStateException();
        }
        this.cordova = cordova;
        this.preferences = preferences;
        pluginManager = new PluginManager(this, cordova, pluginEntries);
        engine.init(this, cordova, pluginManager);
        pluginManager.init();
    }

    @Override
    public boolean isInitialized() {
        return cordova != null;
    }

    @Override
    public View getView() {
        return engine.getView();
    }

    @Override
    public CordovaWebViewEngine getEngine() {
        return engine;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CordovaPreferences getPreferences() {
        return preferences;
    }

    @Override
    public void loadUrl(String url) {
        loadUrlIntoView(url, true);
    }

    @Override
    public void loadUrlIntoView(String url, boolean recreatePlugins) {
        if ("about:blank".equals(url) || url.startsWith("javascript:")) {
            runOnMain(() -> engine.loadUrl(url, false));
            return;
        }
        recreatePlugins = recreatePlugins || loadedUrl == null;
        if (recreatePlugins) {
            if (loadedUrl != null && pluginManager != null) {
                pluginManager.init();
            }
            loadedUrl = url;
        }
        boolean clear = recreatePlugins;
        // Cordova also starts a load timeout here (the LoadUrlTimeoutValue preference) that
        // reports an error when the page is slow to finish; this stub sets none.
        runOnMain(() -> engine.loadUrl(url, clear));
    }

    @Override
    public void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params) {
        if (clearHistory) {
            engine.clearHistory();
        }
        if (!openExternal) {
            // Cordova loads into the view only when its plugins allow the navigation, and opens
            // outside only when they allow that; this stub checks neither.
            loadUrlIntoView(url, true);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            cordova.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "Error loading url " + url, e);
        }
    }

    @Override
    public void sendPluginResult(PluginResult cr, String callbackId) {
        synchronized (sentResults) {
            List<PluginResult> list = sentResults.get(callbackId);
            if (list == null) {
                list = new ArrayList<>();
                sentResults.put(callbackId, list);
            }
            list.add(cr);
            if (list.size() > MAX_KEPT_RESULTS) {
                list.remove(0);
            }
        }
        int status = cr.getStatus();
        boolean noResult = status == PluginResult.Status.NO_RESULT.ordinal();
        if (noResult && cr.getKeepCallback()) {
            return;
        }
        boolean success = noResult || status == PluginResult.Status.OK.ordinal();
        String js = "window.cordova&&cordova.callbackFromNative(" + JSONObject.quote(callbackId) + "," + success + ","
                + status + ",[" + cr.getMessage() + "]," + cr.getKeepCallback() + ");";
        // Cordova queues results and sends them through its bridge modes; this stub evaluates each
        // callback script at once.
        runOnMain(() -> engine.evaluateJavascript(js));
    }

    /** The results sent so far for a callback id (the last few, oldest first); empty when none. */
    public List<PluginResult> getPluginResults(String callbackId) {
        synchronized (sentResults) {
            List<PluginResult> list = sentResults.get(callbackId);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    @Override
    public void handlePause(boolean keepRunning) {
        if (!isInitialized()) {
            return;
        }
        // Cordova also fires a pause event in the page here, and a resume event on resume; this
        // stub sends no events to the page.
        pluginManager.onPause(keepRunning);
        if (!keepRunning) {
            engine.setPaused(true);
        }
    }

    @Override
    public void handleResume(boolean keepRunning) {
        if (!isInitialized()) {
            return;
        }
        engine.setPaused(false);
        pluginManager.onResume(keepRunning);
    }

    @Override
    public void handleStart() {
        if (isInitialized()) {
            pluginManager.onStart();
        }
    }

    @Override
    public void handleStop() {
        if (isInitialized()) {
            pluginManager.onStop();
        }
    }

    @Override
    public void handleDestroy() {
        if (!isInitialized()) {
            return;
        }
        pluginManager.onDestroy();
        engine.destroy();
    }
}
