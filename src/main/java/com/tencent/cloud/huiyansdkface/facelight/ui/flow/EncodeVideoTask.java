/*
 * Feeds every YUV frame held by a FaceRecordFragment into its video encoder, then posts completion
 * to the UI thread. Frames are queued on the encoder, a latch wakes its consumer, and drain runs
 * after each frame. The fragment's encodedFrameCount tracks progress, and the elapsed time is
 * reported as an event once all frames are done.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import android.graphics.YuvImage;
import android.util.Log;

import com.tencent.cloud.huiyansdkface.normal.thread.ThreadOperate;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.record.VideoEncoder;

import config.RuntimeConfig;
import report.EventTracker;

import java.util.concurrent.CountDownLatch;

public final class EncodeVideoTask implements Runnable {
    public final FaceRecordFragment recordFragment;

    public EncodeVideoTask(FaceRecordFragment faceRecordFragment) {
        this.recordFragment = faceRecordFragment;
    }

    @Override
    public final void run() {
        int i = FaceRecordFragment.marker;
        WLogger.d("b", "start encode");
        FaceRecordFragment faceRecordFragment = this.recordFragment;
        faceRecordFragment.getClass();
        WLogger.i("b", "encodeVideo");
        long currentTimeMillis = System.currentTimeMillis();
        int i2 = RuntimeConfig.platformType;
        int i3 = faceRecordFragment.frameWidth;
        int i4 = faceRecordFragment.frameHeight;
        // Platform types 5 to 8 swap the dimensions; for example, a 640 by 480 frame is then built
        // 480 wide and 640 tall.
        if (i2 == 5 || i2 == 6 || i2 == 7 || i2 == 8) {
            int i5 = i4;
            i4 = i3;
            i3 = i5;
        }
        WLogger.d("b", "收到视频上传通知，每帧width：" + i3 + " 每帧height: " + i4);
        // Reset so the count covers only this pass; it rises once per frame whether or not the
        // frame was queued.
        faceRecordFragment.encodedFrameCount = 0;
        int i6 = 0;
        while (true) {
            byte[][] bArr = faceRecordFragment.yuvFrames;
            if (i6 < bArr.length) {
                YuvImage yuvImage = new YuvImage(bArr[i6], 17, i3, i4, null);
                VideoEncoder videoEncoder = faceRecordFragment.videoEncoder;
                // A frame is queued only when the encoder is started and has both a codec and a
                // writer; otherwise it is not queued.
                if (videoEncoder.started) {
                    if (videoEncoder.mediaCodec != null && videoEncoder.outputWriter != null) {
                        WLogger.d("VideoEncoder", "Queueing frame");
                        videoEncoder.frameQueue.add(yuvImage);
                        synchronized (videoEncoder.lock) {
                            CountDownLatch countDownLatch = videoEncoder.frameLatch;
                            // Counting down only while a count remains wakes a consumer waiting on
                            // the latch.
                            if (countDownLatch != null && countDownLatch.getCount() > 0) {
                                videoEncoder.frameLatch.countDown();
                            }
                        }
                    } else {
                        Log.d("VideoEncoder",
                                "Failed to queue frame. Encoding not started");
                    }
                }
                faceRecordFragment.videoEncoder.drain();
                faceRecordFragment.encodedFrameCount++;
                i6++;
            } else {
                WLogger.d("b", "encode finish");
                WLogger.d("b", "onEncodeFinish");
                FaceRecordFragment faceRecordFragment2 = this.recordFragment;
                faceRecordFragment2.getClass();
                WLogger.d("b", "checkEncodeFinished");
                // Completion reaches the fragment on the UI thread through EncodeTimeoutRunnable
                // with a false flag.
                ThreadOperate.runOnUiThread(new EncodeTimeoutRunnable(faceRecordFragment2, false));
                EventTracker instance = EventTracker.getInstance();
                String str =
                        (System.currentTimeMillis() - currentTimeMillis) + "ms";
                instance.getClass();
                EventTracker.report(null, "facepage_ytvideo_encoder_finish", str, null);
                return;
            }
        }
    }
}
