/*
 * Turns any error into a NetException through ErrorCodeUtil.handleCommon, keeps the original
 * throwable as its cause, and passes it to the subclass.
 */
package com.belrebex.base.core.net;

import com.belrebex.core.utils.ErrorCodeUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a request whose failure arrives as a NetException (code and readable message, see
 * ErrorCodeUtil); completion needs no handling.
 */
public abstract class RxSubscriber<T> extends DisposableObserver<T> {

    @Override
    public final void onError(Throwable e) {
        // This resolves to the protected abstract overload, because NetException is the more
        // specific parameter type, so it does not recurse.
        ErrorCodeUtil.handleCommon(e, (code, message) -> onError(new NetException(code, message, e)));
    }

    protected abstract void onError(NetException e);

    @Override
    public void onComplete() {
    }
}
