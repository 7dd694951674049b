/*
 * Casts an action task's successful result to YTActRefData and passes it to the best image holder
 * supplied at construction.
 */
package app.liveness.face;

import com.tencent.cloud.huiyansdkface.facelight.ui.detect.BestImageReceiver;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.youtu.ytposedetect.data.YTActRefData;
import result.BestImageCallback;
import task.TaskRunner.ActionCallback;

/** Forwards action reflect data to the best image callback. */
public final class PoseResultCallback implements ActionCallback {
    public final BestImageCallback holder;

    public PoseResultCallback(BestImageReceiver holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object match) {
        // A result of another type throws ClassCastException here, while null passes through to
        // the holder.
        YTActRefData data = (YTActRefData) match;
        WLogger.i("FaceDetect", "pushBackupData success,get bestImages!");
        holder.onBestImages(data);
    }
}
