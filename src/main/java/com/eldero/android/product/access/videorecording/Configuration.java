package com.eldero.android.product.access.videorecording;

/**
 * These values are degrees, matching the sensor orientation angle.
 */
public class Configuration {
    /** Sensor position is unspecified. */
    public static final int SENSOR_POSITION_UNSPECIFIED = -1;

    /** Sensor is on the left of the screen in its natural orientation. */
    public static final int SENSOR_POSITION_LEFT = 0;

    /** Sensor is on the top of the screen in its natural orientation. */
    public static final int SENSOR_POSITION_UP = 90;

    /** Sensor is on the right of the screen in its natural orientation. */
    public static final int SENSOR_POSITION_RIGHT = 180;

    /** Sensor is on the bottom of the screen in its natural orientation. */
    public static final int SENSOR_POSITION_UP_SIDE_DOWN = 270;
}
