/*
 * Runnable dispatching on a kind fixed at construction; kind 3 stops recording on the target,
 * which must be a MediaRecorderUtils.
 */
package androidx.core.widget;

import com.eldero.android.product.access.videorecording.MediaRecorderUtils;

/**
 * 描述 : 按 kind 分派的 Runnable（短名）。kind 3：在后台线程停止录像（MediaRecorderUtils.stopRecordingTask）。
 */
public final class d_2 implements Runnable {

    private final int kind;
    private final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 3) {
            MediaRecorderUtils.stopRecordingTask((MediaRecorderUtils) target);
        } else {
            // An unknown kind is only noticed when the runnable runs, not when it is built.
            throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
