/*
 * Checks a result code from a server call and reports failures to an ApiCallback.
 */
package com.belrebex.core.utils;

import com.belrebex.base.core.utils.ApiCallback;
import com.belrebex.component.util.Handlers;

/**
 * Result codes of the asynchronous server calls.
 */
public class FrameworkUtils {

    /**
     * True for code 0. Any other code goes to the callback's onException on the main thread.
     */
    public static boolean handleLoginCode(int code, ApiCallback<?> callback) {
        if (code == 0) {
            return true;
        }
        if (callback != null) {
            // Posting moves the callback to the main thread, so it runs after this method has
            // already returned false. Code 3 gives the message "请求失败(3)".
            Handlers.postMain(() -> callback.onException(code, "请求失败(" + code + ")"));
        }
        return false;
    }
}
