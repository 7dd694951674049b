/*
 * Sets the session's process status to 6, which the log names OUTOFTIME, whenever this task runs.
 */
package app.liveness.face;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public final class OutOfTimeRunnable implements Runnable {
    public final DetectSession owner;

    public OutOfTimeRunnable(DetectSession owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WLogger.d("FaceDetect", "finish report out of time, set current Status OUTOFTIME");
        owner.process.setCurrentStatus(6);
    }
}
