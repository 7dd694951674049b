/*
 * A single-method listener, so a caller can hand it over as a lambda.
 */
package com.belrebex.qoffice.biz.camera;

/**
 * Told the result of a shot: the picture's file and size, or result false when none was taken.
 */
public interface OnCaptureCallback {

    void onCapture(boolean result, String filePath, int width, int height);
}
