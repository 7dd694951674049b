/*
 * Answers two location actions from the web layer: the current location, and the distance to a
 * given coordinate. execute records which one was asked in type and poi, replaces any pending
 * request and its AMapLocationUtils, then requests location permissions on the UI thread. A grant
 * starts locating, and the utility reports back through the handler, which stops locating and
 * answers the callback. Only one request is live at a time, because the callback, type, poi and
 * utility are all instance fields.
 */
package com.eldero.android.product.plugin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.product.R;
import com.eldero.android.product.lzapp.dialog.NewAskPermissionDialog;

import java.text.DecimalFormat;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * @Summary: 介绍:获取地址信息 、距离
 */
public class GetLocationPlugin extends CordovaPlugin {
    /**
     * Keeps two decimals with no grouping: 3.14159 becomes "3.14" before "km" is appended.
     */
    private final DecimalFormat df = new DecimalFormat("######0.00");
    protected CallbackContext mCallbackContext;
    private AMapLocationUtils getLocationUtil;
    private NewAskPermissionDialog newAskPermissionDialog;
    private Disposable mDisposable;
    private String type;// 0：获取定位信息 1：获取距离
    private String poi;// 目标经纬度 格式如下:22.333,111.22
    /**
     * 定位结果及定位超时的handler
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 定位完成
                case 456:
                    getLocationUtil.stopLocation();
                    Bundle bundle = msg.getData();
                    try {
                        // Missing bundle values default to 0 or the empty string, so a result is
                        // always sent for type "0".
                        if ("0".equals(type)) {
                            JSONObject json = new JSONObject();
                            json.put("latitude", bundle.getDouble("latitude", 0));     // 纬度
                            json.put("longitude", bundle.getDouble("longitude", 0));   // 经度
                            json.put("detailAddress", bundle.getString("addrStr", "")); // 详细地址
                            json.put("province", bundle.getString("province", ""));    // 省份
                            json.put("cityName", bundle.getString("city", ""));        // 城市
                            json.put("region", bundle.getString("district", ""));      // 区域
                            PluginResult result = new PluginResult(PluginResult.Status.OK, json);
                            mCallbackContext.sendPluginResult(result);

                        } else {
                            double lat = bundle.getDouble("latitude", 0);      // 纬度
                            double lon = bundle.getDouble("longitude", 0);     // 经度
                            // "22.33,111.22" gives the target 22.33, 111.22, which is passed to
                            // compusedistance first, with the current position after it.
                            if (poi.contains(",")) {// 目标经纬度 格式如下:22.33,111.22
                                // A non-numeric part throws NumberFormatException, and "22.3,"
                                // splits into one element so pois[1] throws; the catch below
                                // reports both as a bad target.
                                String[] pois = poi.split(",");
                                double lat2 = Double.parseDouble(pois[0]);
                                double lon2 = Double.parseDouble(pois[1]);
                                double distance = getLocationUtil.compusedistance(lat2, lon2, lat, lon);
                                mCallbackContext.success(df.format(distance) + "km");
                            } else {
                                mCallbackContext.error("目标经纬度有误");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        mCallbackContext.error("目标经纬度有误");
                    }
                    break;
                // 定位超时
                case 123:
                    getLocationUtil.stopLocation();
                    mCallbackContext.error("定位超时");
                    break;
            }
        }

    };

    /**
     * Reports the message through success, not error, as {"result": msg}, so JavaScript has to
     * read the result key to see it.
     */
    private void error(String msg) {
        try {
            JSONObject errJson = new JSONObject();
            errJson.put("result", msg);
            mCallbackContext.success(errJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getLocation() {
        // The Disposable is kept so onDestroy can cancel a permission request that is still
        // waiting.
        mDisposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> onLocationPermission(granted));
    }

    void onLocationPermission(Boolean granted) {
        // granted is true only when both location permissions are granted; on refusal a dialog
        // asks the user to turn on location.
        if (granted) {
            getLocationUtil.startLocation();
        } else {
            error("未开启定位权限");
            newAskPermissionDialog = new NewAskPermissionDialog(cordova.getActivity(), "提示", "请开启定位信息，否则无法获取定位信息", R.drawable.dialog_permisnion_dingwei);
            newAskPermissionDialog.show();
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // With the device feature off, only a toast is shown and the callback is left open.
        if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        // An unfinished earlier request is ended with an error so its JavaScript caller is not
        // left waiting.
        if (mCallbackContext != null && !mCallbackContext.isFinished()) {
            mCallbackContext.error("定位请求已取消");
        }
        mCallbackContext = callbackContext;
        // The previous utility is destroyed before a new one is bound to the shared handler.
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        getLocationUtil = new AMapLocationUtils(handler);
        if ("getLocation".equals(action)) {
            type = "0";
            poi = "";
            cordova.getActivity().runOnUiThread(() -> getLocation());
        } else if ("getDistance".equals(action)) {
            type = "1";
            // For getDistance, the first argument is the target "lat,lon" string that the handler
            // parses.
            poi = args.getString(0);
            cordova.getActivity().runOnUiThread(() -> getLocation());
        }
        // Any other action still returns true, after the old request was cancelled and a new
        // utility created.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (newAskPermissionDialog != null && newAskPermissionDialog.isShowing()) {
            newAskPermissionDialog.dismiss();
        }
    }
}
