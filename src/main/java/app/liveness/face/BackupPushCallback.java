/*
 * Handles the frame images returned by a background task. The images are stored on the b_2
 * instance reached through the listener. Then either a second background fetch of
 * action-reflection data starts, or, when no images came back, the session's saved backup frame is
 * pushed instead.
 */
package app.liveness.face;

import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.cloud.huiyansdkface.facelight.ui.flow.a0_2;
import com.tencent.cloud.huiyansdkface.facelight.ui.flow.b0_2;
import com.tencent.cloud.huiyansdkface.facelight.ui.flow.b_2;
import com.tencent.cloud.huiyansdkface.facelight.ui.flow.z_2;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import listeners.ActionListener;
import tasks.TaskRunner;
import tracking.FaceFrameData;

public final class BackupPushCallback implements TaskRunner.ActionCallback<byte[][]> {
    public final ActionListener listener;

    public BackupPushCallback(a0_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(byte[][] backupImages) {
        WLogger.i("q", "pushBackupData success,get bestImages!");
        // The cast needs the listener to be an a0_2; the constructor only accepts that type, so it
        // holds.
        a0_2 holder = (a0_2) this.listener;
        WLogger.d("b", "onReceiveVideoDatas");
        b_2 fragment = holder.a;
        fragment.K0 = backupImages;
        // Null and an empty array are both treated as no images and take the backup path.
        if (backupImages != null && backupImages.length != 0) {
            WLogger.d("b", "list num: " + fragment.K0.length);
            Param.appendBestImgInfo("0");
            WLogger.i("b", "getActReflectData");
            b0_2 bestImageListener = new b0_2(fragment);
            WLogger.i("q", "getActReflectDataOnSubThread");
            TaskRunner.runAsync(new ActReflectFetcher(), new ActReflectCallback(bestImageListener));
        } else {
            WLogger.e("b", "videoDatas is null!need Push backup data!");
            DetectSession session = fragment.j;
            z_2 pushListener = new z_2(holder);
            WLogger.i("FaceDetect", "pushBackupData");
            FaceFrameData backupData = session.backupData;
            // With no backup frame saved, null is reported to the push listener at once on this
            // thread and no task starts.
            if (backupData == null) {
                WLogger.w("FaceDetect", "backupData is null,return!");
                pushListener.a(null);
            } else {
                TaskRunner.runAsync(new BackupPushTask(session, backupData), new BackupPushResultCallback(pushListener));
            }
        }
    }
}
