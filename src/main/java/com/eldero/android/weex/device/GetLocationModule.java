/*
 * Gets the device position on script request, either as a map of coordinates and address parts or
 * as a distance in kilometres from a target point. Both script methods store the reply callback
 * and a mode string in shared fields, then getLocation rebuilds the location helper, asks for
 * coarse location permission and starts locating once it is granted. The helper is given the
 * handler, and results come back as messages that the handler turns into a success or error reply.
 * Activity destruction tears down the helper and the permission subscription.
 */
package com.eldero.android.weex.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class GetLocationModule extends WXModule {

    private AMapLocationUtils getLocationUtil;

    private JSCallback mCallback;
    private double latitude;//目标点纬度
    private double longitude;//目标点经度
    private String type;//0代表获取当前位置,1代表获取距离定位点的距离

    /**
     * Formats distances to exactly two decimals, e.g. 3.14159 becomes "3.14" and 0.5 becomes
     * "0.50", before "km" is appended.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    private Disposable mDisposable;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what) {
                case 123://定位超时
                    if(getLocationUtil!=null)
                        getLocationUtil.stopLocation();
                    WeexCallback.error(mCallback, "定位超时");
                    break;
                // Message 456 carries the fix in its Bundle; as in the timeout case, the helper is
                // stopped before the reply is built.
                case 456:
                    if(getLocationUtil!=null)
                        getLocationUtil.stopLocation();
                    BaseBundle mBundle= msg.getData();
                    // Mode "0" returns the map; any other mode computes the distance from the
                    // stored target point, e.g. a computed 12.3456 is sent as "12.35km".
                    if("0".equals(type)){
                        Map<String, Object> locationInfo = new HashMap<>();
                        locationInfo.put("latitude",mBundle.getDouble("latitude", 0));
                        locationInfo.put("longitude", mBundle.getDouble("longitude", 0));
                        locationInfo.put("detailAddres", mBundle.getString("addrStr",""));
                        locationInfo.put("province", mBundle.getString("province",""));
                        locationInfo.put("cityName", mBundle.getString("city",""));
                        locationInfo.put("region", mBundle.getString("district",""));
                        WeexCallback.success(mCallback, locationInfo, "定位成功！");

                    }else{
                        double mLat = mBundle.getDouble("latitude", 0);
                        double mLng= mBundle.getDouble("longitude", 0);
                        double length = getLocationUtil.compusedistance(latitude, longitude,mLat, mLng);
                        WeexCallback.success(mCallback, df.format(length)+"km", "定位成功！");

                    }
                    break;
                default:
                    break;
            }

        }
    };

    @JSMethod
    public void currentLoaction(JSCallback mCallback){
        this.type ="0";
        // Each call overwrites type and mCallback, so a reply goes to the callback of the most
        // recent request.
        this.mCallback = mCallback;
        getLocation();
    }

    @JSMethod
    public void distance(String location,JSCallback mCallback) throws JSONException {
        this.type ="1";
        this.mCallback = mCallback;
        JSONObject jsonObject = new JSONObject(location);
        // optDouble yields NaN for a missing or non-numeric field, and that NaN is later passed
        // into the distance calculation; malformed JSON makes the constructor above throw instead.
        latitude = jsonObject.optDouble("latitude");
        longitude = jsonObject.optDouble("longitude");
        getLocation();
    }


    private void getLocation() {
        // Any previous helper is destroyed before a new one is bound to the handler. When the
        // context is not an Activity, no permission request or location start happens and the
        // callback is never called.
        if(getLocationUtil!=null){
            getLocationUtil.destroyLocation();
        }
        getLocationUtil = new AMapLocationUtils(handler);
        if(mWXSDKInstance.getContext() instanceof Activity) {
            Activity activity = (Activity) mWXSDKInstance.getContext();
            RxPermissions rxPermissions = new RxPermissions(activity);
            //申请定位权限
            mDisposable=rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(
                    this::onLocationPermission);
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if(getLocationUtil!=null){
            getLocationUtil.destroyLocation();
        }
        if (mDisposable!=null){//释放订阅
            mDisposable.dispose();
        }
    }

    private void onLocationPermission( Boolean permission) throws Exception{
        if (permission) {
            getLocationUtil.startLocation();
        }else{
            WeexCallback.error(mCallback, "未开启定位权限");
        }
    }
}
