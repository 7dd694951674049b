/*
 * Runs HTTP requests for Weex JavaScript. request parses url, data, header and type from a JSON
 * string into fields. postRequest then reads those fields, turns data and header into string maps
 * and sends a GET or POST through RequestService. requestJPaaS instead sends a form through
 * HttpUtils.jpaasPost. On success both answer with a Map built from the response body, with a
 * fixed failure message if building it throws, and with the error text when the request fails.
 * Each call overwrites the fields, so postRequest must run right after request fills them.
 */
package com.eldero.android.weex.request;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.a_2;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.api.RequestService;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.observer.CallbackObserver;
import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestModule extends WXModule {

    /**
     * Parameters of the current request call; they are valid only between request writing them and
     * postRequest reading them.
     */
    private String url;
    private String data;
    private String header;
    private String type;

    /**
     * Flattens one level of a JSON object: every value becomes its String.valueOf text, so
     * {"a":1,"b":{"c":2}} gives a="1" and b="{"c":2}". A key whose lookup throws is skipped while
     * the rest are still copied.
     */
    private Map<String, String> jsonObject2Map(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            try {
                String key = it.next();
                Object obj = json.get(key);
                map.put(key, String.valueOf(obj));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }


    @SuppressLint("CheckResult")
    private void postRequest(final JSCallback callback) {
        // Both maps start empty, so a blank data or header sends no parameters or headers.
        Map<String, String> data = new HashMap<>();
        Map<String, String> header = new HashMap<>();
        try {
            if (RequestModule.this.data != null && !"".equals(RequestModule.this.data)) {
                JSONObject jsonObject = new JSONObject(RequestModule.this.data);
                data = jsonObject2Map(jsonObject);
            }
            if (RequestModule.this.header != null && !"".equals(RequestModule.this.header)) {
                JSONObject jsonObject = new JSONObject(RequestModule.this.header);
                header = jsonObject2Map(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Observable<String> observable;
        // Only the exact lowercase "get" selects GET; any other type, including empty or "GET",
        // sends a POST.
        if ("get".equals(type)) {
            observable = HttpUtils.custom().create(RequestService.class).getRequest(header, url, data);
        } else {
            observable = HttpUtils.custom().create(RequestService.class).postRequest(header, url, data);
        }
        observable.compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // If building the Map from the response throws, the caller gets the fixed
                    // failure message instead of the data.
                    WeexCallback.success(callback, a_2.m(Map.class, response), "获取数据成功");
                } catch (Exception e) {
                    WeexCallback.error(callback, "获取数据失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                WeexCallback.error(callback, errorInfo);
            }
        }));
    }


    @JSMethod
    public void request(String json, JSCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string for a missing key, which postRequest treats as no
            // data or header.
            url = jsonObject.optString("url");
            if (url != null) {
                url = url.trim();
            }
            data = jsonObject.optString("data");
            if (data != null) {
                data = data.trim();
            }
            header = jsonObject.optString("header");
            if (header != null) {
                header = header.trim();
            }
            type = jsonObject.optString("type");
            postRequest(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void requestJPaaS(String json, final JSCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String appid = jsonObject.optString("appid");
            String interfaceid = jsonObject.optString("interfaceid");
            // Concatenating with "" turns a missing key into the text "null" instead of failing,
            // and turns a nested object into its JSON text.
            String bizcontent = jsonObject.opt("bizcontent") + "";
            String serializedstr = jsonObject.opt("header") + "";
            // optBoolean gives false when decryptrsa is missing.
            boolean decryptrsa = jsonObject.optBoolean("decryptrsa");
            // The base url always comes from HttpUtils.getBaseUrl, so unlike request the caller
            // cannot choose the host.
            HttpUtils.jpaasPost(HttpUtils.getBaseUrl(), appid, interfaceid, BaseConfig.DECRYPT_SECRET, decryptrsa).upForms(bizcontent)
                    .execute(serializedstr, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                WeexCallback.success(callback, a_2.m(Map.class, response), "获取数据成功");
                            } catch (Exception e) {
                                WeexCallback.error(callback, "获取数据失败");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorInfo) {
                            WeexCallback.error(callback, errorInfo);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
