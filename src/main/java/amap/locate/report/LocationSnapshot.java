/*
 * Holds one position fix and measures the straight-line distance from it to another point with a
 * flat-earth approximation.
 */
package amap.locate.report;

/**
 * Position snapshot: time + lat/lng + accuracy + heading/speed.
 */
public class LocationSnapshot {
    public long time = 0;
    public double latitude = 0.0;
    public double longitude = 0.0;
    public double radius = 0.0;
    public float accuracy = 0.0f;
    public float speed = 0.0f;
    public float bearing = 0.0f;

    /**
     * Flat-earth distance (meters) between this position and another.
     */
    public final double distanceTo(GeoPoint other) {
        // A null point gives a distance of 0.
        if (other != null) {
            double lng = this.longitude;
            double lat = this.latitude;
            double oLng = other.longitude;
            double oLat = other.latitude;
            // Radius grows from 6356725 m at the poles to 6378137 m at the equator; at latitude 0
            // it is 6356725 + 21412.
            double earthRadius = 6356725.0 + 21412.0 * (90.0 - lat) / 90.0;
            double latRad = 0.01745329238474369 * lat;
            double lngRad = 0.01745329238474369 * lng;
            double oLatRad = 0.01745329238474369 * oLat;
            double oLngRad = 0.01745329238474369 * oLng;
            // East-west distance shrinks with cos of this point's latitude only; at the equator
            // one degree of longitude is about 111 km.
            double scale = Math.cos(3.1415927410125732 * lat / 180.0) * earthRadius;
            double dX = (oLngRad - lngRad) * scale;
            double dY = (oLatRad - latRad) * earthRadius;
            return Math.pow(dX * dX + dY * dY, 0.5);
        }
        return 0.0;
    }
}
