/*
 * Switches a FaceRecordFragment to the front camera by chaining listeners on camera sessions. A
 * start task is added to the fragment's session and fires the finish callback once the new camera
 * starts. A switch task is added to the controller's current session and performs the switch once
 * that session stops, after which stop() is called on it. The finish callback logs and hands the
 * camera_switch_finished event name, with the EventTracker, to a helper.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.wecamera.config.feature.CameraFacing;

import java.util.ArrayList;

import camera.CameraController;
import camera.CameraSession;
import camera.CameraStartTask;
import camera.CameraSwitchTask;
import track.EventTracker;

public final class SwitchCameraRunnable implements Runnable {

    public final FaceRecordFragment owner;

    public SwitchCameraRunnable(FaceRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setCameraFacing(CameraFacing.FRONT);
        CameraController controller = owner.cameraController;
        CameraSession newSession = owner.cameraSession;
        CameraController.FinishCallback finishCallback = new CameraController.FinishCallback() {
            @Override
            public void onFinish() {
                WLogger.i("b", "switchCamera onFinish");
                EventTracker eventTracker = EventTracker.getInstance();
                androidx.activity.result.c_2.k(owner, eventTracker, "camera_switch_finished", null, null);

            }
        };
        // With no fragment session, nothing is registered or stopped, so only the facing setting
        // changes.
        if (newSession != null) {
            CameraSession oldSession = controller.currentSession;
            // 新相机启动后回调切换完成
            CameraStartTask startTask = new CameraStartTask(controller, newSession, finishCallback);
            ArrayList startListeners = newSession.listeners.items;
            if (!startListeners.contains(startTask)) {
                startListeners.add(startTask);
            }
            // With no current session, the start task is registered but nothing is stopped here.
            if (oldSession != null) {
                // 先停止旧相机再切换
                CameraSwitchTask switchTask = new CameraSwitchTask(controller, newSession);
                ArrayList stopListeners = oldSession.listeners.items;
                if (!stopListeners.contains(switchTask)) {
                    stopListeners.add(switchTask);
                }
                // Stop is called last, so both listeners are in place before the stop event fires.
                oldSession.stop();
            }
        }
    }
}
