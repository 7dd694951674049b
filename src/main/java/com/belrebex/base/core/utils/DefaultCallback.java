/*
 * Sends received data to onDataSuccess and shows an error's message as a toast.
 */
package com.belrebex.base.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.component.util.ToastUtil;

/**
 * ApiCallback of a screen: the data goes to onDataSuccess; an error is shown as a toast unless the
 * screen handles it itself.
 */
public abstract class DefaultCallback<T> implements ApiCallback<T> {

    private final Context mContext;

    public DefaultCallback(Context context) {
        mContext = context;
    }

    protected abstract void onDataSuccess(T data);

    @Override
    public void onDataReceived(T data) {
        onDataSuccess(data);
    }

    @Override
    public void onException(int code, String message) {
        // With no context or an empty message nothing is shown; subclasses override onException to
        // react differently.
        if (mContext != null && !TextUtils.isEmpty(message)) {
            ToastUtil.show(mContext, message);
        }
    }
}
