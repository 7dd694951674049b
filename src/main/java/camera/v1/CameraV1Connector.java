/*
 * Owns the opened Camera v1 device and answers questions about it. getFeatures reads the supported
 * sizes, modes, fps ranges and zoom flag into a CameraFeatures and stores it on the device, where
 * CameraV1Configurator.selectConfig expects to find it. getPreviewInfo derives preview size,
 * format and rotation from the current parameters and caches the result. close releases the camera
 * held in lock and drops the device.
 */
package camera.v1;

import android.hardware.Camera;

import com.tencent.cloud.huiyansdkface.wecamera.config.feature.CameraFacing;
import com.tencent.cloud.huiyansdkface.wecamera.error.CameraException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import camera.config.CameraFeatures;
import camera.core.CameraConnector;
import camera.log.CameraLog;
import camera.preview.PreviewInfo;
import camera.util.SizeConverter;

public final class CameraV1Connector implements CameraConnector<CameraV1Device> {

  private static final String TAG = "V1Connector";

  // guards the opened camera while it is being released
  public final CameraHandle lock = new CameraHandle();
  /**
   * display orientation in degrees, used to compute the preview rotation.
   */
  public int orientation;
  public CameraV1Device device;
  public volatile boolean closed = false;
  /**
   * Filled on the first getPreviewInfo call and returned unchanged by every later call, even if
   * preview parameters change.
   */
  public PreviewInfo cachedPreviewInfo;

  public void close() {
    // Release and clearing happen together under lock, so a stored camera is released once; the
    // device reference is cleared afterwards, outside the lock.
    synchronized (lock) {
      if (null != lock.camera) {
        CameraLog.debug(TAG, "close camera:" + lock.camera);
        lock.camera.release();
        lock.cameraInfo = null;
        lock.camera = null;
      }
    }
    device = null;
  }

  public CameraFeatures getFeatures() {
    CameraV1Device cameraDevice = device;
    // Without an opened device there is nothing to query, and null is returned.
    if (cameraDevice == null) {
      return null;
    }

    try {
      CameraFeatures features = new CameraFeatures();

      Camera.Parameters parameters = cameraDevice.camera.getParameters();

      List<Camera.Size> preSizeList = parameters.getSupportedPreviewSizes();
      List<Camera.Size> videoSizeList = parameters.getSupportedVideoSizes();
      List<Camera.Size> picSizeList = parameters.getSupportedPictureSizes();
      List<String> flashModes = parameters.getSupportedFlashModes();
      List<String> focusModes = parameters.getSupportedFocusModes();
      boolean zoomSupport = parameters.isZoomSupported();

      parameters.getPreferredPreviewSizeForVideo();
      List<int[]> previewFpsRange = parameters.getSupportedPreviewFpsRange();

      features.zoomSupported = zoomSupport;
      features.flashModes = flashModes;
      features.focusModes = focusModes;
      features.previewSizes = SizeConverter.convert(preSizeList);
      features.pictureSizes = SizeConverter.convert(picSizeList);
      features.videoSizes = SizeConverter.convert(videoSizeList);

      // A null fps list becomes an empty list, and entries that are null or shorter than two
      // values are skipped, so fpsRanges is never null on success.
      if (previewFpsRange == null) {
        features.fpsRanges = Collections.emptyList();
      } else {
        List<com.tencent.cloud.huiyansdkface.wecamera.config.feature.a_2> cameraFpsRangeList = new ArrayList<>();
        for (int[] range : previewFpsRange) {
          if (range == null || range.length < 2) {
            continue;
          }

          cameraFpsRangeList.add(
              new com.tencent.cloud.huiyansdkface.wecamera.config.feature.a_2(range[0], range[1]));
        }
        features.fpsRanges = cameraFpsRangeList;
      }
      // Stored on the device because selectConfig reads device.features.
      cameraDevice.features = features;

      CameraLog.debug("V1FeatureCollector", "get camera features success");
      return features;
    } catch (Throwable throwable) {
      androidx.appcompat.widget.i_2.m0(new CameraException(21, "get camera feature failed.",
          "type_fatal", throwable));
      return null;
    }
  }

  public PreviewInfo getPreviewInfo() {
    if (cachedPreviewInfo != null) {
      return cachedPreviewInfo;
    }

    PreviewInfo previewInfo = new PreviewInfo();

    // Needs an open device, since device is not null-checked here.
    Camera.Parameters parameters = device.camera.getParameters();
    Camera.Size size = parameters.getPreviewSize();
    int format = parameters.getPreviewFormat();

    previewInfo.size = new com.tencent.cloud.huiyansdkface.wecamera.config.feature.b_2(
        size.width,
        size.height);
    CameraFacing cameraFacing = device.facing;
    int sensorOrientation = device.orientation;
    int displayOrientation = orientation;
    previewInfo.cameraOrientation = sensorOrientation;
    previewInfo.displayOrientation = displayOrientation;
    // When cameraFacing.b() is true, the sum of sensor and display angles is mirrored, e.g. sensor
    // 270 and display 90 give 0; otherwise display is subtracted, e.g. sensor 90 and display 270
    // give 180.
    previewInfo.rotation =
        cameraFacing.b() ? (360 - (sensorOrientation + displayOrientation) % 360) % 360
            : (sensorOrientation - displayOrientation + 360) % 360;
    previewInfo.imageFormat = format;
    cachedPreviewInfo = previewInfo;
    return previewInfo;
  }
}
