/*
 * Shows toasts, always through the application context of the context given. Null contexts and
 * empty messages show nothing; the int forms resolve a string resource first, and the showToast
 * forms use the app-wide ApplicationContext instance.
 */
package com.belrebex.component.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.belrebex.component.ApplicationContext;

/**
 * Short toasts; a duration above zero seconds asks for the long one. Empty messages are skipped.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        show(context, message, 0L);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId), 0L);
    }

    /**
     * A toast from wherever (the application shows it).
     */
    public static void showToast(String message) {
        show(ApplicationContext.getInstance(), message);
    }

    public static void showToast(int resId) {
        show(ApplicationContext.getInstance(), resId);
    }

    public static void show(Context context, String message, long duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // Any positive duration, even 1, picks LENGTH_LONG and 0 or less picks LENGTH_SHORT, so
        // the value is never used as a time.
        Toast.makeText(context.getApplicationContext(), message, duration > 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
