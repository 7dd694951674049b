/*
 * One Runnable for two jobs picked by kind: 4 casts target to CameraUtils and calls
 * closeCameraTask, and 5 casts it to MediaRecorderUtils and calls notifyRecordStopped. The caller
 * must pair each kind with the matching target type, or run throws ClassCastException; any other
 * kind throws IllegalStateException at run time, not at construction.
 */
package support;

import com.eldero.android.product.access.videorecording.CameraUtils;
import com.eldero.android.product.access.videorecording.MediaRecorderUtils;

/**
 * 描述 : 按 kind 分派的 Runnable（短名）。4：在相机线程关闭相机；5：在主线程通知录像已停止。
 */
public final class LogoutUiRunnable implements Runnable {

    private final int kind;
    private final Object target;

    public LogoutUiRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                CameraUtils.closeCameraTask((CameraUtils) target);
                break;
            case 5:
                MediaRecorderUtils.notifyRecordStopped((MediaRecorderUtils) target);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
