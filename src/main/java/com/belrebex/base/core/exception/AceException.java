/*
 * Carries a server result code next to the exception message; the code is not part of getMessage,
 * and the message may be null.
 */
package com.belrebex.base.core.exception;

/**
 * A failed server call: the result code and, when the server sent one, its message.
 */
public class AceException extends Exception {

    private final int code;

    public AceException(int code) {
        this(code, null);
    }

    public AceException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
