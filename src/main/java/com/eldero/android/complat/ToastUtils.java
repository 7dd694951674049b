/*
 * Shows toasts from any thread by running the work on the main looper. The current toast is kept
 * in one static field, so each new toast, or cancel, dismisses the previous one.
 */
package com.eldero.android.complat;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司工具类：任意线程可调用，在主线程显示；新吐司会替换上一个
 */
public class ToastUtils {
    /**
     * Read and written only inside runnables passed to runOnMain, so only on the main thread.
     */
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(UtilsInit.getApp().getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * 取消当前显示的吐司
     */
    public static void cancel() {
        runOnMain(() -> {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
        });
    }

    private static void show(CharSequence text, int duration) {
        // An empty text shows nothing.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        // The toast is built with the application context when the runnable runs, not when show is
        // called.
        runOnMain(() -> {
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(UtilsInit.getApp(), text, duration);
            sToast.show();
        });
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the work runs at once; from other threads it is posted and runs
        // later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
