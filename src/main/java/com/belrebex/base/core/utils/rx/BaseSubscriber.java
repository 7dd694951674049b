/*
 * Rx observer base for requests. Each emitted item goes to the subclass's onRespSuccess, each
 * error becomes a toast through ErrorCodeUtil, and completion does nothing.
 */
package com.belrebex.base.core.utils.rx;

import com.belrebex.component.ApplicationContext;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.utils.ErrorCodeUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a request that only handles its answer (onRespSuccess); a failure is shown as a
 * toast.
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    protected abstract void onRespSuccess(T resp);

    @Override
    public void onNext(T t) {
        onRespSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Only the message that ErrorCodeUtil.handleCommon passes back is shown; the code is
        // ignored. The toast uses the application context rather than a screen's.
        ErrorCodeUtil.handleCommon(e, (code, message) -> ToastUtil.show(ApplicationContext.getInstance(), message));
    }

    @Override
    public void onComplete() {
    }
}
