/*
 * Turns an exception into the text the user sees, by way of ErrorCodeUtil.
 */
package com.belrebex.base.core.exception;

import android.content.Context;

import com.belrebex.core.utils.ErrorCodeUtil;

/**
 * The message a failed request shows the user.
 */
public class ErrorMessageFactory {

    public static String create(Context context, Exception exception) {
        // A one-element array is used because the lambda can only capture effectively final
        // locals; it stays null unless handleCommon calls back.
        String[] message = new String[1];
        ErrorCodeUtil.handleCommon(exception, (code, text) -> message[0] = text);
        return message[0];
    }
}
