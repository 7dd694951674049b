/*
 * Contract for a location source. Callers set a LocationListener and location options, start and
 * stop updates, and call destroy to release it.
 */
package app.map;

import com.autonavi.amap.mapcore.Inner_3dMap_locationOption;

public interface LocationService {

    /**
     * 设置定位的结果回调
     *
     */
    void setLocationListener(LocationListener listener);

    /**
     * 设置定位参数
     */
    void setLocationOption(Inner_3dMap_locationOption locationOption);

     /**
     * 停止定位
     */
    void stopLocation();

    /**
     * 启动定位
     */
    void startLocation();


     /**
     * 销毁定位
     */
    void destroy();

}
