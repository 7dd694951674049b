/*
 * Records MP4 video with MediaRecorder from the camera that CameraUtils opens, once the audio,
 * camera and storage permissions are granted. init either requests the missing permissions or
 * builds and initializes the CameraUtils. onResume opens the camera, and initCamera must copy the
 * opened Camera before recording can be prepared. Start and stop requests are posted to the
 * CameraUtils background handler, follow-up tasks for the listener go to its UI handler, and
 * isVideoRecording blocks overlapping starts.
 */
package com.eldero.android.product.access.videorecording;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.core.widget.d_2;

import callback.CallbackRunnable;
import cn.jzvd.k_2;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import support.LogoutUiRunnable;
import androidx.core.app.ActivityCompat;

public class MediaRecorderUtils {
    private CameraUtils mCameraUtils;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private Activity activity;
    private File outputPath;
    /**
     * Request code passed to requestPermissions, for matching the permission result in the
     * activity.
     */
    public static final int REQUEST_PERMISSION_CODE = 0x11;
    private CameraVideoListener cameraVideoListener;
    /**
     * Handed to CameraUtils only in _init, so setCameraListener must be called before init for the
     * camera callbacks to reach it.
     */
    private onCameraListener onCameraListener;
    /**
     * Volatile because startVideoRecord writes it on the caller's thread and the recording steps
     * write it on the background thread.
     */
    private volatile boolean isVideoRecording = false;
    private boolean useFront = true;
    private Integer currentCameraId = null;

