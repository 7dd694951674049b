/*
 * Reacts to the end of a recording. For liveness types containing "2" at process status 2, it
 * either marks the first act's recording as done or, for a later recording, cancels the pending
 * timeout and advances the process once. For liveness type exactly "1", it ends the silent check
 * when recording is enabled.
 */
package app.liveness.face;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public final class RecordingDoneRunnable implements Runnable {
    public final PoseFailureListener owner;

    public RecordingDoneRunnable(PoseFailureListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WLogger.d("FaceDetect", "onRecordingDone");
        if (owner.owner.liveType.contains("2")) {
            if (owner.owner.process.status == 2) {
                // The first recording end after the first act only sets a flag and does not
                // advance; later ends fall to the branch below.
                if (owner.owner.firstActPassed && !owner.owner.firstActRecordingDone) {
                    WLogger.i("FaceDetect", "first act onRecordingDone");

                    owner.owner.firstActRecordingDone = true;

                } else if (!owner.owner.recordingDone) {
                    WLogger.i("FaceDetect", "====================onRecordingDone end!==========================");

                    owner.owner.recordingDone = true;
                    // Cancelling the timeout from LivenessActionRunnable stops its onFinish from
                    // running; its own recordingDone check would also skip goToNext.
                    if (owner.owner.recordTimeoutTimer != null) {
                        WLogger.d("FaceDetect", "cancel record timeout cdt");
                        owner.owner.recordTimeoutTimer.cancel();
                        owner.owner.recordTimeoutTimer = null;
                    }
                    owner.owner.process.goToNext();
                }
            }
        } else if ("1".equals(owner.owner.liveType)) {
            
            WLogger.i("FaceDetect", "=================onRecordingDone，end silentCheck======================");

            if (DetectConfig.getInstance().detectOptions.recordEnabled) {
                if (DetectConfig.getInstance().uploadOptions.uploadVideo) {
                    // With video upload on, the silent check ends only once it is ready; with
                    // upload off it ends regardless, and with recording disabled nothing happens.
                    if (owner.owner.process.silentCheckReady) {
                        owner.owner.process.endSilentCheck();
                    }
                } else {
                    owner.owner.process.endSilentCheck();
                }
            }
        }
    }
}
