/*
 * Abstract result callback: onSuccess receives the T result, onFail an error code and message.
 */
package com.eldero.android.callback;

/**
 * 描述 : 网络请求回调
 */
public abstract class RequestCallBack<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(int errorCode, String errorMsg);
}
