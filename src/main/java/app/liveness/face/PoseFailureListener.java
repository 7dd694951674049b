/*
 * Logs each pose detection failure's code and message at debug level under the FaceDetect tag,
 * with no other handling.
 */
package app.liveness.face;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

/** Logs pose detection failures. */
public final class PoseFailureListener {
    public final DetectSession owner;

    public PoseFailureListener(DetectSession owner) {
        this.owner = owner;
    }

    public final void onFailed(int errorCode, String errorStr) {
        WLogger.d("FaceDetect", "YTPoseDetectInterface.poseDetect.onFailed: " + errorCode + " s: " + errorStr);
    }
}
