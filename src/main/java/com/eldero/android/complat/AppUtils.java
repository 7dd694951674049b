package com.eldero.android.complat;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;

/**
 * Static helpers acting through the application context from UtilsInit.
 */
public class AppUtils {
    private AppUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Return the application's package name.
     */
    public static String getAppPackageName() {
        return UtilsInit.getApp().getPackageName();
    }

    /**
     * Return whether app is debuggable.
     */
    public static boolean isDebug() {
        ApplicationInfo info = UtilsInit.getApp().getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Return whether the intent of app is exists.
     *
     * @param packageName The name of the package.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isInstallApp(String packageName) {
        // Counts as installed only if the package has a launch intent.
        return !TextUtils.isEmpty(packageName) && IntentUtils.getLaunchAppIntent(packageName) != null;
    }

    /**
     * Launch the application.
     *
     * @param packageName The name of the package.
     */
    public static void launchApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent launchAppIntent = IntentUtils.getLaunchAppIntent(packageName);
        if (launchAppIntent == null) {
            return;
        }
        // Launched from the application context, not an Activity.
        UtilsInit.getApp().startActivity(launchAppIntent);
    }

    /**
     * Install the app.
     *
     * @param filePath The path of file.
     */
    public static void installApp(String filePath) {
        installApp(FileUtils.getFileByPath(filePath));
    }

    /**
     * Install the app.
     *
     * @param file The file.
     */
    public static void installApp(File file) {
        // Nonexistent files are silently ignored.
        if (!FileUtils.isFileExists(file)) {
            return;
        }
        UtilsInit.getApp().startActivity(IntentUtils.getInstallAppIntent(file, true));
    }
}
