/*
 * Adapts an RxJava 2 Observer to a RequestCallBack. Each value goes to onSuccess, and any error,
 * including one thrown by onSuccess, is converted by ExceptionEngine and passed to onFail as a
 * code and a message.
 */
package com.eldero.android.http.observer;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.exception.ApiException;
import com.eldero.android.http.exception.ExceptionEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 描述 : 把 Rx 的结果转交给 RequestCallBack，错误统一经 ExceptionEngine 转换
 */
public class CallbackObserver<T> implements Observer<T> {

    private final RequestCallBack<T> callBack;

    public CallbackObserver(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        if (callBack != null) {
            // Fastjson JSONException and Gson JsonParseException are RuntimeExceptions, so a parse
            // failure inside onSuccess reaches ExceptionEngine as PARSE_ERROR; other runtime
            // errors become UNKNOWN.
            try {
                callBack.onSuccess(t);
            } catch (RuntimeException e) {
                // 回调里解析失败（如返回的不是 JSON）按请求错误上报
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiException ex = ExceptionEngine.handleException(e);
        if (callBack != null) {
            callBack.onFail(ex.getCode(), ex.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
