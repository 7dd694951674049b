/*
 * Shows a given blurred bitmap over a FaceRecordFragment's preview: it hands the bitmap to the
 * preview layout, then makes the blur image view visible.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class BlurImageRunnable implements Runnable {

    public final Bitmap blurBitmap;
    public final FaceRecordFragment owner;

    public BlurImageRunnable(FaceRecordFragment owner, Bitmap blurBitmap) {
        this.owner = owner;
        this.blurBitmap = blurBitmap;
    }

    @Override
    public void run() {
        FaceRecordFragment fragment = owner;
        fragment.previewLayout.setBlurImageView(blurBitmap);
        ImageView imageView = fragment.previewLayout.blurImageView;
        imageView.setVisibility(View.VISIBLE);
        // The background colour is drawn behind the bitmap, given in ARGB form with alpha 0x99.
        imageView.setBackgroundColor(0x99131314);
    }
}
