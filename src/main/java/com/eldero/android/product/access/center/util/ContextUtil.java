/*
 * Lazily created singleton that holds the shared Context only through a weak reference, so the
 * holder does not keep it alive. init must run before getContext returns anything. release clears
 * both the reference and the instance, so the next getInstance returns a new, empty holder.
 */
package com.eldero.android.product.access.center.util;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 描述：获取上下文
 */
public final class ContextUtil {

    private static volatile ContextUtil instance;
    private WeakReference<Context> reference;

    private ContextUtil() {

    }

    public static ContextUtil getInstance() {
        // Double-checked locking: volatile on instance keeps other threads from seeing a
        // half-built object.
        if (instance == null) {
            synchronized (ContextUtil.class) {
                if (instance == null) {
                    instance = new ContextUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 获取上下文
     *
     * @return Context
     */
    public Context getContext() {
        return reference == null ? null : reference.get();
    }

    /**
     * 初始化
     *
     * @param mContext Context
     */
    public void init(Context mContext) {
        reference = new WeakReference<>(mContext);
    }

    /**
     * 参数清空
     */
    public void release() {
        if (reference != null) {
            reference.clear();
        }
        reference = null;
        instance = null;
    }

}
