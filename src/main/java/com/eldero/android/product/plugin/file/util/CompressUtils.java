/*
 * Re-encodes a video at its own width and height and half its bitrate. The width, height and
 * bitrate are read with MediaMetadataRetriever and passed to PLShortVideoTranscoder, and progress
 * and completion go to the supplied listener.
 */
package com.eldero.android.product.plugin.file.util;

import android.app.Activity;
import android.media.MediaMetadataRetriever;

import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;

import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

/**
 * 描述 : 视频压缩：读出原视频的宽高和码率，交给七牛短视频 SDK 的转码器按原宽高、一半码率转码到 destPath，结果经 listener 回调。
 */
public class CompressUtils {

    private CompressUtils() {
    }

    public static void compressVideoResouce(Activity activity, String srcPath, String destPath, PLVideoSaveListener listener) {
        int width;
        int height;
        int bitrate;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(srcPath);
            // extractMetadata returns null for a missing key, and parseInt then throws, so an
            // unreadable value always ends in the catch below.
            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            bitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (RuntimeException e) {
            // 读不出视频信息（文件损坏或不是视频）：按转码失败处理
            listener.onSaveVideoFailed(PLShortVideoTranscoder.ERROR_NOT_AVAILABLE);
            return;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Integer halving: a 3,000,001 bps source is transcoded at 1,500,000 bps.
        new PLShortVideoTranscoder(activity, srcPath, destPath).transcode(width, height, bitrate / 2, listener);
    }
}
