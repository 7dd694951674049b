/*
 * Keeps one shared recorder that writes the microphone to AAC in an MPEG-4 file. The state lives
 * in two fields: recorder is non-null only while recording, and file is the target path for the
 * current or next recording. startRecord creates a name lazily, then configures, prepares and
 * starts the recorder. stopRecord releases it and, on success, hands the file over and picks a
 * fresh name. onCancelRecorder releases without handing the file over. There is one listener
 * field, and each set replaces the previous one.
 */
package com.eldero.android.product.utils;

import android.media.MediaRecorder;
import android.os.Environment;

import com.eldero.android.complat.JLog;
import com.eldero.android.complat.SDCardUtils;

import java.io.File;
import java.io.IOException;

/**
 * 描述 : 录音：用 MediaRecorder 录成 AAC（.m4a）文件，放在缓存的 Music 目录下；
 * 开始、结束（交出文件）、取消、失败经 OnRecorderListener 告知
 */
public class AudioRecord {

    private static final String TAG = "AudioRecord";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile AudioRecord instance;

    private OnRecorderListener listener;
    private MediaRecorder recorder;
    private File file;

    private AudioRecord() {
    }

    public static AudioRecord getInstance() {
        if (instance == null) {
            synchronized (AudioRecord.class) {
                if (instance == null) {
                    instance = new AudioRecord();
                }
            }
        }
        return instance;
    }

    public void setOnRecorderListener(OnRecorderListener listener) {
        this.listener = listener;
    }

    /**
     * 录音开关：start 为真时开始录音，为假时结束录音并把文件交给 onStopRecorder
     */
    public void OnRecorder(boolean start) {
        if (start) {
            startRecord();
        } else {
            stopRecord();
        }
    }

    private void startRecord() {
        // A start while already recording is ignored, and no callback fires.
        if (recorder != null) {
            return;
        }
        // A name is made only the first time. After a successful stop, stopRecord has already
        // prepared the next one.
        if (file == null) {
            createFileName(true);
        }
        // A new MediaRecorder is built for every recording, because a released one cannot be
        // reused.
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // Catches IOException from prepare and the runtime errors thrown by the setters or
            // start. recorder stays null, so the next start retries with the same file path.
            JLog.e(TAG, "start failed: " + e);
            mediaRecorder.release();
            if (listener != null) {
                listener.onFailureRecorder();
            }
            return;
        }
        // The recorder is published only after start succeeded, so stop and cancel never see a
        // half-configured one.
        recorder = mediaRecorder;
        if (listener != null) {
            listener.onStartRecorder();
        }
    }

    private void stopRecord() {
        // Stopping with nothing recording is silent, with no failure callback.
        if (recorder == null) {
            return;
        }
        boolean stopped = release(true);
        // The finished file is captured before createFileName replaces the field.
        File voiceFile = file;
        if (stopped && voiceFile != null && voiceFile.exists()) {
            // The finished file stays; the next recording gets a new one.
            createFileName(true);
            if (listener != null) {
                listener.onStopRecorder(voiceFile);
            }
        } else if (listener != null) {
            listener.onFailureRecorder();
        }
    }

    /**
     * 取消录音：停止录音（不交出文件）并告知 onCanceRecorderl
     */
    public void onCancelRecorder() {
        // Cancel reports onCanceRecorderl even when nothing was recording. It keeps the file
        // field, so the next recording writes to the same path.
        release(false);
        if (listener != null) {
            listener.onCanceRecorderl();
        }
    }

    /**
     * 为下一次录音准备新的文件名；keepOld 为假时先删掉当前文件（如取消的录音）
     */
    public void createFileName(boolean keepOld) {
        // Deletion happens only when keepOld is false and no recording is running. A failed delete
        // is only logged.
        if (!keepOld && file != null && recorder == null && file.exists() && !file.delete()) {
            JLog.e(TAG, "delete failed: " + file);
        }
        File dir = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_MUSIC));
        // Each name is voice_<current millis>.m4a inside the cache Music directory.
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
    }

    /** Stops (when asked) and releases the recorder; false when stopping failed, e.g. nothing was recorded yet. */
    private boolean release(boolean stop) {
        // The field is cleared before stopping, so the object reads as idle whatever stop does.
        MediaRecorder mediaRecorder = recorder;
        recorder = null;
        if (mediaRecorder == null) {
            return false;
        }
        // stop failures are logged only when stopping was asked for, which keeps a cancel quiet.
        boolean stopped = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
            if (stop) {
                JLog.e(TAG, "stop failed: " + e);
            }
        }
        // release runs on every path, whether stop succeeded or not.
        mediaRecorder.release();
        return stopped;
    }

    /**
     * 录音与放音的状态回调
     */
    public interface OnRecorderListener {
        void onStartRecorder();

        void onFailureRecorder();

        void onStopRecorder(File voiceFile);

        void onCanceRecorderl();

        /**
         * The player callbacks are never invoked by this class.
         */
        void onStartPlayer();

        void onFailurePlayer();

        void onFinishPlayer();

        void onStopPlayer();
    }
}
