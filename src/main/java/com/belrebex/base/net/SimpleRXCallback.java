package com.belrebex.base.net;

/**
 * What to do with the answer of a request made through NetHelper; both steps do nothing unless
 * overridden.
 */
public abstract class SimpleRXCallback<T> {

    public void success(T t) {
    }

    public void failure(int code, String message) {
    }
}
