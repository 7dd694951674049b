package app.map;

import com.autonavi.amap.mapcore.Inner_3dMap_location;

/**
 * 用于定位信息的回调
 *
 */
public interface LocationListener {

    /**
     * 定位结果回调
     */
    void onLocationChanged(Inner_3dMap_location location);

}
