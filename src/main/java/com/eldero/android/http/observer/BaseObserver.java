/*
 * Adapts an RxJava Observer into two callbacks. Each emitted item goes straight to onSuccess. Any
 * error is first converted by ExceptionEngine into an ApiException and then passed to onFail.
 * Subscription and completion events are ignored.
 */
package com.eldero.android.http.observer;

import com.eldero.android.http.exception.ApiException;
import com.eldero.android.http.exception.ExceptionEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 封装onError方法 提交对接口返回信息的处理 包括业务逻辑
 * @param <T> 接入的T
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T result);

    public abstract void onFail(ApiException ex);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T response) {//t 已经就是请求下来的数据
        onSuccess(response);
    }

    @Override
    public void onError(Throwable throwable) {
        //所有错误参数在这里修改就可以了
        ApiException apiException = ExceptionEngine.handleException(throwable);
        onFail(apiException);
    }

    @Override
    public void onComplete() {

    }

}
