/*
 * Plain holder whose public fields are set and read directly, carrying a second verification's
 * result code and message.
 */
package com.ixvifen.velmedor2c_realauth.authManager.model;

/**
 * How a second verification ended: resultCode "0" when it passed.
 */
public class BCSecondaryVerifyResults {
    public String resultCode;
    public String message;
}
