/*
 * Carries an I/O failure from an OkHttp callback thread to the main thread, where OkHttpUtils
 * posts it through its Handler and it hands the exception to the caller's failCallback.
 */
package com.eldero.android.product.access.center.http;

import com.eldero.android.product.access.center.interfaces.HttpCallback;

import java.io.IOException;

final class FailureRunnable implements Runnable {
    private final HttpCallback httpCallback;
    private final IOException exception;
    private final int kind;

    FailureRunnable(HttpCallback httpCallback, IOException exception, int kind) {
        this.kind = kind;
        this.httpCallback = httpCallback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 act alike, and any other kind does nothing; a null callback is skipped.
        switch (kind) {
            case 0:
            case 1:
                if (httpCallback != null) {
                    httpCallback.failCallback(exception);
                }
                break;
            default:
                break;
        }
    }
}
