/*
 * Callbacks that report when a recording starts and, with the written file, when it stops.
 */
package com.eldero.android.product.access.videorecording;

import java.io.File;

public interface CameraVideoListener {
    void onVideoRecordStart();
    void onVideoRecordStop(File outputFile);
}
