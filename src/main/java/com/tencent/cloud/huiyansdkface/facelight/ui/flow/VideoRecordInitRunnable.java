/*
 * Runs through a FaceRecordFragment's CameraListener. It shows the tip texts, optionally moves the
 * verify status to step 2, then decides whether to record video and sets WeMediaManager's output
 * path and frame cap. The cap comes from recordTime in milliseconds at 25 frames per second.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.record.WeMediaManager;

import java.io.File;

public final class VideoRecordInitRunnable implements Runnable {

    public final FaceRecordFragment.CameraListener listener;

    public VideoRecordInitRunnable(FaceRecordFragment.CameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // enterFindFace moves the status straight to step 2, which the log names FINDFACE.
        if (listener.owner.verifySettings.sdkParams.enterFindFace) {
            WLogger.i("b", "setCurrentStep(FaceVerifyStatus.Status.FINDFACE)");
            listener.owner.faceVerifyStatus.setCurrentStep(2);
        }
        listener.owner.tipText.setVisibility(View.VISIBLE);
        listener.owner.tipSubText.setVisibility(View.VISIBLE);

        FaceRecordFragment fragment = listener.owner;
        WLogger.d("b", "initWbVideoRecord");
        // Reset first, so a run without recordVideo leaves recording off.
        fragment.isRecordWbVideo = false;

        int maxFrameNum = 25;
        // 是否录制视频
        if (fragment.sdkConfig.recordVideo) {
            WLogger.d("b", "record wbVideo");
            fragment.isRecordWbVideo = true;
            // recordTime is a millisecond string. parseLong throws NumberFormatException if it is
            // not a whole number.
            long time = Long.parseLong(fragment.verifySettings.sdkParams.recordTime);
            WLogger.i("b", "record time=" + time);
            // 录制时长超过1秒时上传较长视频
            if (time > 1000) {
                WLogger.d("b", "upload longer wbVideo!");
                fragment.uploadLongerVideo = true;
            }
            // Frames equal seconds times 25, truncated. For example, 2000 ms gives 2.0 s and 50
            // frames, while 1500 ms gives 37.5, truncated to 37.
            float num = time / 1000.0f;
            maxFrameNum =
                    (int) (num * 25);
            WLogger.d("b", "num=" + num + ",maxFameNum=" + maxFrameNum);
        } else {
            WLogger.i("b", "not record wbVideo");
        }

        if (fragment.isRecordWbVideo) {
            // 初始化视频录制相关数据
            WeMediaManager videoManager = WeMediaManager.instance;
            Context context = fragment.appContext;
            Environment.getExternalStorageDirectory().getAbsolutePath();
            // files目录
            String basePath = androidx.activity.result.c_2.f(context.getApplicationContext().getFilesDir().getAbsolutePath())
                    .append(videoManager.videoDir).toString();
            WLogger.e("WeMediaManager", "init basePath=" + basePath);
            File file = new File(basePath);
            // mkdir creates only the last directory level. If it fails, the path and frame cap are
            // left as they were and only an error is logged.
            if (!file.exists() && !file.mkdir()) {
                WLogger.e("WeMediaManager", "init mkdir error");
            } else {
                // The file name uses the current time in milliseconds, for example
                // LIGHT_VID_<millis>.h264, so runs in different milliseconds get different files.
                videoManager.videoPath = androidx.activity.result.c_2.f(basePath).append(File.separator).append("LIGHT_VID_")
                        .append(System.currentTimeMillis()).append(".h264").toString();
                WLogger.i("WeMediaManager", "init mVideoPath=" + videoManager.videoPath);
                // 最大帧数比设定的录制最大帧数多一帧
                videoManager.maxFrameNum =
                        maxFrameNum + 1;
                // With 2000 ms of recording, the cap stored here is 50 + 1 = 51.
                WLogger.i("WeMediaManager", "init maxFrameNum=" + videoManager.maxFrameNum);
            }
        }
    }
}
