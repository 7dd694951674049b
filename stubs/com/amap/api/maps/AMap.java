// Stand-in for the AMap 3D SDK's AMap (see MapView): the camera (target, zoom), the markers and the
// listeners the app sets; calculateZoomToSpanLevel fits two points into the view by Web Mercator.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Pair;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Zoom levels of the SDK. */
    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;
    /** Width of the world at zoom 0, in dp (one tile). */
    private static final double TILE = 256;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private OnMapLoadedListener loadedListener;
    private OnMarkerClickListener markerClickListener;
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view::invalidate);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        // Returns every added marker, on screen or not, unlike AMap, which gives only those in the
        // visible area.
        return new ArrayList<>(markers);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
        view.invalidate();
    }

    /**
     * The zoom at which both points fit in the view less the padding (pixels), and the point
     * between them; null points leave the camera as it is.
     */
    public Pair<Float, LatLng> calculateZoomToSpanLevel(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom,
                                                        LatLng point1, LatLng point2) {
        if (point1 == null || point2 == null) {
            return Pair.create(zoom, target);
        }
        double density = view.getResources().getDisplayMetrics().density;
        double width = Math.max(1, view.getWidth() - paddingLeft - paddingRight) / density;
        double height = Math.max(1, view.getHeight() - paddingTop - paddingBottom) / density;
        double dx = Math.abs(x(point1.longitude) - x(point2.longitude)) * TILE;
        double dy = Math.abs(y(point1.latitude) - y(point2.latitude)) * TILE;
        double fit = Math.min(dx == 0 ? MAX_ZOOM : log2(width / dx), dy == 0 ? MAX_ZOOM : log2(height / dy));
        double centerY = (y(point1.latitude) + y(point2.latitude)) / 2;
        LatLng center = new LatLng(latitude(centerY), (point1.longitude + point2.longitude) / 2);
        return Pair.create((float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, fit)), center);
    }

    /** Where a point is shown in the view, in pixels. */
    float[] toScreen(LatLng point) {
        double scale = TILE * Math.pow(2, zoom) * view.getResources().getDisplayMetrics().density;
        return new float[]{(float) (view.getWidth() / 2.0 + (x(point.longitude) - x(target.longitude)) * scale),
                (float) (view.getHeight() / 2.0 + (y(point.latitude) - y(target.latitude)) * scale)};
    }

    void onLoaded() {
        if (loadedListener != null) {
            loadedListener.onMapLoaded();
        }
    }

    void clear() {
        markers.clear();
    }

    void draw(Canvas canvas) {
        for (Marker marker : markers) {
            Bitmap icon = marker.getBitmap();
            if (icon == null) continue;
            float[] p = toScreen(marker.getPosition());
            canvas.drawBitmap(icon, p[0] - icon.getWidth() * marker.getAnchorU(), p[1] - icon.getHeight() * marker.getAnchorV(), null);
        }
    }

    /** The marker on top at the view's point, to the click listener. */
    void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Bitmap icon = marker.getBitmap();
            if (icon == null) continue;
            float[] p = toScreen(marker.getPosition());
            float left = p[0] - icon.getWidth() * marker.getAnchorU(), top = p[1] - icon.getHeight() * marker.getAnchorV();
            if (x >= left && x <= left + icon.getWidth() && y >= top && y <= top + icon.getHeight()) {
                if (markerClickListener != null) {
                    // The listener's return value is ignored here, unlike AMap, where it tells
                    // whether the click was consumed.
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
