// Stand-in for Apache Cordova Android (not served here): PluginManager, the plugin dispatch. It knows the plugin
// entries by service name, creates each plugin once, runs cordova.exec calls and passes on lifecycle events.
package org.apache.cordova;

import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {
    private static final String TAG = "PluginManager";

    private final Map<String, CordovaPlugin> pluginMap = new LinkedHashMap<>();
    private final Map<String, PluginEntry> entryMap = new LinkedHashMap<>();
    private final CordovaInterface ctx;
    private final CordovaWebView app;

    public PluginManager(CordovaWebView cordovaWebView, CordovaInterface cordova, Collection<PluginEntry> pluginEntries) {
        this.ctx = cordova;
        this.app = cordovaWebView;
        if (pluginEntries != null) {
            for (PluginEntry entry : pluginEntries) {
                addService(entry);
            }
        }
    }

    /** Drops the plugins made so far (they get onPause/onDestroy) and creates the onload ones again. */
    public void init() {
        onPause(false);
        onDestroy();
        synchronized (pluginMap) {
            pluginMap.clear();
        }
        for (PluginEntry entry : new ArrayList<>(entryMap.values())) {
            if (entry.onload) {
                getPlugin(entry.service);
            }
        }
    }

    /** Adds (or replaces) a service; a plugin given as an instance is taken as is. */
    public void addService(PluginEntry entry) {
        synchronized (pluginMap) {
            entryMap.put(entry.service, entry);
            // Cordova initialises an entry that carries an instance at once and stores it; this
            // stub drops any cached plugin and leaves creation to getPlugin.
            pluginMap.remove(entry.service);
        }
    }

    /** The plugin for a service name, created and initialised on first use; null when unknown or not creatable. */
    public CordovaPlugin getPlugin(String service) {
        synchronized (pluginMap) {
            CordovaPlugin plugin = pluginMap.get(service);
            if (plugin != null) {
                return plugin;
            }
            PluginEntry entry = entryMap.get(service);
            if (entry == null) {
                return null;
            }
            try {
                plugin = entry.plugin != null ? entry.plugin
                        : (CordovaPlugin) Class.forName(entry.pluginClass).getDeclaredConstructor().newInstance();
            } catch (Exception | LinkageError e) {
                Log.e(TAG, "Error adding plugin " + entry.pluginClass + ".", e);
                // Cordova throws a RuntimeException when a plugin class cannot be created; this
                // stub logs and returns null, so exec answers CLASS_NOT_FOUND_EXCEPTION.
                return null;
            }
            plugin.privateInitialize(service, ctx, app, app.getPreferences());
            pluginMap.put(service, plugin);
            return plugin;
        }
    }

    /** Runs one cordova.exec(service, action, args) call; every outcome answers the callback id. */
    public void exec(String service, String action, String callbackId, String rawArgs) {
        CallbackContext callbackContext = new CallbackContext(callbackId, app);
        if (!CordovaWebViewImpl.isvalid) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "JSSDK app check not passed"));
            return;
        }
        CordovaPlugin plugin = getPlugin(service);
        if (plugin == null) {
            Log.d(TAG, "exec() call to unknown plugin: " + service);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION));
            return;
        }
        try {
            if (!plugin.execute(action, rawArgs == null ? "[]" : rawArgs, callbackContext)) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
        } catch (Exception e) {
            Log.e(TAG, "Uncaught exception from plugin", e);
            callbackContext.error(String.valueOf(e.getMessage()));
        }
    }

    private ArrayList<CordovaPlugin> plugins() {
        synchronized (pluginMap) {
            return new ArrayList<>(pluginMap.values());
        }
    }

    public void onPause(boolean multitasking) {
        for (CordovaPlugin plugin : plugins()) plugin.onPause(multitasking);
    }

    public void onResume(boolean multitasking) {
        for (CordovaPlugin plugin : plugins()) plugin.onResume(multitasking);
    }

    public void onStart() {
        for (CordovaPlugin plugin : plugins()) plugin.onStart();
    }

    public void onStop() {
        for (CordovaPlugin plugin : plugins()) plugin.onStop();
    }

    public void onDestroy() {
        for (CordovaPlugin plugin : plugins()) plugin.onDestroy();
    }
}
