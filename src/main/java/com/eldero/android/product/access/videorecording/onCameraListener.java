/*
 * Callbacks through which the camera helper reports open failure, a successful open with preview
 * size and view, close, and preview release.
 */
package com.eldero.android.product.access.videorecording;

import com.eldero.android.product.access.videorecording.view.AutoFitSurfaceView;

public interface onCameraListener {
    void onCameraOpenFail();
    void onCameraOpened(Size supportedPreviewSizes, AutoFitSurfaceView preview);
    void onCameraClosed(int cameraId);
    void releaseCameraPreview();
}
