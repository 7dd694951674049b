/*
 * Maps any failure from a request chain to an ApiException with a code and a user-facing message.
 * It checks the exception types in a fixed order and falls back to UNKNOWN.
 */
package com.eldero.android.http.exception;

import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 描述 : 把请求过程中的异常统一转换成 ApiException
 */
public class ExceptionEngine {

    /** 未知错误 */
    public static final int UNKNOWN = 1000;
    /** 数据解析错误 */
    public static final int PARSE_ERROR = 1001;
    /** 网络连接错误 */
    public static final int NETWORK_ERROR = 1002;
    /** 连接超时 */
    public static final int TIMEOUT_ERROR = 1003;

    /**
     * HTTP 错误保留服务器返回的状态码，其余错误按类型给出上面的错误码。
     */
    public static ApiException handleException(Throwable e) {
        // An ApiException passes through unchanged, so converting an error twice keeps the first
        // code.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // Example: a 404 response gives code 404 and the message 网络请求失败(404).
            return new ApiException(code, "网络请求失败(" + code + ")", e);
        }
        if (e instanceof com.alibaba.fastjson.JSONException || e instanceof org.json.JSONException
                || e instanceof JsonParseException || e instanceof android.net.ParseException) {
            return new ApiException(PARSE_ERROR, "数据解析错误", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败，请检查网络", e);
        }
        // SocketTimeoutException is an InterruptedIOException.
        if (e instanceof InterruptedIOException) {
            return new ApiException(TIMEOUT_ERROR, "网络连接超时", e);
        }
        // A null throwable matches none of the checks above and ends here with code 1000 and 未知错误.
        // So does any exception whose message is null or empty.
        String message = e == null ? null : e.getMessage();
        return new ApiException(UNKNOWN, message == null || message.isEmpty() ? "未知错误" : message, e);
    }
}
