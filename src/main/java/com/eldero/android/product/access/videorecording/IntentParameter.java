/*
 * Keys for the extras of the recording result intent, read back in MainActivity.
 */
package com.eldero.android.product.access.videorecording;

public interface IntentParameter {
    String VIDEO_PATH = "videoPath";
    String COVER_PATH = "coverPath";
    String DURATION = "duration";
    String VIDEO_SIZE = "videoSize";
    String VIDEO_WIDTH = "videoWidth";
    String VIDEO_HEIGHT = "videoHeight";
}
