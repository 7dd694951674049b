package camera.v1;

import android.hardware.Camera;

import camera.config.ConfigOperator;

/**
 * set parameter to camera one.
 */
public interface ParaOperator extends ConfigOperator {

  /**
   * Only changes the given parameters; the caller applies them to the camera afterwards.
   */
  void applyTo(Camera.Parameters parameters);
}
