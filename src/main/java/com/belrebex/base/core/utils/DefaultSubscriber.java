/*
 * Passes each value to onSuccess, which is empty by default, and only logs errors.
 */
package com.belrebex.base.core.utils;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a screen's request: each value goes to onSuccess; errors end it quietly unless the
 * screen overrides onError.
 */
public class DefaultSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf gives the exception's class name and message, without a stack trace.
        LogUtil.e("DefaultSubscriber", String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}
