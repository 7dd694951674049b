/*
 * Static holder for the Application. getInstance returns null until setInstance has been called,
 * so callers must run after that point.
 */
package com.eldero.android.product.access.filesdk;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * 描述 : 文件组件使用的 Application，启动时（用户同意隐私政策后）由启动页设置
 */
public class ApplicationContext {

    @SuppressLint("StaticFieldLeak")
    private static Application instance;

    private ApplicationContext() {
    }

    public static void setInstance(Application application) {
        instance = application;
    }

    public static Application getInstance() {
        return instance;
    }
}
