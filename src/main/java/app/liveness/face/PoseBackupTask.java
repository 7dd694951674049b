/*
 * Sends the first tracked face of one frame to PoseDetectManager, then reads action reflect data
 * from the manager's shared state through the JNI interface, as a Callable result that is null
 * when the frame has no faces.
 */
package app.liveness.face;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.youtu.liveness.YTFaceTracker;
import com.tencent.youtu.ytposedetect.data.YTActRefData;
import com.tencent.youtu.ytposedetect.jni.YTPoseDetectJNIInterface;
import detection.FaceFrameData;

import java.util.concurrent.Callable;

/** Pushes the first tracked face to pose detection and returns its action reflect data. */
public final class PoseBackupTask implements Callable {
    public final DetectSession owner;
    public final FaceFrameData frameData;

    public PoseBackupTask(DetectSession owner, FaceFrameData frameData) {
        this.owner = owner;
        this.frameData = frameData;
    }

    @Override
    public final Object call() throws Exception {
        WLogger.i("FaceDetect", "pushBackupData enter");
        YTActRefData result = null;
        // A null or empty face array skips the push, so call returns null.
        if (frameData.faces == null || frameData.faces.length <= 0) {
            WLogger.w("FaceDetect", "return ActReflectData.faces is null!");
        } else {
            // Faces after index 0 are ignored.
            YTFaceTracker.TrackedFace currentFace = frameData.faces[0];
            PoseDetectManager.pushFrame(currentFace.faceShape, currentFace.faceVisible, 5, frameData.width,
                    frameData.height, frameData.rotation,
                    currentFace.pitch, currentFace.yaw, currentFace.roll, owner.config);
            // Runs after pushFrame and reads the static PoseDetectManager.state, which is shared
            // across tasks.
            result = YTPoseDetectJNIInterface.getActionReflectData(PoseDetectManager.state.actionData);
        }
        return result;
    }
}
