/*
 * Exposes device location to Weex scripts: currentLoaction returns the current position and its
 * address parts, and distance returns how far the device is from a given point. Both methods store
 * the caller's callback and a mode in type. Then getLocation builds a fresh AMapLocationUtils
 * around handler and asks for the two location permissions before starting it. Results arrive as
 * messages to handler, which stops the locator and answers mCallback according to the stored mode.
 * Because the mode, the target point and the callback are single fields, a newer call replaces an
 * older one that has not yet been answered.
 */
package com.eldero.android.product.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.lzapp.dialog.NewAskPermissionDialog;
import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class GetLocationModule extends WXModule {

    /**
     * Callback of the most recent JS call; every result or error message is sent here.
     */
    private JSCallback mCallback;
    private AMapLocationUtils getLocationUtil;
    private NewAskPermissionDialog newAskPermissionDialog;
    /**
     * Read only when a success message arrives; any value other than "0" takes the distance
     * branch.
     */
    private String type;//0获取当前定位，1计算定位距离
    /**
     * Target point parsed by distance; currentLoaction never sets these.
     */
    private double latitude,longitude;
    private Disposable mDisposable;

    /**
     * Keeps at least one integer digit and exactly two decimals, so 3.14159 gives "3.14" and 0.5
     * gives "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // location obtained
                case 456:
                    if(getLocationUtil!=null)
                        getLocationUtil.stopLocation();
                    Bundle data = msg.getData();
                    if ("0".equals(type)){
                        Map<String,Object> param = new HashMap<>();
                        // Missing Bundle keys fall back to 0.00 for coordinates and to an empty
                        // string for the address fields.
                        param.put("latitude",data.getDouble("latitude", 0.00));
                        param.put("longitude",data.getDouble("longitude", 0.00));
                        param.put("detailAddres",data.getString("addrStr",""));
                        param.put("province",data.getString("province",""));
                        param.put("cityName",data.getString("city",""));
                        param.put("region",data.getString("district",""));
                        WeexCallback.success(mCallback,param,"定位成功！");
                    }else {
                        double latitude1 = data.getDouble("latitude", 0.00);
                        double longitude1 = data.getDouble("longitude", 0.00);
                        //计算距离保留两位小数点
                        double distance = getLocationUtil.compusedistance(latitude, longitude,latitude1,longitude1);
                        String format = df.format(distance);
                        WeexCallback.success(mCallback,format+"km","定位成功！");
                    }
                    break;
                // location timed out
                case 123:
                    if(getLocationUtil!=null)
                        getLocationUtil.stopLocation();
                    WeexCallback.error(mCallback,"定位超时");
                    break;
            }
        }
    };

    private void getLocation() {
        //开启定位
        if (getLocationUtil != null) {
            // Any earlier locator is destroyed before it is replaced, so repeated calls do not
            // leave an old one running.
            getLocationUtil.destroyLocation();
        }
        getLocationUtil = new AMapLocationUtils(handler);
        // Permissions are requested only when the Weex context is an Activity; otherwise nothing
        // starts and the callback gets no answer.
        if (mWXSDKInstance.getContext() instanceof Activity){
            final Activity activity = (Activity) mWXSDKInstance.getContext();
            RxPermissions requester = new RxPermissions(activity);
            // The subscription is kept so that onActivityDestroy can dispose of it if the
            // permission prompt is still pending.
            mDisposable = requester
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        showPermissionResult(activity, granted);
                    });
        }
    }

    public void showPermissionResult(Activity activity, Boolean granted) {
        // A denial reports an error to the callback first, then shows a dialog asking the user to
        // enable location.
        if (granted){
            getLocationUtil.startLocation();
        }else {
            WeexCallback.error(mCallback,"未开启定位权限");
            newAskPermissionDialog = new NewAskPermissionDialog(activity,"提示","请开启定位信息，否则无法获取定位信息",R.drawable.dialog_permisnion_dingwei);
            newAskPermissionDialog.show();
        }
    }

    /**获取当前的地理位置
     * @param callback 定位成功回调
     */
    @JSMethod
    public void currentLoaction(JSCallback callback){
        type = "0";
        this.mCallback = callback;
        getLocation();
    }

    /**计算当前位置与指定地址的距离
     * @param param 经纬度地址 {latitude:""，longitude:""}
     * @param callback 定位成功回调
     */
    @JSMethod
    public void distance(String param,JSCallback callback) throws JSONException {
        type = "1";
        this.mCallback = callback;
        JSONObject object = new JSONObject(param);
        // optDouble yields NaN when a key is missing or not numeric, and that NaN then goes into
        // the distance calculation.
        latitude = object.optDouble("latitude");
        longitude = object.optDouble("longitude");
        getLocation();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Releases the locator, the pending permission subscription and any visible dialog when
        // the host Activity goes away.
        if(getLocationUtil!=null)
            getLocationUtil.destroyLocation();
        if (mDisposable != null)
            mDisposable.dispose();
        if (newAskPermissionDialog != null && newAskPermissionDialog.isShowing())
            newAskPermissionDialog.dismiss();
    }
}
