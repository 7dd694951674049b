/*
 * Installs a global RxJava error handler that logs instead of rethrowing, and offers helpers to
 * renew or dispose a CompositeDisposable. init has to run before streams can emit undeliverable
 * errors, or RxJava's default handling applies to them.
 */
package com.eldero.android.product.access.filesdk.util;

import com.eldero.android.complat.JLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 描述 : RxJava 工具：全局错误处理、订阅容器
 */
public class RxUtils {

    private static final String TAG = "RxUtils";

    private RxUtils() {
    }

    /**
     * 设置全局错误处理：已取消的订阅再收到的错误（UndeliverableException）只记日志，不使应用崩溃
     */
    public static void init() {
        RxJavaPlugins.setErrorHandler(RxUtils::handleError);
    }

    public static void handleError(Throwable throwable) {
        // UndeliverableException wraps the real error, so its cause is logged when present. Other
        // throwables are logged as they are.
        Throwable error = throwable instanceof UndeliverableException && throwable.getCause() != null
                ? throwable.getCause() : throwable;
        JLog.e(TAG, "RxJava error: " + error);
    }

    /**
     * 容器为空或已释放时换一个新的
     */
    public static CompositeDisposable getNewCompositeSubIfUnsubscribed(CompositeDisposable subscription) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh
        // container is returned for reuse.
        if (subscription == null || subscription.isDisposed()) {
            return new CompositeDisposable();
        }
        return subscription;
    }

    public static void unsubscribe(CompositeDisposable subscription) {
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
