/*
 * A typed callback for reporting success or failure, used by requests and downloads.
 */
package com.eldero.android.product.access.filesdk.model;

/**
 * 描述 : 接口/下载结果回调：成功给出数据，失败给出 HTTP 状态码（网络异常、取消时为 0）与消息
 */
public interface ApiCallback<T> {

    void onDataReceived(T data);

    void onException(int code, String msg);
}
