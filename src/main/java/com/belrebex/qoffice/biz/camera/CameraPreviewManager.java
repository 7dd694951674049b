/*
 * Drives one android.hardware.Camera through a process-wide singleton. initializeCameraManager
 * must supply a Context before openCamera or a shot, because both build a view or a file from it.
 * openCamera picks the first camera facing mFacing, sets the preview size and flash, and hands
 * back a new SurfaceView whose callbacks start and stop the preview. takePictureWithWater grabs
 * one preview frame, converts it from NV21 to ARGB, rotates it, draws the watermark, writes the
 * JPEG and closes the camera before reporting. The facing and flash mode outlive a close, so the
 * next open reuses them.
 */
package com.belrebex.qoffice.biz.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belrebex.base.core.utils.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The watermark camera (android.hardware.Camera): opens the back or front camera into a
 * SurfaceView, keeps the flash mode, and takes a shot from the preview: the next preview frame,
 * turned upright, with the watermark drawn over its top or bottom, saved as a JPEG.
 */
@SuppressWarnings("deprecation")
public class CameraPreviewManager {

    /**
     * The flash choice, kept across opens and mapped to the Camera.Parameters flash mode of the
     * same name.
     */
    public enum Flashlight {
        ON, OFF, AUTO
    }

    public interface CameraListener {
        /**
         * The preview's surface and its size as shown (upright).
         */
        void onCameraOpened(SurfaceView surface, Size previewSize);

        void onCameraOpenFail();
    }

    public interface CameraCloseListener {
        void onCameraClosed();
    }

    private static CameraPreviewManager sInstance;

    private Context mContext;
    private Camera mCamera;
    /**
     * The open camera's sensor orientation in degrees (0, 90, 180 or 270). It sets the display
     * rotation and also turns saved frames upright.
     */
    private int mOrientation;
    /**
     * Which way the next openCamera looks; changeCamera flips it.
     */
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Flashlight mFlashlight = Flashlight.AUTO;

    /**
     * Synchronized so two threads asking at once share one instance; the instance's own methods
     * are not synchronized.
     */
    public static synchronized CameraPreviewManager getInstance() {
        if (sInstance == null) {
            sInstance = new CameraPreviewManager();
        }
        return sInstance;
    }

    public void initializeCameraManager(Context context) {
        mContext = context;
    }

