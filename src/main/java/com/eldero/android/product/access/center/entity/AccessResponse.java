/*
 * Generic reply shape filled by Gson. WXLoginManager treats a reply as successful when code is 200
 * or success is true, and reads data only then.
 */
package com.eldero.android.product.access.center.entity;

/**
 * 描述：统一身份认证 接口返回结构 {code, msg, data, success}
 */
public class AccessResponse<T> {

    private int code;
    private String msg;
    private T data;
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

}
