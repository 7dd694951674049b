/*
 * An RxJava Consumer that passes each emitted value, with a target object, to one of two static
 * handlers chosen by a selector; the target's runtime type must match the branch taken.
 */
package com.eldero.android.product.appproject;

import io.reactivex.functions.Consumer;

import task.CheckEncodeFinishedTask;

public final class ResultConsumer implements Consumer {
    // Selects which handler accept() forwards to.
    public final int kind;
    public final Object target;

    public ResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object val) {
        int k = kind;
        Object tgt = target;
        switch (k) {
            case 0:
                // val is cast to Boolean here, so this branch needs a stream of Booleans.
                MainActivity.handleScanPermission((MainActivity) tgt, (Boolean) val);
                break;
            default:
                SplashActivity.forwardInitViewEvent((CheckEncodeFinishedTask) tgt, val);
                break;
        }
    }
}
