package com.eldero.android.product.plugin.file.util;

import android.app.Activity;

import com.eldero.android.complat.JLog;

import videocompress.VideoSaveListener;

/**
 * 描述 : 视频压缩。应用里没有视频转码器，所以压缩不可用：以 ERROR_NOT_SUPPORTED 报告失败，调用方按失败处理。
 */
public class CompressUtils {

    /** 不支持压缩 */
    public static final int ERROR_NOT_SUPPORTED = -1;

    private CompressUtils() {
    }

    public static void compressVideoResouce(Activity activity, String srcPath, String destPath, VideoSaveListener listener) {
        JLog.e("CompressUtils", "video compression is not available: " + srcPath);
        activity.runOnUiThread(() -> listener.onSaveVideoFailed(ERROR_NOT_SUPPORTED));
    }
}