    /**
     * Opens the camera facing the current way, with the preview size nearest to width x height.
     */
    public void openCamera(int width, int height, CameraListener listener) {
        // Only one camera is held at a time; an open camera is released first without notifying
        // anyone.
        if (mCamera != null) {
            closeCamera(null);
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        // The loop stops at the first match, so with two back cameras the lower id wins. info then
        // still holds that camera's data, which is used for the orientation below.
        for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                id = i;
            }
        }
        try {
            if (id < 0) {
                // A missing camera goes through the same catch as a failed open, so the listener
                // hears onCameraOpenFail in both cases.
                throw new RuntimeException("no camera facing " + mFacing);
            }
            mCamera = Camera.open(id);
            mOrientation = info.orientation;
            Camera.Parameters parameters = mCamera.getParameters();
            // Picks the supported preview size whose pixel count is nearest to the requested view
            // size.
            Camera.Size size = nearest(parameters.getSupportedPreviewSizes(), parameters.getPreviewSize(), width, height);
            parameters.setPreviewSize(size.width, size.height);
            mCamera.setParameters(parameters);
            // Front previews are mirrored, so their display rotation is the complement:
            // orientation 270 gives (360 - 270) % 360 = 90, and 0 gives 0 rather than 360.
            mCamera.setDisplayOrientation(mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - mOrientation) % 360 : mOrientation);
            // Applies the kept flash mode to the newly opened camera.
            setFlashlight(mFlashlight);
        } catch (RuntimeException e) {
            // Camera.open may have succeeded before a later step threw; the camera is released so
            // it is not left held.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            // The failure path returns before a SurfaceView is made, so onCameraOpened is never
            // called for it.
            listener.onCameraOpenFail();
            return;
        }
        // A new surface for every open. The preview only starts once the caller adds the surface
        // to a window and surfaceCreated fires.
        SurfaceView surface = new SurfaceView(mContext);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    if (mCamera != null) {
                        mCamera.setPreviewDisplay(holder);
                        mCamera.startPreview();
                    }
                } catch (IOException | RuntimeException e) {
                    // A preview that fails to start is reported through the failure callback, even
                    // though onCameraOpened has already been called by then.
                    listener.onCameraOpenFail();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mCamera != null) {
                    // Stops the preview but keeps the camera open; only closeCamera releases it.
                    mCamera.stopPreview();
                }
            }
        });
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        // At 90 or 270 degrees the sensor's landscape size is swapped for the upright view, so a
        // 1920x1080 preview is reported as 1080x1920.
        boolean upright = mOrientation % 180 != 0;
        listener.onCameraOpened(surface, new Size(upright ? size.height : size.width, upright ? size.width : size.height));
    }

    /**
     * Compares area only, not aspect ratio. Ties keep the earlier size, and the fallback (the
     * current preview size) stays unless a listed size is strictly nearer. For example, wanting
     * 1080x1920 (2073600 px) picks 1920x1080 over 1280x720. The products are taken as long so
     * large sizes cannot overflow int.
     */
    private static Camera.Size nearest(List<Camera.Size> sizes, Camera.Size fallback, int width, int height) {
        Camera.Size best = fallback;
        long want = (long) width * height;
        for (int i = 0; sizes != null && i < sizes.size(); i++) {
            Camera.Size s = sizes.get(i);
            if (Math.abs((long) s.width * s.height - want) < Math.abs((long) best.width * best.height - want)) {
                best = s;
            }
        }
        return best;
    }

    /**
     * The flash mode for this and later shots (where the camera has that mode).
     */
    public void setFlashlight(Flashlight flashlight) {
        // Stored before the null check, so a mode set while the camera is closed is applied by the
        // next openCamera.
        mFlashlight = flashlight;
        if (mCamera == null) {
            return;
        }
        String mode = flashlight == Flashlight.ON ? Camera.Parameters.FLASH_MODE_ON
                : flashlight == Flashlight.OFF ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_AUTO;
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // If the camera lacks this mode, or has no flash at all (a null list), its current flash
        // mode stays as it is, while mFlashlight still holds the request.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    public void autoFocus() {
        if (mCamera != null) {
            try {
                // The focus result is ignored; the empty callback only starts a focus pass.
                mCamera.autoFocus((success, camera) -> {
                });
            } catch (RuntimeException ignored) {
                // the preview is not running
            }
        }
    }

    /**
     * Takes the next preview frame with the watermark (position 0: at the top, else the bottom)
     * into filepath (empty: a file in the cache), closes the camera, then tells the callback.
     */
    public void takePictureWithWater(Bitmap water, int position, String filepath, OnCaptureCallback callback,
                                     CameraCloseListener closeListener) {
        // With no open camera the callback fails at once, and closeListener is not called.
        if (mCamera == null) {
            callback.onCapture(false, null, 0, 0);
            return;
        }
        // Read now, while the camera is open, because this size is needed to decode the frame that
        // arrives later.
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        int rotation = mOrientation; // for a front camera too: (360 - orientation) is for its mirrored preview
        // One-shot: the camera delivers the next preview frame once and then drops the callback,
        // so a shot needs the preview to be running.
        mCamera.setOneShotPreviewCallback((data, camera) -> {
            // An empty or null filepath writes into the cache directory, under a name built from
            // the current time in milliseconds.
            File file = TextUtils.isEmpty(filepath) ? new File(mContext.getCacheDir(), "water_" + System.currentTimeMillis() + ".jpg")
                    : new File(filepath);
            Bitmap photo = null;
            try {
                photo = upright(nv21ToBitmap(data, size.width, size.height), rotation);
                if (water != null) {
                    Canvas canvas = new Canvas(photo);
                    // Shrinks the watermark to fit the photo's width but never enlarges it: a 1440
                    // px wide mark on a 1080 px wide photo is drawn at scale 0.75.
                    float scale = Math.min(1f, photo.getWidth() / (float) water.getWidth());
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    // For the bottom, the mark's scaled height is subtracted so its lower edge
                    // meets the photo's: a photo 1920 high and a mark 200 high at scale 0.75 give
                    // y = 1770.
                    matrix.postTranslate(0, position == 0 ? 0 : photo.getHeight() - water.getHeight() * scale);
                    canvas.drawBitmap(water, matrix, null);
                }
                // If a folder cannot be made, the stream below throws, and the catch turns that
                // into a failed capture.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } catch (IOException | RuntimeException e) {
                // Any failure to decode, draw or write makes the whole capture report failure.
                photo = null;
            }
            // The camera is closed whether or not the shot worked, and before the capture
            // callback, so closeListener always hears first.
            closeCamera(closeListener);
            if (photo == null) {
                callback.onCapture(false, null, 0, 0);
            } else {
                callback.onCapture(true, file.getPath(), photo.getWidth(), photo.getHeight());
            }
        });
    }

    /**
     * A preview frame (NV21: a row of Y per pixel, then interleaved V and U for each 2x2 block) as
     * an ARGB bitmap.
     */
    private static Bitmap nv21ToBitmap(byte[] data, int width, int height) {
        // NV21 needs width*height bytes of luma plus half as many bytes of chroma; a 640x480 frame
        // needs 460800 bytes.
        if (data == null || data.length < width * height * 3 / 2) {
            throw new IllegalArgumentException("not a frame of " + width + "x" + height);
        }
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = (data[y * width + x] & 0xFF) - 16;
                // Each 2x2 block shares one V,U pair. y >> 1 pairs up the rows and x & ~1 rounds x
                // down to the even index, so pixel x=3, y=5 reads chroma at width*height + 2*width
                // + 2.
                int uv = width * height + (y >> 1) * width + (x & ~1);
                int v = (data[uv] & 0xFF) - 128;
                int u = (data[uv + 1] & 0xFF) - 128;
                // BT.601 video-range conversion: Y is measured from 16 and scaled by 1.164, and
                // chroma is centred on 128. Y values below 16 count as black.
                float l = 1.164f * Math.max(luma, 0);
                int r = clamp(l + 1.596f * v);
                int g = clamp(l - 0.813f * v - 0.391f * u);
                int b = clamp(l + 2.018f * u);
                // Packs opaque alpha and the clamped red, green and blue channels in ARGB order.
                argb[y * width + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        // createBitmap from an int array gives an immutable bitmap. The copy is mutable, so the
        // watermark can be drawn on it with a Canvas.
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    private static int clamp(float value) {
        // The cast comes first, so fractions truncate toward zero: 255.9 gives 255 and -0.5 gives
        // 0.
        return Math.max(0, Math.min(255, (int) value));
    }

    private static Bitmap upright(Bitmap frame, int rotation) {
        if (rotation == 0) {
            return frame;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // A 90 or 270 degree turn swaps width and height. The result is copied as a mutable ARGB
        // bitmap so the Canvas can draw on it.
        return Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true).copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Turns the other camera on at the next openCamera.
     */
    public void changeCamera() {
        // Only flips the field; an open camera keeps facing its current way until openCamera runs
        // again.
        mFacing = mFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public void closeCamera(CameraCloseListener listener) {
        if (mCamera != null) {
            // Clears any preview callback before the camera is stopped and released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // The listener is told even when no camera was open.
        if (listener != null) {
            listener.onCameraClosed();
        }
    }

    public void releaseCameraManager() {
        closeCamera(null);
        // Drops the Context so this long-lived singleton no longer holds it;
        // initializeCameraManager must run again before the next open.
        mContext = null;
    }
}
