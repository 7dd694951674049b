/*
 * Pushes an unread count onto the launcher icon badge. The delivery channel is chosen by a
 * substring of Build.MANUFACTURER: a launcher ContentProvider call for Huawei/Honor and OPPO, a
 * vendor broadcast for vivo, and a generic broadcast otherwise. Every channel needs the class name
 * of the app's launcher activity, and without one nothing is sent. Errors from launchers that lack
 * the provider or reject the call are caught and logged.
 */
package com.eldero.android.product.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.eldero.android.complat.JLog;

import java.util.Locale;

/**
 * 描述 : 桌面图标角标（未读消息数）。华为/荣耀、OPPO 走桌面的 ContentProvider，vivo 与其他桌面发广播
 */
public class BadgeNumberUtils {

    private static final String TAG = "BadgeNumberUtils";

    private final Context context;

    private BadgeNumberUtils(Context context) {
        // Keeps the application context, so an instance can outlive the caller's Activity.
        this.context = context.getApplicationContext();
    }

    public static BadgeNumberUtils from(Context context) {
        return new BadgeNumberUtils(context);
    }

    public void setBadgeNumber(int number) {
        // Negative counts are clamped, for example setBadgeNumber(-3) sends 0.
        int count = Math.max(0, number);
        String launcherClass = getLauncherClassName();
        // An app without a launchable activity sends nothing.
        if (launcherClass == null) {
            return;
        }
        String packageName = context.getPackageName();
        // Locale.ROOT lowercasing makes "HUAWEI" match "huawei" under any device locale. A null
        // manufacturer becomes empty and falls through to the generic broadcast.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        try {
            // The checks use contains and run in order, so the first matching brand decides the
            // channel.
            if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
                Bundle extra = new Bundle();
                extra.putString("package", packageName);
                extra.putString("class", launcherClass);
                extra.putInt("badgenumber", count);
                // ContentResolver.call throws IllegalArgumentException when no such provider
                // exists, and the catch below handles it.
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            } else if (manufacturer.contains("oppo")) {
                Bundle extra = new Bundle();
                extra.putInt("app_badge_count", count);
                context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"),
                        "setAppBadgeCount", null, extra);
            } else if (manufacturer.contains("vivo")) {
                Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                intent.putExtra("packageName", packageName);
                intent.putExtra("className", launcherClass);
                intent.putExtra("notificationNum", count);
                context.sendBroadcast(intent);
            } else {
                // Fallback for other launchers. If no receiver listens, the broadcast has no
                // effect and raises no error.
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", count);
                intent.putExtra("badge_count_package_name", packageName);
                intent.putExtra("badge_count_class_name", launcherClass);
                context.sendBroadcast(intent);
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // 桌面不支持角标
            JLog.e(TAG, "setBadgeNumber: " + e);
        }
    }

    private String getLauncherClassName() {
        // getLaunchIntentForPackage returns null when the package has no launcher entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = intent == null ? null : intent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
