/*
 * Runs the request through TransformUtils.schedule(), forwards each emitted value to success and
 * any error to error, and ignores completion. The subscription is added to the caller's
 * CompositeDisposable, so disposing or clearing that container stops the request, and no callback
 * runs afterwards.
 */
package com.belrebex.base.net;

import com.belrebex.base.core.utils.TransformUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Runs a request off the main thread and hands its answer to the callback on the main thread; the
 * request is dropped with the screen's CompositeDisposable.
 */
public class NetHelper {

    public static <T> void netRequest(CompositeDisposable disposables, Observable<T> request, SimpleRXCallback<T> callback) {
        disposables.add(request.compose(TransformUtils.schedule()).subscribeWith(new DisposableObserver<T>() {
            @Override
            public void onNext(T t) {
                // Runs once per emitted value, so a request that emits several values calls
                // success several times.
                callback.success(t);
            }

            @Override
            public void onError(Throwable e) {
                callback.error(e);
            }

            @Override
            public void onComplete() {
            }
        }));
    }
}
