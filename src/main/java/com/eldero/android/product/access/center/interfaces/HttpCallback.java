package com.eldero.android.product.access.center.interfaces;

/**
 * http 请求结果回调
 */
public interface HttpCallback {

    /**
     * 开始加载
     */
    default void startCallback() {
    }

    /**
     * 加载成功
     * @param response 返回结果
     */
    void successCallback(String response, Object tag);

    /**
     * 加载失败
     * @param e 失败原因
     */
    void failCallback(Exception e);

}
