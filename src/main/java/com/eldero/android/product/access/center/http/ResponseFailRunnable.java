/*
 * Delivers a non-200 HTTP response to the caller's failCallback on the main thread, wrapping the
 * response's toString in an Exception.
 */
package com.eldero.android.product.access.center.http;

import com.eldero.android.product.access.center.interfaces.HttpCallback;

import okhttp3.Response;

final class ResponseFailRunnable implements Runnable {
    private final HttpCallback httpCallback;
    private final Response response;
    private final int kind;

    ResponseFailRunnable(HttpCallback httpCallback, Response response, int kind) {
        this.kind = kind;
        this.httpCallback = httpCallback;
        this.response = response;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            case 1:
                // No null check here: both places in OkHttpUtils that post this runnable sit
                // inside a non-null callback check.
                httpCallback.failCallback(new Exception(response.toString()));
                break;
            default:
                break;
        }
    }
}
