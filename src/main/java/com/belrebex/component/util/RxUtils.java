/*
 * Disposes an RxJava subscription only while it is still live, so callers may pass null or call it
 * again after disposal.
 */
package com.belrebex.component.util;

import io.reactivex.disposables.Disposable;

/**
 * Rx helpers.
 */
public class RxUtils {

    /**
     * Drops the subscription (null or already dropped: nothing happens).
     */
    public static void unsubscribe(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
