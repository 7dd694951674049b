/*
 * Wraps an AMap location client that, once started, requests a high-accuracy location with an
 * address every 2000 ms. Each result is copied into public static fields shared by all instances.
 * It is also forwarded as a Message with a Bundle to the Handler given to the constructor. The
 * constructor creates the client right away; callers then use startLocation and stopLocation, and
 * destroyLocation releases the client, after which start and stop do nothing. A helper also
 * measures the straight-line distance between two coordinates.
 */
package com.eldero.android.complat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

/**
 * 高德地图定位工具类
 */
public class AMapLocationUtils {
    /**
     * Static, so every instance and caller sees the last successful fix; these are updated only
     * when a result has error code 0.
     */
    public static double latitude, longitude;//当前地点经纬度
    public static String province, locationCity, district, locationAddr;

    public AMapLocationClient mLocationClient = null;

    private AMapLocationClientOption locationOption = getDefaultOption();

    private final Handler mHandler;

    public AMapLocationUtils(Handler mHandler) {
        this.mHandler = mHandler;
        initLocation();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        //异步获取定位结果
        @Override
        public void onLocationChanged(AMapLocation location) {
            Message msg = new Message();
            Bundle data = new Bundle();
            if (null != location) {
                // A non-zero error code still sends what = 456, but with an empty Bundle, and the
                // static fields keep the previous fix.
                if (location.getErrorCode() == 0) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    province = location.getProvince();
                    locationCity = location.getCity();
                    district = location.getDistrict();
                    locationAddr = location.getAddress();
                    data.putDouble("latitude", latitude);
                    data.putDouble("longitude", longitude);
                    data.putString("province", province);
                    data.putString("city", locationCity);
                    data.putString("district", district);
                    data.putString("addrStr", locationAddr);
                }
                msg.what = 456;
                msg.setData(data);
            } else {
                // A null result sends what = 123 with no data.
                msg.what = 123;
            }
            // handleMessage is called directly rather than posted, so the handler code runs on the
            // thread that delivered this callback.
            mHandler.handleMessage(msg);
        }
    };

    /**
     * 返回定位配置
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        // An interval of 2000 ms with setOnceLocation(false) gives continuous updates, and
        // setNeedAddress(true) fills in the province, city, district and address read in the
        // listener.
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so this setting applies to all AMap clients and not only
        // to mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(UtilsInit.getApp());
            mLocationClient.setLocationOption(getDefaultOption());
            mLocationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public double compusedistance(double lat1, double lng1, double lat2, double lng2) {
        DPoint startPoint = new DPoint(lat1, lng1);
        DPoint endPoint = new DPoint(lat2, lng2);
        float distance = CoordinateConverter.calculateLineDistance(startPoint, endPoint);
        // Divides the returned line distance by 1000, so 2500 becomes 2.5; the float result is
        // widened to double.
        return distance / 1000.0F;
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            // The option is cleared together with the client. startLocation cannot reach the null
            // option afterwards because its client null check comes first.
            locationOption = null;
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        if (null != mLocationClient) {
            // Applies the field's option, configured by getDefaultOption like the one set in
            // initLocation.
            mLocationClient.setLocationOption(locationOption);
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

}
