/*
 * Central state for event reporting: shared parameters, an initializer and a single background
 * Handler on which tasks such as InitTask run. getHandler creates the handler lazily through init.
 * init starts a dedicated thread and posts InitTask, so the parameters are filled off the caller's
 * thread. The looper runs posts in order, so tasks posted after InitTask see the parameters it
 * set.
 */
package report.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import logging.AppLog;

import com.tencent.cloud.huiyansdkface.analytics.WBSAParam;

public final class AnalyticsService2 {
    public static Context appContext;
    public final WBSAParam params = new WBSAParam();
    public final ReportInitializer initializer = new ReportInitializer();
    public volatile Handler handler;
    public String appId;
    // Address the events are reported to, set by EventTracker.
    public volatile String reportUrl;
    // Set once the app, user and device ids are in params (restored from preferences by EventTracker).
    public volatile boolean initialized = false;
    public volatile boolean paused = false;
    public volatile boolean enabled = true;

    /**
     * Double-checked on the class lock. If init throws, reporting is switched off and null is
     * returned. Because the handler is still null, a later call tries init again.
     */
    public final Handler getHandler(final Context context) {
        if (handler == null) {
            synchronized (AnalyticsService2.class) {
                if (handler == null) {
                    try {
                        init(context);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        AppLog.warn("d", throwable.getMessage());
                        enabled = false;
                    }

                }
            }
        }
        return handler;
    }

    /**
     * Synchronized on the instance rather than on getHandler's class lock; once the handler
     * exists, a further call only logs and returns.
     */
    public final synchronized void init(Context context) {
        AppLog.info("d", "Init WBAService!");
        if (handler != null) {
            AppLog.warn("d", "already has eventHandler,return!");
        } else {
            initializer.initialize();
            if (context.getApplicationContext() != null) {
                appContext = context.getApplicationContext();
            } else {
                appContext = context;
            }
            Context usedContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            HandlerThread thread = new HandlerThread("WBAService");
            thread.start();
            handler = new Handler(thread.getLooper());
            // The parameters are filled asynchronously, so params may still be empty right after
            // this returns.
            handler.post(new InitTask(this, usedContext));
        }
    }

    /**
     * 统计 SDK 的版本；没有 context 时返回 null
     */
    public String resolveSdkVersion(Context context) {
        return context == null ? null : "v1.2.12";
    }
}
