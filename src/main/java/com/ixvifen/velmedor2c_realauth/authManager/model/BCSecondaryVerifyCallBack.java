/*
 * Callback that receives a second verification's outcome as one BCSecondaryVerifyResults object.
 */
package com.ixvifen.velmedor2c_realauth.authManager.model;

public interface BCSecondaryVerifyCallBack {
    void onProcessResult(BCSecondaryVerifyResults results);
}
