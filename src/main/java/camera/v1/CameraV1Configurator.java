/*
 * Turns a ConfigSelection into camera settings for a Camera v1 device and reads the outcome back
 * into a CameraConfig. selectConfig picks values from device.features through the selector's
 * per-kind selectors. It applies them through a chain of ParaOperator objects, each writing to a
 * fresh Camera.Parameters copy, then sets zoom separately. Finally it calls fillConfig so the
 * returned config mirrors what the camera holds. When no selector is given or selection throws,
 * nothing is applied and the config is filled from the camera's current parameters.
 */
package camera.v1;

import android.hardware.Camera;

import com.tencent.cloud.huiyansdkface.wecamera.config.CameraConfig;
import com.tencent.cloud.huiyansdkface.wecamera.error.CameraException;

import java.util.List;

import camera.config.ConfigOperator;
import camera.config.ConfigSelection;
import camera.core.CameraConnector;
import camera.log.CameraLog;

public final class CameraV1Configurator {

  public final CameraConnector connector;
  public final CameraV1Device device;

  public CameraV1Configurator(CameraV1Connector connector, CameraV1Device device) {
    this.connector = connector;
    this.device = device;
  }

  /**
   * sync config from camera default config.
   */
  public static void fillConfig(CameraConfig config, Camera.Parameters parameters) {

    // getPreviewFpsRange writes the minimum and maximum into a caller-supplied two-slot array, so
    // the array must exist before the call.
    int[] fps = new int[2];
    parameters.getPreviewFpsRange(fps);
    com.tencent.cloud.huiyansdkface.wecamera.config.feature.a_2 previewFps =
        new com.tencent.cloud.huiyansdkface.wecamera.config.feature.a_2(
            fps[0],
            fps[1]);

    // Zoom is kept as a fraction of the maximum, or -1 when unsupported; e.g. getZoom 10 with
    // getMaxZoom 40 gives 0.25.
    float zoom = -1;
    if (parameters.isZoomSupported()) {
      zoom = (float) parameters.getZoom() / parameters.getMaxZoom();
    }

    config.a(parameters.getZoom());
    config.a.put(CameraConfig.TYPE.PREVIEW_SIZE,
        new com.tencent.cloud.huiyansdkface.wecamera.config.feature.b_2(
            parameters.getPreviewSize().width, parameters.getPreviewSize().height));
    config.a.put(CameraConfig.TYPE.PICTURE_SIZE,
        new com.tencent.cloud.huiyansdkface.wecamera.config.feature.b_2(
            parameters.getPictureSize().width, parameters.getPictureSize().height));

    String focusMode = parameters.getFocusMode();
    // getFlashMode returns null on a camera without flash support, so absent modes are left out
    // rather than stored as null.
    if (focusMode != null) {
      config.a.put(CameraConfig.TYPE.FOCUS_MODE, focusMode);
    }

    String flashMode = parameters.getFlashMode();
    if (flashMode != null) {
      config.a.put(CameraConfig.TYPE.FLASH_MODE, flashMode);
    }

    config.a(zoom);
    config.a.put(CameraConfig.TYPE.FPS, previewFps);
  }

