/*
 * Records the camera's preview and video setup on top of the legacy android.hardware.Camera API.
 * initializeCamera must run first: it starts a background HandlerThread, finds the front and back
 * camera ids and sets currentCameraId, which every open uses. The public open, close and switch
 * methods only post work to backgroundHandler. There the camera is opened and its video and
 * preview sizes are chosen from the camcorder profile, and follow-up tasks are posted to uiHandler
 * on the main looper. The preview is started only from the SurfaceHolder callbacks, and only once
 * both a surface and an open camera exist.
 */
package com.eldero.android.product.access.videorecording;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import callback.CallbackRunnable;
import cn.jzvd.k_2;

import com.eldero.android.jssdk.intent.DispatchRunnable;
import com.eldero.android.product.access.videorecording.view.AutoFitSurfaceView;

import java.util.List;
import java.util.Objects;

import support.LogoutUiRunnable;

/**
 * Passed as the second argument of each AutoFitSurfaceView built in notifyOpened; its surface
 * callbacks below are the only place the preview is started.
 */
public class CameraUtils implements SurfaceHolder.Callback {

    /**
     * Set in initializeCamera and cleared in releaseCameraManager; notifyOpened and startPreview
     * both read it.
     */
    private Context context;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    /**
     * Bound to the main looper in the constructor, so anything posted to it runs on the UI thread;
     * unlike backgroundHandler it is never cleared.
     */
    private Handler uiHandler;
    private boolean useFront = true;
    private Camera mCamera;
    /**
     * mVideoSize and previewSize are both chosen in prepareCameraOutputs during an open, and stay
     * null until an open gets that far.
     */
    private Size mVideoSize;
    private Size previewSize;
    /**
     * The latest surface seen by surfaceCreated or surfaceChanged; MediaRecorderUtils passes it to
     * the recorder as its preview display.
     */
    private Surface mSurface;
    private onCameraListener onCameraListener;


    /**
     * Null until initializeCamera runs, and still null afterwards when no camera faces the
     * requested way; Camera.open then throws inside doOpenCamera's try and the open is reported as
     * failed.
     */
    private Integer currentCameraId = null;
    private int faceFrontCameraOrientation;
    private int faceBackCameraOrientation;
    /**
     * If several cameras face the same way, the scan in initializeCamera keeps the id and
     * orientation of the last one.
     */
    private Integer faceFrontCameraId = null;
    private Integer faceBackCameraId = null;

