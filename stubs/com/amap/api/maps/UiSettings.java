// Stand-in for the AMap 3D SDK's UiSettings (see MapView): the map's controls; the plain map view shows
// none, so there is nothing to turn off.
package com.amap.api.maps;

public final class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
