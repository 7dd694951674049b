/*
 * Turns any error into a NetException through ErrorCodeUtil.handleCommon and hands it to the
 * subclass, keeping the original throwable as its cause.
 */
package com.belrebex.base.core;

import com.belrebex.base.core.exception.NetException;
import com.belrebex.core.utils.ErrorCodeUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a request whose failure arrives as a NetException with a message the user can read.
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public final void onError(Throwable e) {
        // This is not recursive: a NetException argument selects the more specific abstract
        // onError(NetException) overload.
        ErrorCodeUtil.handleCommon(e, (code, message) -> onError(new NetException(code, message, e)));
    }

    public abstract void onError(NetException e);

    @Override
    public void onComplete() {
    }
}
