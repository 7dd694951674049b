/*
 * Gson fills these fields by name from the server's JSON; data arrives as a generic map for a JSON
 * object, which callers turn into a typed holder with BCGsonUtils.mapToObject.
 */
package com.ixvifen.velmedor2c_realauth.authManager.model;

/**
 * The real-name server's answer: code "0" means done; data is what the call asked for.
 */
public class BCBaseResponse {

    private String code;
    private String message;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
