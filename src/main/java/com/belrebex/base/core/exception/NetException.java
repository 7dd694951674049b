/*
 * Subclass of the net package's NetException for BaseSubscriber users; getErrorDescription returns
 * exactly the message given to the constructor.
 */
package com.belrebex.base.core.exception;

/**
 * A failed request as BaseSubscriber hands it on (the same as the net package's NetException).
 */
public class NetException extends com.belrebex.base.core.net.NetException {

    public NetException(int errorCode, String errorMsg, Throwable cause) {
        super(errorCode, errorMsg, cause);
    }

    /**
     * The message for the user.
     */
    public String getErrorDescription() {
        return getErrorMsg();
    }
}
