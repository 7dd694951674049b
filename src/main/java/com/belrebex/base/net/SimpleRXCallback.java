/*
 * error hands the throwable to ErrorCodeUtil.handleCommon with failure as the receiver, so
 * overriding failure is usually enough; overriding error skips that translation.
 */
package com.belrebex.base.net;

import com.belrebex.core.utils.ErrorCodeUtil;

/**
 * What to do with the answer of a request made through NetHelper; success and failure do nothing unless
 * overridden.
 */
public abstract class SimpleRXCallback<T> {

    public void success(T t) {
    }

    public void failure(int code, String message) {
    }

    /**
     * The request failed; by default its code and readable message go to failure.
     */
    public void error(Throwable e) {
        ErrorCodeUtil.handleCommon(e, this::failure);
    }
}