    public CameraUtils() {
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * These static methods forward to the private steps, so that code outside the class that holds
     * an instance, such as the tasks posted to the handlers, can run them.
     */
    public static void releasePreviewTask(CameraUtils utils) {
        utils.releasePreview();
    }

    public static void notifyCameraOpened(CameraUtils utils, boolean success) {
        utils.notifyOpened(success);
    }

    public static void notifyCameraClosed(CameraUtils utils) {
        utils.notifyClosed();
    }

    public static void openCameraTask(CameraUtils utils) {
        utils.doOpenCamera();
    }

    public static void closeCameraTask(CameraUtils utils) {
        utils.doCloseCamera();
    }

    public static void switchCameraTask(CameraUtils utils) {
        utils.doSwitchCamera();
    }

    public void setUseFront(boolean useFront) {
        this.useFront = useFront;
    }

    public void initializeCamera(Context context) {
        initializeCamera(context, true);
    }

    /**
     * Starts the background thread before anything else, so it must run before openCamera,
     * closeCamera or switchCamera, which all post to backgroundHandler. Calling it again starts
     * another thread and replaces the handler.
     */
    public void initializeCamera(Context context, boolean useFront) {
        this.context = context;
        this.useFront = useFront;
        startBackgroundThread();
        int cameraCount = Camera.getNumberOfCameras();
        for (int cameraId = 0; cameraId < cameraCount; cameraId++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                faceBackCameraId = cameraId;
                faceBackCameraOrientation = cameraInfo.orientation;
            } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                faceFrontCameraId = cameraId;
                faceFrontCameraOrientation = cameraInfo.orientation;
            }
        }
        currentCameraId = useFront ? faceFrontCameraId : faceBackCameraId;
    }

    /**
     * Tries 1080p, then 720p, then QUALITY_HIGH for this camera id; only the frame width and
     * height of the result are used, as the target size in prepareCameraOutputs.
     */
    private CamcorderProfile getCamcorderProfile(int cameraId) {
        CamcorderProfile profile = null;
        if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_1080P)) {
            profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_1080P);
        } else if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)) {
            profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_720P);
        } else {
            profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
        }
        return profile;
    }


    private void releasePreview() {
        onCameraListener.releaseCameraPreview();
    }

    /**
     * Runs on the background thread. An exception while opening or while choosing sizes sets
     * success to false. The result is posted to uiHandler only when a listener is set, so with no
     * listener nothing is reported.
     */
    private void doOpenCamera() {
        boolean success = true;
        try {
            mCamera = Camera.open(currentCameraId);
            prepareCameraOutputs();
        } catch (Exception e) {
            success = false;
        }
        if (onCameraListener != null) {
            uiHandler.post(new DispatchRunnable(this, 1, success));
        }
    }

    /**
     * On success the listener gets previewSize and a new AutoFitSurfaceView built with this
     * object; on failure it gets only onCameraOpenFail.
     */
    private void notifyOpened(boolean success) {
        if (success) {
            onCameraListener.onCameraOpened(previewSize, new AutoFitSurfaceView(context, this));
        } else {
            onCameraListener.onCameraOpenFail();
        }
    }

    /**
     * Does nothing when no camera is open, so in that case no close task is posted either.
     */
    private void doCloseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
            if (onCameraListener != null) {
                uiHandler.post(new CallbackRunnable(5, this));
            }
        }
    }

    private void notifyClosed() {
        onCameraListener.onCameraClosed(currentCameraId);
    }

    /**
     * Only posts the close to the background thread and returns at once; backgroundHandler must
     * exist, so initializeCamera has to come first.
     */
    public void closeCamera() {
        backgroundHandler.post(new LogoutUiRunnable(4, this));
    }

    /**
     * Asynchronous like closeCamera: mCamera is set later on the background thread, so getCamera
     * may still return null right after this call.
     */
    public void openCamera() {
        backgroundHandler.post(new k_2(5, this));
    }

    /**
     * Runs on the background thread. It releases the current camera, then calls openCamera, which
     * queues the open behind this task. The release is therefore done before the camera named by
     * the already updated currentCameraId is opened.
     */
    private void doSwitchCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
            if (onCameraListener != null) {
                uiHandler.post(new CameraActionTask(this, 0));
            }
        }
        openCamera();
    }

    /**
     * The id is changed on the caller's thread before the task is posted, so the reopen picks up
     * the new camera. If currentCameraId equals the front id, the result is the back id; otherwise
     * it is the front id.
     */
    public void switchCamera() {
        currentCameraId = Objects.equals(currentCameraId, faceFrontCameraId) ? faceBackCameraId : faceFrontCameraId;
        backgroundHandler.post(new CameraActionTask(this, 1));
    }


    /**
     * First picks the video size closest in ratio to the profile's frame size, using the preview
     * sizes when the video size list is null or empty. It then picks the preview size closest in
     * ratio to that video size, so preview and recording match as nearly as the lists allow.
     */
    private void prepareCameraOutputs() {
        CamcorderProfile profile = getCamcorderProfile(currentCameraId);
        List<Size> previewList = Size.fromList(mCamera.getParameters().getSupportedPreviewSizes());
        List<Size> supportedVideoSizes = Size.fromList(mCamera.getParameters().getSupportedVideoSizes());
        mVideoSize = getSizeWithClosestRatio((supportedVideoSizes == null || supportedVideoSizes.isEmpty()) ? previewList : supportedVideoSizes, profile.videoFrameWidth, profile.videoFrameHeight);
        previewSize = getSizeWithClosestRatio(previewList, mVideoSize.getWidth(), mVideoSize.getHeight());

    }

    /**
     * Only sizes at least as wide or at least as tall as the target are candidates, and an exact
     * match is returned at once; otherwise the candidate with the smallest ratio gap wins. With no
     * candidate, the second loop takes the size whose height is nearest the target height. A null
     * list and an empty list both give null.
     */
    public Size getSizeWithClosestRatio(List<Size> sizes, int width, int height) {
        if (sizes == null) return null;
        // Worked example: width 1920 and height 1080 give 1920/1080, about 1.78. Candidates are
        // swapped to portrait (h greater than or equal to w), so the target ratio is normalized
        // the same way whatever orientation the caller passes.
        double aspectRatio = (double) Math.max(width, height) / Math.min(width, height);
        // Starting at 100 lets the first candidate win unless its ratio differs from the target by
        // 100 or more.
        double minGap = 100;
        // Also reused by the fallback loop: when no candidate was taken it is still
        // Double.MAX_VALUE, so the first size there wins until a nearer height turns up.
        double minSize = Double.MAX_VALUE;
        Size optimalSize = null;
        for (Size size : sizes) {
            // Example with target 1920x1080: 1280x720 is skipped as smaller in both sides.
            // 2048x1536 gives about 1.33, a gap of about 0.44. 1920x1088 gives 1920/1088, about
            // 1.76, a gap of about 0.01, so 1920x1088 is returned.
            if (size.getWidth() >= width || size.getHeight() >= height) {
                if (size.getWidth() == width && size.getHeight() == height) {
                    return size;
                }

                int w = size.getWidth(), h = size.getHeight();
                if (w > h) {
                    w = size.getHeight();
                    h = size.getWidth();
                }

                double ratio = Math.abs((double) h / w - aspectRatio);
                if (ratio < minGap || (ratio == minGap && Math.abs(h - height) < minSize)) {
                    minGap = ratio;
                    // A strictly better ratio always wins; an equal ratio wins only with a closer
                    // height.
                    minSize = Math.abs(h - height);
                    optimalSize = size;
                }
            }
        }
        // Example: with only 1280x720 and 640x480 against 1920x1080, no size passed the first
        // filter. The height gaps are 360 and 600, so 1280x720 is returned; on equal gaps the
        // earlier size stays.
        if (optimalSize == null) {
            for (Size size : sizes) {
                if (Math.abs(size.getHeight() - height) < minSize) {
                    minSize = Math.abs(size.getHeight() - height);
                    optimalSize = size;
                }
            }
        }
        return optimalSize;
    }

    /**
     * Makes a new thread and handler on every call; getBackgroundHandler calls it again after
     * stopBackgroundThread has cleared them.
     */
    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("cameraManager", Process.THREAD_PRIORITY_BACKGROUND);
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * quitSafely lets messages that are already due run before the looper stops, and join waits
     * for the thread to end. An interrupt while waiting is swallowed, and both fields are cleared
     * either way.
     */
    private void stopBackgroundThread() {
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
        } catch (InterruptedException e) {
        } finally {
            backgroundThread = null;
            backgroundHandler = null;
        }
    }


    /**
     * Clears the context and blocks until the background thread has finished its due tasks; a
     * later getBackgroundHandler call starts a new thread.
     */
    public void releaseCameraManager() {
        this.context = null;
        stopBackgroundThread();
    }

    public Camera getCamera() {
        return mCamera;
    }

    /**
     * Returns 0 both when no camera is open and when the camera has no zoom.
     */
    public int getMaxZoom() {
        if (mCamera != null) {
            if (mCamera.getParameters().isZoomSupported()) {
                return mCamera.getParameters().getMaxZoom();
            }
        }
        return 0;
    }

    /**
     * Changes zoom by reading, editing and writing back the whole parameter set; the value is not
     * checked against the 0 to getMaxZoom range here, and nothing happens when no camera is open.
     */
    public void setCameraZoom(int zoom) {
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            params.setZoom(zoom);
            mCamera.setParameters(params);
        }
    }

    public void setCameraListener(onCameraListener onCameraListener) {
        this.onCameraListener = onCameraListener;
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    /**
     * Restarts the background thread when it was stopped or never started, so MediaRecorderUtils
     * can post through it even after releaseCameraManager.
     */
    public Handler getBackgroundHandler() {
        if (this.backgroundHandler == null)
            startBackgroundThread();
        return this.backgroundHandler;
    }

    public Size getVideoSize() {
        return mVideoSize;
    }


    public Surface getSurface() {
        return mSurface;
    }

    public Integer getCurrentCameraId() {
        return currentCameraId;
    }

    /**
     * Maps 0, 90, 180 and 270 to 90, 0, 270 and 180, and counts any other value as 0. The front
     * camera adds that to its sensor orientation and the back camera subtracts it, with +360
     * keeping the sum non-negative before % 360. Example: 90 maps to 0, so a back sensor of 90
     * returns 90; 0 maps to 90, so a front sensor of 270 returns (270 + 360 + 90) % 360 = 0.
     */
    public int getVideoOrientation(int deviceOrientation) {
        int videoOrientation = 0;
        switch (deviceOrientation) {
            case 0:
                videoOrientation = 90;
                break;
            case 90:
                //do nothing
                break;
            case 180:
                videoOrientation = 270;
                break;
            case 270:
                videoOrientation = 180;
                break;
        }


        return currentCameraId.equals(faceFrontCameraId) ? (faceFrontCameraOrientation + 360 + videoOrientation) % 360 : (faceBackCameraOrientation + 360 - videoOrientation) % 360;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        if (surfaceHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }
        mSurface = surfaceHolder.getSurface();
        if (mCamera == null) {
            return;
        }

        // stop preview before making changes
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }
        startPreview(surfaceHolder);
    }


    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        if (surfaceHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }
        mSurface = surfaceHolder.getSurface();
        if (mCamera == null) {
            return;
        }

        // stop preview before making changes
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }
        startPreview(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {

    }

    /**
     * Reads mCamera and previewSize, which the background open set, and needs a non-null context
     * to read the display rotation. Exceptions from the focus step onward are swallowed, so a
     * failed setup leaves no preview and reports nothing.
     */
    private void startPreview(SurfaceHolder surfaceHolder) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(currentCameraId, info);

        int rotation;
        int orientation;
        Camera.Parameters parameters = mCamera.getParameters();
        orientation = info.orientation;
        try {

            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            // Checked after AUTO, so continuous video focus overrides it when the camera supports
            // both modes.
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            switch (((WindowManager) context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    rotation = 0;
                    break;
                case Surface.ROTATION_90:
                    rotation = 90;
                    break;
                case Surface.ROTATION_180:
                    rotation = 180;
                    break;
                case Surface.ROTATION_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
                    break;
            }

            //计算预览显示方向，前置摄像头需考虑镜像
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation = (orientation + rotation) % 360;
                orientation = (360 - rotation) % 360;
            } else {
                rotation = (orientation - rotation + 360) % 360;
                orientation = rotation;
            }
            mCamera.setDisplayOrientation(orientation);
            //是否支持视频防抖
            if (parameters.isVideoStabilizationSupported()) {
                parameters.setVideoStabilization(true);
            }
            // previewSize was chosen from the camera's own supported preview sizes in
            // prepareCameraOutputs, so the size set here is one the camera lists.
            parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
            mCamera.setParameters(parameters);
            // The parameters are applied before the display is attached and the preview starts, so
            // the first frames already use the new size and focus mode.
            mCamera.setPreviewDisplay(surfaceHolder);
            mCamera.startPreview();
        } catch (Exception e) {

        }

    }
}