    /**
     * When any permission is missing only the request is made, and mCameraUtils stays null; since
     * _init is reached only from here, init has to be called again once the permissions are
     * granted.
     */
    public void init(Activity activity, boolean useFront) {
        this.activity = activity;
        this.useFront = useFront;
        List<String> permissions = checkPermissions(activity);
        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[]{}), REQUEST_PERMISSION_CODE);
        } else {
            _init();
        }
    }

    public void init(Activity activity) {
        init(activity, true);
    }

    private void _init() {
        mCameraUtils = new CameraUtils();
        mCameraUtils.setCameraListener(onCameraListener);
        mCameraUtils.initializeCamera(activity, useFront);
        this.currentCameraId = mCameraUtils.getCurrentCameraId();
    }

    private List<String> checkPermissions(Context context) {
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> permissions_undo = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions_undo.add(permission);
            }
        }
        return permissions_undo;
    }

    public File getOutputFile() {
        return outputPath;
    }

    /**
     * Copies the Camera that CameraUtils holds at this moment. Because opening is asynchronous,
     * call it after the open has finished, and again after a switch, which opens a new Camera
     * object.
     */
    public void initCamera() {
        mCamera = mCameraUtils.getCamera();
    }

    public void onPause() {
        mCameraUtils.closeCamera();
    }

    public void onResume() {
        mCameraUtils.openCamera();
    }

    /**
     * Stops the CameraUtils background thread after its due tasks have run.
     */
    public void onDestroy() {
        mCameraUtils.releaseCameraManager();
    }

    /**
     * CameraUtils changes its id synchronously before posting the reopen, so the id read here
     * already names the new camera.
     */
    public void switchCamera() {
        mCameraUtils.switchCamera();
        this.currentCameraId = mCameraUtils.getCurrentCameraId();
    }

    public Integer getCurrentCameraId() {
        return currentCameraId;
    }

    public void startVideoRecord() {
        // The flag is set here, before the background task runs, so a second quick call stops at this check.
        if (isVideoRecording) return;
        isVideoRecording = true;
        // The output file is chosen on the caller's thread before the task is posted, so
        // getOutputFile returns it at once.
        outputPath = CommonUtils.getOutputMediaFile(activity);
        mCameraUtils.getBackgroundHandler().post(new k_2(6, this));
    }

    public void stopVideoRecord() {
        // Posted to the same handler as the start, so a stop requested right after a start runs
        // after it.
        mCameraUtils.getBackgroundHandler().post(new d_2(3, this));
    }

    public void setCameraListener(onCameraListener onCameraListener) {
        this.onCameraListener = onCameraListener;
    }

    public void setCameraVideoListener(CameraVideoListener cameraVideoListener) {
        this.cameraVideoListener = cameraVideoListener;
    }

    /**
     * These static methods forward to the private recording steps so that code outside the class
     * holding an instance can run them.
     */
    public static void stopRecordingTask(MediaRecorderUtils dispatcher) {
        dispatcher.doStopRecording();
    }

    public static void notifyRecordStopped(MediaRecorderUtils dispatcher) {
        dispatcher.notifyStopped();
    }

    private void notifyStopped() {
        cameraVideoListener.onVideoRecordStop(outputPath);
    }

    /**
     * MediaRecorder.stop throws when no valid data was recorded, for example right after a start;
     * that is ignored. The flag is then cleared and the recorder released either way, and a task
     * is posted to the UI handler whenever a listener is set.
     */
    private void doStopRecording() {
        try {
            if (mMediaRecorder != null) mMediaRecorder.stop();
        } catch (Exception ignored) {
        }
        isVideoRecording = false;
        releaseVideoRecorder();
        if (cameraVideoListener != null) {
            mCameraUtils.getUiHandler().post(new LogoutUiRunnable(5, this));
        }
    }

    /**
     * The setters follow MediaRecorder's required order: camera and sources, then output format,
     * then encoders, bit rate, frame rate and size, then the output file, and prepare last.
     * Returns false when no camera was copied by initCamera, or when prepare fails with an
     * IOException.
     */
    private boolean prepareVideoRecorder() {
        if (mCamera == null) return false;
        try {

            mMediaRecorder = new MediaRecorder();
            // Locking first makes sure this process holds the camera; unlocking then lets
            // MediaRecorder take it over through setCamera.
            mCamera.lock();
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//录制的音频
            // 3 * 1024 * 1024 = 3,145,728 bits per second.
            mMediaRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setVideoFrameRate(30);

            Size videoSize = mCameraUtils.getVideoSize();
            // Uses the video size that CameraUtils chose during the open, so the recorder matches
            // the camera's supported sizes.
            mMediaRecorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());

            mMediaRecorder.setOutputFile(outputPath.getAbsolutePath());
            // A fixed 90 maps to 0 in getVideoOrientation, so the hint is simply the current
            // camera's sensor orientation, for example 90 for a back sensor at 90.
            mMediaRecorder.setOrientationHint(mCameraUtils.getVideoOrientation(90));
            mMediaRecorder.setPreviewDisplay(mCameraUtils.getSurface());
            mMediaRecorder.prepare();
            return true;
        } catch (IOException e) {
            releaseVideoRecorder();
            return false;
        }
    }

    /**
     * reset and release are both skipped when no recorder exists, and the field is nulled even if
     * they throw. The camera is then locked again so this process holds it for the preview after
     * MediaRecorder gives it up.
     */
    private void releaseVideoRecorder() {
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.reset();
                mMediaRecorder.release();
            }
        } catch (Exception ignored) {
        } finally {
            mMediaRecorder = null;
        }
        Log.e("recorder", "releaseVideoRecorder: " );
        try {
            mCamera.lock();
        } catch (Exception ignored) {
        }
    }

    public static void startRecordingTask(MediaRecorderUtils dispatcher) {
        dispatcher.doStartRecording();
    }

    /**
     * On failure it clears isVideoRecording, which startVideoRecord set early, so a later start is
     * not blocked by the check there.
     */
    private void doStartRecording() {
        if (prepareVideoRecorder()) {
            mMediaRecorder.start();
            isVideoRecording = true;
            if (cameraVideoListener != null) {
                mCameraUtils.getUiHandler().post(new CallbackRunnable(6, this));
            }
        } else {
            isVideoRecording = false;
        }
    }

    public static void notifyRecordStarted(MediaRecorderUtils dispatcher) {
        dispatcher.notifyStarted();
    }

    private void notifyStarted() {
        cameraVideoListener.onVideoRecordStart();
    }

}
