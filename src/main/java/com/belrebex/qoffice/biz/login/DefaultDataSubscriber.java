package com.belrebex.qoffice.biz.login;

import com.belrebex.component.ApplicationContext;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.utils.ErrorCodeUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a request whose answer goes to onData. A failure is shown as a toast unless
 * isAutoHandleError() says no, then passed to onException.
 */
public abstract class DefaultDataSubscriber<T> extends DisposableObserver<T> {

    public abstract void onData(T data);

    public void onException(int code, String message) {
    }

    protected boolean isAutoHandleError() {
        return true;
    }

    @Override
    public void onNext(T t) {
        onData(t);
    }

    @Override
    public void onError(Throwable e) {
        ErrorCodeUtil.handleCommon(e, (code, message) -> {
            if (isAutoHandleError()) {
                ToastUtil.show(ApplicationContext.getInstance(), message);
            }
            onException(code, message);
        });
    }

    @Override
    public void onComplete() {
    }
}
