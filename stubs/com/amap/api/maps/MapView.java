// Stand-in for the AMap 3D SDK's MapView (com.amap.api:3dmap serves it, but its map engine is native
// code that does not load on the JVM: its map never reports loaded and its onDestroy fails). A plain map
// view in its place: a flat background with the markers' icons drawn where the camera puts them (Web
// Mercator); it reports the map loaded once laid out, and a tap on a marker goes to the marker listener.
// The SDK's value classes (LatLng, MarkerOptions, BitmapDescriptor) are the real ones.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private boolean loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            MapsInitializer.initialize(context); // the SDK's icons (BitmapDescriptorFactory.fromView) are drawn in this context
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
        setWillNotDraw(false);
        setBackgroundColor(0xFFE8EEF2);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty here, so the map works with or without this call; the SDK's MapView needs onCreate to
     * create its map and the other lifecycle calls to run it.
     */
    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }

    public final void onDestroy() {
        map.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded && right > left && bottom > top) {
            loaded = true;
            post(map::onLoaded);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas);
    }

    /**
     * Only a release is handled, as a tap, so drags and pinches never move the camera, unlike the
     * SDK's map, which pans and zooms under gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.tap(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
