/*
 * Runnable dispatching on a kind fixed at construction: 5 opens the camera, 6 starts recording,
 * and 11 starts the record-video flow of a VideoPlugin target.
 */
package cn.jzvd;

import com.eldero.android.product.access.videorecording.CameraUtils;
import com.eldero.android.product.access.videorecording.MediaRecorderUtils;
import com.eldero.android.product.plugin.VideoPlugin;

/**
 * 描述 : 按 kind 分派的 Runnable（短名）。5：在相机线程打开相机；6：在相机线程开始录像；11：打开录像页（VideoPlugin）。
 */
public final class k_2 implements Runnable {

    private final int kind;
    private final Object target;

    public k_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Each kind casts target to its own type, so target must match kind; an unknown kind
        // throws only when the runnable runs.
        switch (kind) {
            case 5:
                CameraUtils.openCameraTask((CameraUtils) target);
                break;
            case 6:
                MediaRecorderUtils.startRecordingTask((MediaRecorderUtils) target);
                break;
            case 11:
                VideoPlugin.startRecordVideo((VideoPlugin) target);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
