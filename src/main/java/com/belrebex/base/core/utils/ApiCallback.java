/*
 * Two required methods report either the data or a failure code and message; onProgress has an
 * empty default, so implementers may skip it.
 */
package com.belrebex.base.core.utils;

/**
 * Answer of an asynchronous server call, delivered on the main thread.
 */
public interface ApiCallback<T> {

    void onDataReceived(T data);

    void onException(int code, String message);

    /**
     * How far a long call (e.g. a file transfer) has got.
     */
    default void onProgress(Object o, int progress) {
    }
}
