/*
 * Single-method callback: ifSuccess gives the outcome, and message carries the reason text.
 */
package com.ixvifen.velmedor2c_realauth.authManager.model;

/**
 * Told how a real-name verification started from the app ended, with a message when it did not.
 */
public interface BCVeriCallBack {
    void onSuccess(boolean ifSuccess, String message);
}
