/*
 * Runnable that draws the first tracked face's landmarks on its frame. It passes the face's
 * visibility, pitch, yaw and roll, the frame and its size, and the session's pose configuration to
 * PoseDetectManager.
 */
package app.liveness.face;

import com.tencent.youtu.liveness.YTFaceTracker;
import tracking.FaceFrameData;

public final class FaceShapeDrawTask implements Runnable {
    public final DetectSession owner;
    public final YTFaceTracker.TrackedFace[] faces;
    public final FaceFrameData data;

    public FaceShapeDrawTask(DetectSession owner, YTFaceTracker.TrackedFace[] faces, FaceFrameData data) {
        this.owner = owner;
        this.faces = faces;
        this.data = data;
    }

    @Override
    public final void run() {
        PoseDetectManager.drawFaceShape(faces[0].faceShape, faces[0].faceVisible, 5,
                data.frame, data.frameWidth, data.frameHeight, faces[0].pitch, faces[0].yaw, faces[0].roll, owner.poseConfig);
    }
}
