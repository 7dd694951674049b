/*
 * Plain holder for one opened Camera v1: its facing, the sensor orientation used for preview
 * rotation, its id, the features collected by the connector and the Camera handle. toString omits
 * the features and the handle.
 */
package camera.v1;

import android.hardware.Camera;

import com.tencent.cloud.huiyansdkface.wecamera.config.feature.CameraFacing;

import camera.config.CameraFeatures;
import camera.core.CameraDevice;

/**
 * wrapper of camera v1
 */
public final class CameraV1Device implements CameraDevice {

    public CameraFacing facing;

    public int orientation;

    public int cameraId;

    public CameraFeatures features;

    public Camera camera;

    @Override
    public String toString() {
        return "CameraV1{mCameraFacing=" + facing
                + ", mOrientation=" + orientation
                + ", mCameraId=" + cameraId
                + '}';
    }
}
