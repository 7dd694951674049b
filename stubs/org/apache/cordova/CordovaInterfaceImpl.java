// Stand-in for Apache Cordova Android (not served here): CordovaInterfaceImpl, the CordovaInterface of an
// activity; it remembers which plugin waits for an activity or permission result and hands the result to it.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import org.json.JSONException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CordovaInterfaceImpl implements CordovaInterface {
    protected Activity activity;
    protected ExecutorService threadPool;
    protected PluginManager pluginManager;
    protected CordovaPlugin activityResultCallback;
    /** Service that waited for a result when the activity was recreated (from restoreInstanceState). */
    protected String initCallbackService;
    /** A result that came before onCordovaInit could find its plugin. */
    protected Intent savedResultIntent;
    protected int savedRequestCode;
    protected int savedResultCode;
    protected boolean hasSavedResult;
    protected final SparseArray<CordovaPlugin> permissionResultCallbacks = new SparseArray<>();

    public CordovaInterfaceImpl(Activity activity) {
        this.activity = activity;
        this.threadPool = Executors.newCachedThreadPool();
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        setActivityResultCallback(command);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            activityResultCallback = null;
            throw e;
        }
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        // This stub only swaps in the new plugin, and the plugin it replaces gets nothing; Cordova
        // first hands that plugin a RESULT_CANCELED result.
        activityResultCallback = plugin;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Object onMessage(String id, Object data) {
        if ("exit".equals(id)) {
            activity.finish();
        }
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    /** The web view's plugins exist now: a result saved while they did not is delivered. */
    public void onCordovaInit(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
        if (hasSavedResult) {
            onActivityResult(savedRequestCode, savedResultCode, savedResultIntent);
        }
    }

    /** Hands an activity result to the plugin that started the activity; false when none waits for it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        CordovaPlugin callback = activityResultCallback;
        if (callback == null && initCallbackService != null) {
            if (pluginManager == null) {
                hasSavedResult = true;
                savedRequestCode = requestCode;
                savedResultCode = resultCode;
                savedResultIntent = intent;
                return false;
            }
            callback = pluginManager.getPlugin(initCallbackService);
        }
        activityResultCallback = null;
        if (callback != null) {
            hasSavedResult = false;
            savedResultIntent = null;
            initCallbackService = null;
            callback.onActivityResult(requestCode, resultCode, intent);
            return true;
        }
        return false;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityResultCallback != null) {
            outState.putString("callbackService", activityResultCallback.getServiceName());
        }
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        initCallbackService = savedInstanceState.getString("callbackService");
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        CordovaPlugin plugin = permissionResultCallbacks.get(requestCode);
        if (plugin != null) {
            permissionResultCallbacks.remove(requestCode);
            plugin.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
        requestPermissions(plugin, requestCode, new String[]{permission});
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        // This stub keys the waiting plugin by the plugin's own request code, so a later request
        // with the same code from another plugin takes the earlier one's result; Cordova maps each
        // request to a fresh code.
        permissionResultCallbacks.put(requestCode, plugin);
        activity.requestPermissions(permissions, requestCode);
    }

    @Override
    public boolean hasPermission(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
