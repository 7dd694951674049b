/*
 * Runnable that hands its CameraUtils to one of two static CameraUtils tasks, chosen by action: 0
 * runs releasePreviewTask, and every other value runs switchCameraTask.
 */
package com.eldero.android.product.access.videorecording;

public final class CameraActionTask implements Runnable {
    public final int action;
    public final CameraUtils cameraUtils;

    public CameraActionTask(CameraUtils cameraUtils, int action) {
        this.action = action;
        this.cameraUtils = cameraUtils;
    }

    @Override
    public final void run() {
        int action = this.action;
        CameraUtils cameraUtils = this.cameraUtils;
        switch(action) {
            case 0:
                CameraUtils.releasePreviewTask(cameraUtils);
                return;
            default:
                CameraUtils.switchCameraTask(cameraUtils);
                return;
        }
    }
}
