/*
 * Runnable dispatching on a kind fixed at construction: kind 5 reports a closed camera to the
 * CameraUtils target, kind 6 a started recording to the MediaRecorderUtils target.
 */
package callback;

import com.eldero.android.product.access.videorecording.CameraUtils;
import com.eldero.android.product.access.videorecording.MediaRecorderUtils;

/**
 * 描述 : 按 kind 分派的 Runnable（短名），在主线程通知相机/录像的监听者。5：相机已关闭；6：录像已开始。
 */
public final class CallbackRunnable implements Runnable {

    private final int kind;
    private final Object target;

    public CallbackRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // The target is cast to the type the kind implies, so a mismatched pair fails with
        // ClassCastException when run, and an unknown kind throws.
        switch (kind) {
            case 5:
                CameraUtils.notifyCameraClosed((CameraUtils) target);
                break;
            case 6:
                MediaRecorderUtils.notifyRecordStarted((MediaRecorderUtils) target);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
