/*
 * Supplies one shared CameraLog.Delegate instance that overrides none of its members.
 */
package app.util;

import camera.log.CameraLog;

public final class DefaultHolder {

  public static final CameraLog.Delegate DEFAULT = new CameraLog.Delegate() {
  };
}
