/*
 * Wraps a Context and a task id in a Runnable that later calls one of two static entry points with
 * that context.
 */
package com.eldero.android.product.appproject;

import android.content.Context;

public final class ContextRunnable implements Runnable {
    // Selects which action run() performs.
    public final int taskId;
    public final Context context;

    public ContextRunnable(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public final void run() {
        int id = taskId;
        Context ctx = context;
        // Id 0 calls initPushHelper; any other id casts the context to SplashActivity, which
        // throws unless that is its real type.
        switch (id) {
            case 0:
                JmportalApplication.initPushHelper(ctx);
                break;
            default:
                SplashActivity.finishAfterDelay((SplashActivity) ctx);
                break;
        }
    }
}
