/*
 * Maps a failure to a code and a readable message and hands both to a callback. The three public
 * entry points differ only in their fallback text and callback type, and all run through handle
 * synchronously on the caller's thread.
 */
package com.belrebex.core.utils;

import android.text.TextUtils;

import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;

/**
 * Turns a failed request into a code and a message the user can read.
 */
public class ErrorCodeUtil {

    /**
     * Code given to failures that carry no server code (e.g. a broken connection).
     */
    public static final int CODE_UNKNOWN = -1;

    public static void handleLogin(Throwable throwable, OnError onError) {
        handle(throwable, "登录失败", onError);
    }

    public static void handleCommon(Throwable throwable, OnError onError) {
        handle(throwable, "请求失败", onError);
    }

    /**
     * A failed call of the visitor service.
     */
    public static void handleVisitor(Throwable throwable, VisitorErrorConsumer onError) {
        // The method reference adapts VisitorErrorConsumer to OnError, so visitor callers get the
        // same code and message.
        handle(throwable, "请求失败", onError::onError);
    }

    private static void handle(Throwable throwable, String failText, OnError onError) {
        // Any throwable that is not an AceException keeps CODE_UNKNOWN and gets the fixed
        // network-error text.
        int code = CODE_UNKNOWN;
        String message = null;
        if (throwable instanceof AceException) {
            code = ((AceException) throwable).getCode();
            message = throwable.getMessage();
            // A server message is passed on as is; only an empty one is replaced. For example,
            // handleLogin with code 500 and no message gives "登录失败(500)", while a code equal to
            // CODE_NO_NETWORK gives MSG_NO_NETWORK.
            if (TextUtils.isEmpty(message)) {
                message = code == BaseManager.CODE_NO_NETWORK ? BaseManager.MSG_NO_NETWORK : failText + "(" + code + ")";
            }
        } else {
            message = "网络异常，请稍后重试";
        }
        onError.onError(code, message);
    }

    public interface OnError {
        void onError(int code, String message);
    }

    public interface VisitorErrorConsumer {
        void onError(int errno, String str);
    }
}
