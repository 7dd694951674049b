/*
 * Handles one pose action result for liveness types containing "2" while the process status is 2.
 * A pass code decides whether to advance the process now, start a recording timeout, or do
 * nothing, and failure codes are only logged. It shares firstActPassed, recordingDone and
 * recordTimeoutTimer on the session with RecordingDoneRunnable, which can advance the process when
 * recording ends instead of the timer.
 */
package app.liveness.face;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import timer.CountDownTimer2;

public final class LivenessActionRunnable implements Runnable {
    public final PoseFailureListener owner;
    /**
     * Result code: 1 is a pass, -4 and -5 are logged with named failure tags, -1 and 0 are dropped
     * without a log, and any other value is logged as a generic failure.
     */
    public final int actionCode;

    public LivenessActionRunnable(PoseFailureListener owner, int actionCode) {
        this.owner = owner;
        this.actionCode = actionCode;
    }

    @Override
    public final void run() {
        String str;
        if (owner.owner.liveType.contains("2")) {
            if (owner.owner.process.status == 2) {
                if (actionCode == 1) {
                    WLogger.i("FaceDetect", "liveness_act pass:" + owner.owner.process.actPassed);
                    // 1 moves on at once, 2 waits for the recording to finish with a timeout
                    int nextType = 0;
                    // A pass before actPassed is set counts as the first act, and firstActPassed
                    // lets RecordingDoneRunnable treat the next recording end as belonging to that
                    // act.
                    if (!owner.owner.process.actPassed) {
                        WLogger.i("FaceDetect", "first liveness_act pass");
                        owner.owner.firstActPassed = true;
                        nextType = 1;
                    } else if (!owner.owner.config.detectOptions.recordEnabled) {
                        if (!"2".equals(owner.owner.liveType)) {
                            nextType = 2;
                        } else if (owner.owner.config.uploadOptions.uploadVideo) {
                            nextType = 1;
                        } else {
                            nextType = 2;
                        }
                    } else if ("2".equals(owner.owner.liveType)) {
                        nextType = 3;
                    } else {
                        nextType = 1;
                    }
                    WLogger.i("FaceDetect", "checkNextType=" + nextType);
                    if (nextType == 2) {
                        WLogger.i("FaceDetect", "last liveness_act pass:" + owner.owner.recordTimeout);
                        // Only one timeout timer exists at a time, so a further pass while it is
                        // counting does not restart it.
                        if (owner.owner.recordTimeoutTimer == null) {
                            final long millis = owner.owner.recordTimeout;
                            // onTick is empty, so the interval only spaces ticks; a 6000 ms
                            // timeout ticks at 3000 ms and acts only when it finishes.
                            final long interval = millis / 2;
                            CountDownTimer2 timer = new CountDownTimer2(millis, interval) {
                                @Override
                                public final void onTick() {
                                }

                                @Override
                                public final void onFinish() {
                                    // recordingDone prevents a double advance: whichever of this
                                    // timer and RecordingDoneRunnable sets it first calls
                                    // goToNext, and the other skips.
                                    if (!owner.owner.recordingDone) {
                                        WLogger.i("FaceDetect", "isOnRecordingDone time out,go to next");
                                        owner.owner.recordingDone = true;
                                        owner.owner.recordTimeoutTimer = null;
                                        owner.owner.process.goToNext();
                                    }
                                }
                            };
                            timer.start();
                            // Stored so RecordingDoneRunnable can cancel it when recording ends
                            // before the timeout.
                            owner.owner.recordTimeoutTimer = timer;
                            WLogger.i("FaceDetect", "start counting:" + owner.owner.recordTimeout);
                        }
                    } else if (nextType == 1) {
                        owner.owner.process.goToNext();
                    }
                } else if (actionCode == -4) {
                    str = "Act failed: " + actionCode + ",fl_act_light_not_right";
                    WLogger.w("FaceDetect", str);
                } else if (actionCode == -5) {
                    str = "Act failed: " + actionCode + ",fl_act_screen_shaking";
                    WLogger.w("FaceDetect", str);
                } else if (actionCode == -1 || actionCode == 0) {
                    return;
                } else {
                    str = "Act failed: " + actionCode;
                    WLogger.w("FaceDetect", str);
                }
            }
        }
    }
}
