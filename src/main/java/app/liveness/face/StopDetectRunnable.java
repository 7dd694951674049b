/*
 * Tears down a detection session: stops pose detection if it is running, drops one reference to
 * the native pose detector and releases it when none remain, cancels the reflect live check and
 * releases its model, then clears the session callback.
 */
package app.liveness.face;

import com.tencent.youtu.ytagreflectlivecheck.YTAGReflectLiveCheckInterface;
import com.tencent.youtu.ytposedetect.jni.YTPoseDetectJNIInterface;

public final class StopDetectRunnable implements Runnable {
    public final DetectSession owner;

    public StopDetectRunnable(DetectSession owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (PoseDetectManager.detectState != null && PoseDetectManager.detectState.running) {
            YTPoseDetectJNIInterface.nativeLog("q",
                    "[YTPoseDetectInterface.stop] ---");
            if (PoseDetectManager.detectState != null && PoseDetectManager.detectState.running) {
                PoseDetectManager.detectState.running = false;
                YTPoseDetectJNIInterface.resetDetect();
            }
            // detecting is cleared only when the state was found running.
            PoseDetectManager.detecting = false;
        }


        YTPoseDetectJNIInterface.nativeLog("q", "[YTFacePreviewInterface.finalize] ---");
        // A count of 1 becomes 0 and releases everything; a count already at 0 becomes -1, still
        // releases, and is reset to 0 so it never stays negative.
        --PoseDetectManager.refCount;
        if (PoseDetectManager.refCount <= 0) {

            YTPoseDetectJNIInterface.releaseAll();
            PoseDetectManager.refCount = 0;
        }

        YTAGReflectLiveCheckInterface.cancel();

        YTAGReflectLiveCheckInterface.releaseModel();

        if (owner.detectCallback != null) {
            owner.detectCallback = null;
        }
    }

}
