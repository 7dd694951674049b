/*
 * Serves getLocation and getDistance requests from page scripts using an AMapLocationUtils locator
 * that reports back through a Handler. execute fails any pending request and replaces the shared
 * callback, request type and target point. It then builds a new locator and, on the UI thread,
 * requests the coarse location permission. Once granted, locating starts, and the handler stops
 * the locator and answers with either an address object or the distance to the target.
 */
package com.eldero.android.jssdk.device;

import android.annotation.SuppressLint;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.article.ArticleActionDispatcher;
import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class GetLocationPlugin extends CordovaPlugin {
    /**
     * The pattern "######0.00" keeps at least one integer digit and exactly two decimals, so
     * 3.14159 becomes "3.14" and 0.5 becomes "0.50".
     */
    private final DecimalFormat df = new DecimalFormat("######0.00");
    private Disposable mDisposable;
    protected CallbackContext mCallbackContext;
    private AMapLocationUtils getLocationUtil;

    private String type;
    private String poi;

    /**
     * Built without a Looper argument, the handler is bound to the thread that constructs the
     * plugin. It reads type, poi and mCallbackContext as they stand when a message arrives.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Message 456 carries a bundle in which absent keys fall back to 0.0 for
                // coordinates and to an empty string for address parts.
                case 456:
                    getLocationUtil.stopLocation();
                    BaseBundle data = msg.getData();
                    try {
                        if("0".equals(type)){
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("latitude",data.getDouble("latitude",0.0));
                            jsonObject.put("longitude",data.getDouble("longitude",0.0));
                            jsonObject.put("detailAddress",data.getString("addrStr",""));
                            jsonObject.put("province",data.getString("province",""));

                            jsonObject.put("cityName",data.getString("city",""));
                            jsonObject.put("region",data.getString("district",""));
                            PluginResult result = new PluginResult(PluginResult.Status.OK, jsonObject);
                            mCallbackContext.sendPluginResult(result);
                        }else{
                            double mylat = data.getDouble("latitude",0.0);
                            double mylng = data.getDouble("longitude",0.0);
                            // The target is read as "longitude,latitude": for "116.40,39.90",
                            // endLongitude is 116.40 and endLatitude is 39.90. A string with no
                            // comma, or parts that are not numbers, produces the error callback.
                            if(poi.contains(",")){
                                String[] split = poi.split(",");
                                double endLongitude = Double.parseDouble(split[0]);
                                double endLatitude = Double.parseDouble(split[1]);
                                double distance = getLocationUtil.compusedistance(endLongitude, endLatitude, mylat, mylng);
                                mCallbackContext.success(df.format(distance)+"km");
                            }else{
                                mCallbackContext.error("目标经纬度有误");
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        mCallbackContext.error("目标经纬度有误");
                    }
                    break;
                case 123:
                    getLocationUtil.stopLocation();
                    mCallbackContext.error("定位超时");
                    break;
            }
        }
    };

    // Entry points invoked by the shared callback classes
    public static void startGetLocation(GetLocationPlugin plugin) {
        plugin.getLocation();
    }

    /**
     * onPermissionResult declares throws Exception, so this static wrapper passes anything it
     * throws through sneakyThrow and keeps its own signature free of checked exceptions.
     */
    public static void handlePermissionResult(GetLocationPlugin plugin, Boolean granted) {
        try {
            plugin.onPermissionResult(granted);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The message reaches the page as a success result shaped {"result": message}, so callers must
     * inspect the object rather than wait for an error callback.
     */
    private void error(String result){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result",result);
            mCallbackContext.success(jsonObject);
        } catch (JSONException e) {
          e.printStackTrace();
        }
    }

    private void getLocation(){
        // The subscription is kept in mDisposable so onDestroy can dispose of it. The permission
        // outcome goes to the ArticleActionDispatcher created with this plugin.
        mDisposable = new RxPermissions(cordova.getActivity()).request("android.permission.ACCESS_COARSE_LOCATION").subscribe(new ArticleActionDispatcher(2, this));
    }

    private void onPermissionResult(Boolean aBoolean) throws Exception {
        if (aBoolean){
            getLocationUtil.startLocation();
        }else {
            error("未开启定位权限");
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        // An earlier unfinished request is failed and its locator destroyed before the fields are
        // overwritten, so the old caller still gets an answer.
        if (this.mCallbackContext != null && !this.mCallbackContext.isFinished()){
            this.mCallbackContext.error("定位请求已取消");
        }
        if (getLocationUtil != null){
            getLocationUtil.destroyLocation();
        }
        this.mCallbackContext = callbackContext;
        getLocationUtil = new AMapLocationUtils(handler);
        if ("getLocation".equals(action)) {
            type = "0";
            poi = "";
            // Both actions share the permission-and-locate path and differ only in type and poi.
            // Any other action still resets the state but starts nothing.
            cordova.getActivity().runOnUiThread(() -> startGetLocation(this));
        }else if("getDistance".equals(action)){
            type = "1";
            poi = args.getString(0);
            cordova.getActivity().runOnUiThread(() -> startGetLocation(this));
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getLocationUtil != null){
            getLocationUtil.destroyLocation();
        }
        if (mDisposable != null){
            mDisposable.dispose();
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
