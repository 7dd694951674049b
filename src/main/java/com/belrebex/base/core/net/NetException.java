/*
 * Holds a result code and a user-readable message, with the original failure kept as the cause.
 */
package com.belrebex.base.core.net;

/**
 * A failed request as RxSubscriber hands it on: the server's result code and a message the user
 * can read.
 */
public class NetException extends Exception {

    private final int errorCode;
    private final String errorMsg;

    public NetException(int errorCode, String errorMsg, Throwable cause) {
        // errorMsg is also handed to Exception, so getMessage returns the same text as
        // getErrorMsg.
        super(errorMsg, cause);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
