/*
 * Checked exception that carries an integer error code beside its message; ExceptionEngine sets
 * the code to an HTTP status or to one of its own codes.
 */
package com.eldero.android.http.exception;

/**
 * 描述 : 网络请求异常，带错误码和提示信息
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
