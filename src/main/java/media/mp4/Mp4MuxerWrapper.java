/*
 * Starts the initial muxer, and if its start fails, stops it and retries once with a SystemMuxer.
 * That replacement then stays in place for later stop calls, and both methods lock on the wrapper.
 */
package media.mp4;

import android.media.MediaFormat;

import com.qiniu.pili.droid.shortvideo.muxer.FFMP4Muxer;

public final class Mp4MuxerWrapper {
    public Muxer muxer = new FFMP4Muxer();

    public final synchronized boolean start(String str, MediaFormat mediaFormat, MediaFormat mediaFormat2) {
        if (this.muxer.start(str, mediaFormat, mediaFormat2)) {
            return true;
        }
        com.qiniu.droid.shortvideo.m.b_2.g.d("MP4Muxer", "MP4Muxer start failed, will switch to System Muxer");
        this.muxer.stop();
        this.muxer = new SystemMuxer();
        return this.muxer.start(str, mediaFormat, mediaFormat2);
    }

    public final synchronized boolean stop() {
        return this.muxer.stop();
    }
}
