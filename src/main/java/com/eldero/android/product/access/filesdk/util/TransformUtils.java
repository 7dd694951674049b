/*
 * Exposes the shared RxSchedulers transformer under a file-module name, so streams apply it with
 * compose(TransformUtils.schedule()).
 */
package com.eldero.android.product.access.filesdk.util;

import com.eldero.android.http.common.RxSchedulers;

import io.reactivex.ObservableTransformer;

/**
 * 描述 : 在 io 线程执行、在主线程接收结果
 */
public class TransformUtils {

    private TransformUtils() {
    }

    public static <T> ObservableTransformer<T, T> schedule() {
        return RxSchedulers.applySchedulers();
    }
}
