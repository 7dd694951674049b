/*
 * Applies a FaceRecordFragment's camera preview size to its PreviewFrameLayout: it stores the
 * height there and sets the aspect ratio to width over height.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import com.tencent.cloud.huiyansdkface.facelight.ui.widget.PreviewFrameLayout;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public final class PreviewSizeRunnable implements Runnable {

    public final FaceRecordFragment owner;

    public PreviewSizeRunnable(FaceRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PreviewFrameLayout owner1 = owner.previewLayout;
        int previewWidth = owner.previewWidth;
        int previewHeight = owner.previewHeight;
        owner1.previewHeight = previewHeight;
        // The cast to double keeps the fraction, so 640 by 480 gives 1.333 rather than integer 1.
        // A zero height would give infinity, or NaN if the width is also zero.
        double ratio = (double) previewWidth / previewHeight;
        WLogger.d("PreviewFrameLayout", "setPreviewSize ratio=" + ratio);
        owner1.setAspectRatio(ratio);
    }
}
