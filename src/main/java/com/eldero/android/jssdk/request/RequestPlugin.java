/*
 * Forwards HTTP requests from JavaScript to native code in two forms. "request" stores url, data,
 * header and type in fields, turns the data and header JSON strings into string maps, and sends a
 * GET or POST through RequestService on the Rx schedulers. "requestJPaaS" posts a form string
 * through HttpUtils.jpaasPost with an access token and BaseConfig.DECRYPT_SECRET. Both paths turn
 * a body that begins with "[" or "{" into a JSON array or object. Both report failures through
 * success with the error message.
 */
package com.eldero.android.jssdk.request;

import android.annotation.SuppressLint;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.api.RequestService;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.observer.CallbackObserver;
import com.eldero.android.jssdk.JssdkConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestPlugin extends CordovaPlugin {

    /**
     * execute writes these just before postRequest reads them, so each "request" call overwrites
     * the previous values.
     */
    private String url,data,header,type;

    @SuppressLint("CheckResult")
    private void postRequest(final CallbackContext callbackContext) {
        Map<String, String> dataMap = new HashMap<>();
        Map<String, String> headerMap = new HashMap<>();
        // A malformed string is only logged and the request still goes out with the maps built so
        // far. For example, if data parses but header does not, dataMap is filled and headerMap
        // stays empty.
        try {
            if (data!=null && !"".equals(data)) {
                JSONObject jsonObject = new JSONObject(data);
                dataMap = jsonObject2Map(jsonObject);
            }

            if (header!=null && !"".equals(header)) {
                JSONObject headerjsonObject = new JSONObject(header);
                headerMap = jsonObject2Map(headerjsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only an exact lowercase "get" selects GET; null, "GET" or any other type sends a POST.
        Observable<String> observable = "get".equals(type) ? 
                HttpUtils.custom().create(RequestService.class).getRequest(headerMap, url, dataMap) : 
                HttpUtils.custom().create(RequestService.class).postRequest(headerMap, url, dataMap);

        observable.compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<String>(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            if (result == null) {
                                callbackContext.success("获取数据失败");
                            } else if (result.trim().startsWith("[")) {
                                callbackContext.success(new JSONArray(result));
                            } else if (result.trim().startsWith("{")) {
                                callbackContext.success(new JSONObject(result));
                            } else {
                                callbackContext.success(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // errorCode is dropped and the message arrives in the success handler, the
                        // same channel as data.
                        callbackContext.success(msg);
                    }
                }));
    }


    private void requestJPaaS(String url, String accessToken, String param, boolean isPaas, CallbackContext callbackContext) {
        HttpUtils.jpaasPost(HttpUtils.getBaseUrl(), url, accessToken, BaseConfig.DECRYPT_SECRET,isPaas)
                .upForms(param)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String o) {
                        try {
                            // Uses the same bracket check as postRequest to choose between array,
                            // object and plain text.
                            if (o.trim().startsWith("[")) {
                                callbackContext.success(new JSONArray(o));
                            } else if(o.trim().startsWith("{")) {
                                callbackContext.success(new JSONObject(o));
                            } else {
                                callbackContext.success(o);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(int errorCode, String msg) {
                        callbackContext.success(msg);
                    }
                });
    }

    //json转map
    private Map<String, String> jsonObject2Map(JSONObject jsonobj) {
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> iterator = jsonobj.keys();
        while (iterator.hasNext()) {
            String key;
            try {
                key = iterator.next();
                // Every value is flattened with String.valueOf, so a number 3 becomes "3" and a
                // nested object becomes its JSON text.
                map.put(key, String.valueOf(jsonobj.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    @Override
    public boolean execute (String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // With the flag off only a toast is shown, and true tells Cordova the action was handled.
        if (!JssdkConfig.GOT_REQUEST_PLUGIN){
            ToastUtils.showShort("网络请求组件未被开启");
            return true;
        }
        if ("request".equals(action)) {
            // The arguments are url, data and header at 0 to 2. type is taken from index 3 when
            // there are exactly four arguments and from index 4 when there are more, so
            // ["u","{}","{}","x","get"] gives "get".
            url = args.getString(0).trim();
            data = args.getString(1).trim();
            header = args.getString(2).trim();
            if (args.length() == 4) {
                type = args.getString(3);
            } else if (args.length() > 4) {
                type = args.getString(4);
            } else {
                type = null;
            }
            postRequest(callbackContext);
            return true;
        }else if ("requestJPaaS".equals(action)) {
            String url = args.getString(0).trim();
            String accessToken= args.getString(1).trim();
            // Concatenating with "" accepts any argument type, so a JSON object becomes its JSON
            // text; getBoolean(3) throws JSONException when the fourth argument is missing.
            String data = (args.get(2)+"").trim();
            boolean isPaas = args.getBoolean(3);
            requestJPaaS(url, accessToken, data, isPaas, callbackContext);
            return true;
        }
        return false ;
    }
}
