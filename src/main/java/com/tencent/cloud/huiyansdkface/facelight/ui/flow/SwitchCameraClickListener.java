/*
 * Toggles the recording camera between front and back on click. The button is disabled, camera
 * state is reset and status is set to 2. The controller's facing then flips, and the new facing is
 * applied to the fragment. A start callback is attached to the fragment's preview stream and the
 * controller's current preview is stopped, with the finish callback re-enabling the button.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import android.view.View;

import com.sobey.tmkit.dev.track2.ClickTracker;
import com.tencent.cloud.huiyansdkface.wecamera.config.feature.CameraFacing;

import camera.CameraController;
import camera.CameraStartCallback;
import camera.PreviewCallbackTask;
import camera.PreviewStream;

import java.util.ArrayList;

class SwitchCameraClickListener implements View.OnClickListener {
    public final FaceRecordFragment recordFragment;

    public SwitchCameraClickListener(FaceRecordFragment faceRecordFragment) {
        this.recordFragment = faceRecordFragment;
    }

    @Override
    public void onClick(View view) {
        ClickTracker tracker = ClickTracker.INSTANCE;
        FaceRecordFragment faceRecordFragment = this.recordFragment;
        // Disabled first so further taps are ignored until the finish callback below turns it back
        // on.
        faceRecordFragment.switchCameraButton.setEnabled(false);
        FaceRecordFragment.resetCameraState(faceRecordFragment);
        faceRecordFragment.statusController.setStatus(2);
        CameraController cameraController = faceRecordFragment.cameraController;
        CameraFacing cameraFacing = CameraFacing.FRONT;
        CameraFacing cameraFacing2 = CameraFacing.BACK;
        // Front goes to back; any other facing goes to front.
        if (cameraController.facing.isFront()) {
            cameraFacing = cameraFacing2;
        }
        cameraController.facing = cameraFacing;
        faceRecordFragment.setCameraFacing(cameraFacing);
        CameraController cameraController2 = faceRecordFragment.cameraController;
        PreviewStream previewStream = faceRecordFragment.previewStream;
        CameraController.FinishCallback finishCallback = new CameraController.FinishCallback() {
            @Override
            public final void onFinish() {
                SwitchCameraClickListener.this.recordFragment.switchCameraButton.setEnabled(true);
            }
        };
        if (previewStream != null) {
            PreviewStream previewStream2 = cameraController2.preview;
            CameraStartCallback startCallback =
                    new CameraStartCallback(cameraController2, previewStream, finishCallback);
            // The contains check stops an equal callback from being listed twice.
            ArrayList listeners = previewStream.callbacks.items;
            if (!listeners.contains(startCallback)) {
                listeners.add(startCallback);
            }
            // Only an existing controller preview is stopped for the switch; when it is null the
            // start callback is registered but nothing starts.
            if (previewStream2 != null) {
                // The task, which holds the new stream, is registered on the old stream before
                // stop() so it is in place when that stream stops.
                PreviewCallbackTask callbackTask =
                        new PreviewCallbackTask(cameraController2, previewStream);
                ArrayList oldListeners = previewStream2.callbacks.items;
                if (!oldListeners.contains(callbackTask)) {
                    oldListeners.add(callbackTask);
                }
                previewStream2.stop();
                return;
            }
            return;
        }
        // Without a fragment preview stream, no callbacks are registered and no preview is
        // stopped.
        cameraController2.getClass();
    }
}
