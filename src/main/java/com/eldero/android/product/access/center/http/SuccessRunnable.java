/*
 * Hands a successful response body string and the request tag to the caller's successCallback once
 * OkHttpUtils posts it to the main thread.
 */
package com.eldero.android.product.access.center.http;

import com.eldero.android.product.access.center.interfaces.HttpCallback;

final class SuccessRunnable implements Runnable {
    private final HttpCallback httpCallback;
    private final String result;
    private final Object httpTag;
    private final int kind;

    SuccessRunnable(HttpCallback httpCallback, String result, Object httpTag, int kind) {
        this.kind = kind;
        this.httpCallback = httpCallback;
        this.result = result;
        this.httpTag = httpTag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            case 1:
                // Kinds 0 and 1 behave the same; the callback is not null-checked, since
                // OkHttpUtils only posts this inside a non-null check.
                httpCallback.successCallback(result, httpTag);
                break;
            default:
                break;
        }
    }
}
