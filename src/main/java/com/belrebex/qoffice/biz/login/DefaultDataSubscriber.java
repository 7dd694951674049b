/*
 * Observer base for requests whose result goes to onData. Errors are turned into a code and a
 * message by ErrorCodeUtil.handleCommon, shown as a toast unless suppressed, then handed to
 * onException, which does nothing unless a subclass overrides it.
 */
package com.belrebex.qoffice.biz.login;

import android.content.Context;

import com.belrebex.component.ApplicationContext;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.utils.ErrorCodeUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a request whose answer goes to onData. A failure is shown as a toast unless
 * isAutoHandleError() says no, then passed to onException.
 */
public abstract class DefaultDataSubscriber<T> extends DisposableObserver<T> {

    private final Context mContext;

    public DefaultDataSubscriber() {
        // Without a context, the toast goes through the context that
        // ApplicationContext.getInstance() returns.
        this(ApplicationContext.getInstance());
    }

    /**
     * context: where the failure toast is shown.
     */
    public DefaultDataSubscriber(Context context) {
        mContext = context;
    }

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
            // The toast comes first, and onException runs whether or not it was shown; return
            // false from isAutoHandleError to suppress only the toast.
            if (isAutoHandleError()) {
                ToastUtil.show(mContext, message);
            }
            onException(code, message);
        });
    }

    @Override
    public void onComplete() {
    }
}
