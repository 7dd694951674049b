/*
 * Application subclass that runs start-up in a fixed order: utilities and context holders first,
 * then route registration before ARouter.init, then the Weex base path, then module services
 * looked up by route path. Because the services are fetched with navigation() and used at once,
 * RouteRegistry.registerAll must come before those lookups. ForegroundCallbacks is registered last
 * and counts started activities to post foreground and background events on RxBus.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.product.access.center.util.ContextUtil;
import com.eldero.android.product.access.center.util.SharedUtil;
import com.eldero.android.product.arouter.RouteRegistry;
import com.eldero.android.product.umpush.helper.PushHelper;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.JssdkService;
import com.eldero.android.service.UserService;
import com.eldero.android.service.WeexService;

/**
 * 描述 : 应用入口：工具类、路由、用户库、Weex、JSSDK 的初始化；用户同意隐私政策后才初始化的统计与推送；
 * 应用切到前台/后台时发 RxBus 事件 "enter_before_or_background"（1 前台，2 后台）
 */
public class JmportalApplication extends Application {

    /** RxBus 事件：应用切到前台或后台 */
    public static final String EVENT_ENTER_BEFORE_OR_BACKGROUND = "enter_before_or_background";
    /**
     * Payload values posted with EVENT_ENTER_BEFORE_OR_BACKGROUND.
     */
    public static final int ENTER_FOREGROUND = 1;
    public static final int ENTER_BACKGROUND = 2;

    /** 已 onStart 未 onStop 的 Activity 数 */
    private int startedActivities = 0;

    /** 最后停止的 Activity 是否因转屏等配置变化而重建 */
    private boolean changingConfigurations = false;

    @Override
    public void onCreate() {
        super.onCreate();
        UtilsInit.init(this);
        SharedUtil.init(this);
        ContextUtil.getInstance().init(this);

        //路由：JVM 上扫不到 dex 里的路由表，先按模块登记，再初始化
        RouteRegistry.registerAll();
        ARouter.init(this);

        // Sets the Weex base URL before the Weex service is initialised below.
        initWeexBaseUrl();

        // Each service is looked up by a route path string and cast. The path must match the route
        // its module registers.
        UserService userService = (UserService) ARouter.getInstance().build("/user/UserModel").navigation();
        userService.initUserDb(this);

        WeexService weexService = (WeexService) ARouter.getInstance().build("/lz/app/WeexConfig").navigation();
        weexService.initWeex(this);

        JssdkService jssdkService = (JssdkService) ARouter.getInstance().build("/jssdk/JssdkConfig").navigation();
        jssdkService.initJssdk(this);

        //统计与推送须在用户同意隐私政策后初始化；首次启动由启动页在同意后调用
        if (hasAgreedPolicy()) {
            AnalyticsService analyticsService = (AnalyticsService) ARouter.getInstance().build("/jmuba/AnalyticsModel").navigation();
            analyticsService.initSensorsDataAPI(this);
        }
        // Called whatever the consent state: pre-initialisation always runs, and initUmengSDK
        // checks the agreement flag itself before the full push setup.
        initUmengSDK(this);

        registerActivityLifecycleCallbacks(new ForegroundCallbacks());
    }

    /**
     * Weex 页面根路径：调试模式用设置的地址，否则用已下载的离线包目录；都没有时保留 BaseConfig 的默认地址
     */
    private static void initWeexBaseUrl() {
        SPUtils sp = SPUtils.init();
        String baseUrl = null;
        // The debug flag wins: when it is set, the stored debug URL is used even if an offline
        // package directory exists, and an empty debug URL keeps the default.
        if (sp.getBoolean("weeDebug", false)) {
            baseUrl = sp.getString("WEEXBASEURL", "");
        } else {
            String weexDir = sp.getString("weexDir");
            if (!StringUtils.isEmpty(weexDir)) {
                // Example: a weexDir of "pkg" gives the downloads cache path followed by "/pkg/",
                // with a trailing slash.
                baseUrl = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS) + "/" + weexDir + "/";
            }
        }
        if (!StringUtils.isEmpty(baseUrl)) {
            BaseConfig.initWeexBaseURL(baseUrl);
        }
    }

    private static boolean hasAgreedPolicy() {
        // A missing flag counts as not agreed.
        return SPUtils.init().getBoolean("agreePolicy", false);
    }

    /**
     * 友盟：预初始化随时可做；用户已同意隐私政策时在子线程正式初始化推送
     */
    public static void initUmengSDK(Context context) {
        PushHelper.preInit(context);
        if (hasAgreedPolicy()) {
            // The full push init runs on a new thread, so it does not hold up the caller.
            new Thread(() -> initPushHelper(context)).start();
        }
    }

    public static void initPushHelper(Context context) {
        // Passes the application-wide context even when the caller hands in an Activity.
        PushHelper.init(context.getApplicationContext());
    }

    /**
     * 按已开始的 Activity 数判断前后台：0→1 切到前台，1→0 切到后台（转屏重建不算）
     */
    private class ForegroundCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment compares the old count. The 0 to 1 step fires the foreground
            // event unless the previous stop was a configuration change, and the flag is then
            // cleared.
            if (startedActivities++ == 0 && !changingConfigurations) {
                RxBus.getInstace().post(EVENT_ENTER_BEFORE_OR_BACKGROUND, ENTER_FOREGROUND);
            }
            changingConfigurations = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Recorded before the decrement so that a rotation's stop-then-start pair posts
            // nothing. Example: rotating the only activity stops it with the flag true, so the
            // count goes from 1 to 0 silently, and the new instance's start sees the flag and
            // stays silent too.
            changingConfigurations = activity.isChangingConfigurations();
            // The count > 0 guard keeps the counter from going negative when a stop arrives
            // without a matching counted start.
            if (startedActivities > 0 && --startedActivities == 0 && !changingConfigurations) {
                RxBus.getInstace().post(EVENT_ENTER_BEFORE_OR_BACKGROUND, ENTER_BACKGROUND);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
