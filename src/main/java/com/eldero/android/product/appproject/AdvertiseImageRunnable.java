/*
 * Packs a target, a payload and an int selector into a Runnable, so either of two static callbacks
 * can be posted and run later with those values.
 */
package com.eldero.android.product.appproject;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.eldero.android.product.lzapp.bean.AdvertiseBean;

public final class AdvertiseImageRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;
    public final Object data;

    public AdvertiseImageRunnable(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        int k = kind;
        Object payload = data;
        Object tgt = target;
        // Only 0 picks bindAdClick; every other value, negatives included, goes to showTabImage,
        // and a target of the wrong type throws ClassCastException.
        switch (k) {
            case 0:
                MainActivity$2.bindAdClick((MainActivity$2) tgt, (AdvertiseBean) payload);
                break;
            default:
                HomeCenterFragment.showTabImage((ImageView) tgt, (Drawable) payload);
                break;
        }
    }
}
