/*
 * Supplies the Application to every utility in the package. getApp prefers the process's current
 * application, found by reflection, and falls back to the one given to init. With neither it
 * throws, so the utilities fail loudly if used before any Application exists.
 */
package com.eldero.android.complat;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * 工具类初始化：保存应用的 Application，供 complat 下各工具类取用
 */
public class UtilsInit {
    @SuppressLint("StaticFieldLeak")
    private static Application sApp;

    private UtilsInit() {
    }

    /**
     * 由 Application.onCreate 调用
     */
    public static void init(Application app) {
        // null is ignored, so a later call cannot clear an Application stored earlier.
        if (app != null) {
            sApp = app;
        }
    }

    /**
     * Returns the current application of the process, found through
     * android.app.ActivityThread.currentApplication(), so a new Application (a new test run) is
     * never served a stale one; the one set through init is used while that is not yet known.
     */
    public static Application getApp() {
        try {
            // invoke gets null as its target because currentApplication is static; a null result
            // fails the instanceof check, and the fallback applies.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sApp != null) {
            return sApp;
        }
        throw new IllegalStateException("UtilsInit: no Application, call UtilsInit.init(app) first");
    }
}
