// Stand-in for the copy of Tencent Bugly that the face-verify SDK bundles (com.tencent.bugly.idasc; no registry
// here serves it). The crash-report service is not available here: the stand-in keeps what it is given, logs it,
// and installs no crash handler.
package com.tencent.bugly.idasc.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class CrashReport {
    private static final String TAG = "CrashReport";
    private static final Map<String, String> userData = new HashMap<>();
    private static final Map<String, String> sdkExtraData = new HashMap<>();
    private static volatile String userId;

    private CrashReport() {
    }

    public static void setSdkExtraData(Context context, String appId, String sdkVersion) {
        synchronized (sdkExtraData) {
            sdkExtraData.put(appId, sdkVersion);
        }
    }

    public static void putUserData(Context context, String key, String value) {
        synchronized (userData) {
            userData.put(key, value);
        }
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        Log.i(TAG, "crash report service not available; app " + appId + ", channel " + strategy.appChannel
                + ", version " + strategy.appVersion + ", user " + userId + ", data " + userData);
    }

    /**
     * Settings of one crash-report set-up.
     */
    public static class UserStrategy {
        String appChannel;
        String appVersion;
        String appPackageName;
        CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            crashHandleCallback = callback;
        }

        public void setAppChannel(String channel) {
            appChannel = channel;
        }

        public void setAppPackageName(String packageName) {
            appPackageName = packageName;
        }

        public void setAppVersion(String version) {
            appVersion = version;
        }
    }

    /**
     * Told when a crash is being handled; the stand-in handles none.
     */
    public static class CrashHandleCallback {
    }
}