  /**
   * change connector config.
   *
   * @return the new parameters with current config.
   */
  public CameraConfig selectConfig(ConfigSelection configSelector) {
    // Holds only the last failure from the operator loop, reported once after all operators have
    // run.
    Exception paraException = null;

    CameraConfig config = null;
    try {
      // Relies on device.features having been filled, as CameraV1Connector.getFeatures does; each
      // selector chooses from those supported lists, and a null choice leaves that kind unset.
      if (configSelector != null) {
        config = new CameraConfig();

        float zoom = -1;
        // Without zoom support the requested zoom is replaced by -1.
        if (device.features.zoomSupported) {
          zoom = configSelector.zoom;
        }

        config.a(zoom);

        // flash
        String flashMode;
        flashMode = configSelector.flashModeSelector.select(device.features.flashModes, device);
        if (flashMode != null) {
          config.a.put(CameraConfig.TYPE.FLASH_MODE, flashMode);
        }

        // focus mode
        String focusMode;
        focusMode = configSelector.focusModeSelector.select(device.features.focusModes, device);
        if (focusMode != null) {
          config.a.put(CameraConfig.TYPE.FOCUS_MODE, focusMode);
        }

        // photo size
        com.tencent.cloud.huiyansdkface.wecamera.config.feature.b_2 pictureSize;
        pictureSize = configSelector.pictureSizeSelector.select(device.features.pictureSizes, device);
        if (pictureSize != null) {
          config.a.put(CameraConfig.TYPE.PICTURE_SIZE, pictureSize);
        }

        // video size
        com.tencent.cloud.huiyansdkface.wecamera.config.feature.b_2 videoSize;
        videoSize = configSelector.videoSizeSelector.select(device.features.videoSizes, device);
        if (videoSize != null) {
          config.a.put(CameraConfig.TYPE.VIDEO_SIZE, videoSize);
        }

        //preview size
        com.tencent.cloud.huiyansdkface.wecamera.config.feature.b_2 previewSize;
        previewSize = configSelector.previewSizeSelector.select(device.features.previewSizes, device);
        if (previewSize != null) {
          config.a.put(CameraConfig.TYPE.PREVIEW_SIZE, previewSize);
        }

        // fps
        com.tencent.cloud.huiyansdkface.wecamera.config.feature.a_2 fps;
        fps = configSelector.fpsRangeSelector.select(device.features.fpsRanges, device);
        if (fps != null) {
          config.a.put(CameraConfig.TYPE.FPS, fps);
        }

        CameraLog.info("V1ConfigSelector", "get camera config:" + config.toString());
      }
    } catch (Exception e) {
      androidx.appcompat.widget.i_2.m0(new CameraException(21,
          "read parameter error", "type_device", e));
      config = null;
    }

    final Camera camera = device.camera;
    Camera.Parameters parameters = camera.getParameters();

    ///if config null, use default config
    if (config == null) {
      config = new CameraConfig();
      fillConfig(config, parameters);
      return config;
    }

    CameraLog.info("V1ConfigOperator", "start camera config.");
    // Built-in operators run first, in this order: focus, flash, preview size, picture size, fps.
    ParaOperatorList operators = new ParaOperatorList();
    operators.add(new FocusModeParaOperator(config));
    operators.add(new FlashModeParaOperator(config));
    operators.add(new PreviewSizeParaOperator(config));
    operators.add(new PictureSizeParaOperator(config));
    operators.add(new FpsParaOperator(config));

    // Extra operators from the selector run after the built-in ones, in reverse list order;
    // entries that are not ParaOperator are skipped, and an operator already present is not added
    // twice.
    if (configSelector != null && configSelector.operators != null && configSelector.operators.size() > 0) {
      List<ConfigOperator> paraOperatorArrayList = configSelector.operators;
      int size = paraOperatorArrayList.size();
      for (int i = size - 1; i >= 0; i--) {
        ConfigOperator paraOperator = paraOperatorArrayList.get(i);
        if (paraOperator instanceof ParaOperator) {
          operators.add((ParaOperator) paraOperator);
        }
      }
    }

    long start = System.currentTimeMillis();
    int failItem = -1;
    for (int i = 0; i < operators.operators.size(); i++) {
      // Each operator gets a freshly read copy and is committed on its own. An exception from
      // applyTo or setParameters drops only that operator's change, and the loop continues; e.g.
      // if index 2 fails, indices 3 and 4 still apply and failItem ends as 2 unless a later one
      // also fails.
      Camera.Parameters copyParams = camera.getParameters();
      try {
        operators.operators.get(i).applyTo(copyParams);
        camera.setParameters(copyParams);
      } catch (Exception t) {
        paraException = t;
        failItem = i;
      }
    }

    if (paraException != null) {
      androidx.appcompat.widget.i_2.m0(new CameraException(22,
          "set some parameter failed:" + failItem, "type_normal", paraException));
    }
    CameraLog.debug("V1ParasOperator", "set config success. use time:" + (System.currentTimeMillis() - start));

    Object zoomValue = config.a.get(CameraConfig.TYPE.ZOOM);
    float expectZoom = zoomValue == null ? -1 : (Float) zoomValue;
    // A negative value, such as the -1 used for unsupported zoom or a missing entry, skips the
    // zoom step.
    if (expectZoom >= 0) {
      // The stored zoom is already a fraction of max zoom in 0..1 and is used as the scale.
      float scale = expectZoom;
      CameraV1Connector v1Connector = (CameraV1Connector) connector;
      if (scale != -1) {
        Camera zoomCamera = v1Connector.device.camera;
        CameraLog.debug("V1ZoomOperator", "take scale:" + scale);
        try {
          Camera.Parameters zoomParams = zoomCamera.getParameters();
          if (!zoomParams.isZoomSupported()) {
            CameraLog.debug("V1ZoomOperator", "zoom unsupported");
          } else {
            // The fraction is clamped into 0..1 and truncated when scaled; e.g. scale 0.33 with
            // maxZoom 40 sets zoom 13, and scale 1.5 sets 40.
            int maxZoom = zoomParams.getMaxZoom();
            if (scale > 1) {
              scale = 1;
            }
            zoomParams.setZoom((int) (maxZoom * (scale < 0 ? 0 : scale)));
            zoomCamera.setParameters(zoomParams);
            CameraLog.debug("V1ZoomOperator", "take scale success.");
          }
        } catch (Exception e) {
          androidx.appcompat.widget.i_2.m0(new CameraException(63, "set zoom failed", "type_device", e));
        }
      }
    }

    //sync react new params
    fillConfig(config, device.camera.getParameters());
    // fillConfig has just refreshed the config, so its sizes, modes, fps and zoom are those the
    // camera reports after every change.
    return config;
  }
}
