/*
 * Cordova plugin that answers two JS actions about other apps on the device. "checkInstalledApps"
 * narrows a list of identifiers to those that AppUtils.isInstallApp accepts. "launchApp" launches
 * one identifier, but only after the same check passes. Both actions reply through success with a
 * JSON object. Any other action returns false, which Cordova reports back as an unknown action.
 */
package com.eldero.android.jssdk.launcher;

import com.eldero.android.complat.AppUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if ("checkInstalledApps".equals(action)) {
            try {
                JSONArray urls = args.optJSONArray(0);
                JSONObject reuslt = new JSONObject();
                JSONArray installed = new JSONArray();
                // When argument 0 is missing or is not an array, urls is null, the loop never
                // runs, and the reply is {"installed":[]}. For example, ["a","b"] where only "b"
                // passes the check gives {"installed":["b"]}.
                for (int i = 0; urls != null && i < urls.length(); i++) {
                    if (AppUtils.isInstallApp(urls.optString(i))) {
                        installed.put(urls.optString(i));
                    }
                }
                reuslt.put("installed", installed);
                callbackContext.success(reuslt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if ("launchApp".equals(action)) {
            try {
                // optString yields an empty string when argument 0 is absent, so the installed
                // check decides the outcome. The reply is {"result":true} only when a launch was
                // attempted, and {"result":false} otherwise.
                String url = args.optString(0);
                JSONObject reuslt = new JSONObject();
                if (AppUtils.isInstallApp(url)) {
                    AppUtils.launchApp(url);
                    reuslt.put("result", true);
                } else {
                    reuslt.put("result", false);
                }
                callbackContext.success(reuslt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
