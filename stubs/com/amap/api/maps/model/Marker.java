// Stand-in for the AMap 3D SDK's Marker (see com.amap.api.maps.MapView): a point with its icons, anchor
// and the object the app ties to it; a change of icon redraws the map view.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class Marker {

    /**
     * Fixed once made, since this stub has no setPosition, whereas the SDK's Marker can be moved
     * after it is added.
     */
    private final LatLng position;
    private final float anchorU, anchorV;
    private final ArrayList<BitmapDescriptor> icons = new ArrayList<>();
    private final Runnable onChange;
    private Object object;

    public Marker(MarkerOptions options, Runnable onChange) {
        position = options.getPosition();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        if (options.getIcon() != null) {
            icons.add(options.getIcon());
        }
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public void setIcon(BitmapDescriptor icon) {
        icons.clear();
        icons.add(icon);
        onChange.run();
    }

    /** The icon shown (the first), or null. */
    public Bitmap getBitmap() {
        return icons.isEmpty() ? null : icons.get(0).getBitmap();
    }
}
