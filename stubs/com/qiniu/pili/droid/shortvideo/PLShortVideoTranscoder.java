// Stand-in for Qiniu PLDroidShortVideo (not served here): its transcoder runs on the SDK's native engine, which is not
// here, so a transcode answers failure through the listener (ERROR_NOT_AVAILABLE) and writes nothing.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTranscoder {

    /** The error code of a transcode that cannot run: no transcoding engine. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private final String srcFilePath;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        this.srcFilePath = srcFilePath;
    }

    /** Answers failure at once; returns false, as the SDK does for a transcode that does not start. */
    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        // Always fails here and writes nothing, unlike the SDK, which transcodes the source into
        // the destination file.
        android.util.Log.w("PLShortVideoTranscoder", "no transcoding engine, not transcoded: " + srcFilePath);
        listener.onSaveVideoFailed(ERROR_NOT_AVAILABLE);
        return false;
    }
}
