/*
 * Calls a gateway through two form POSTs, one after the other. execute builds a parameter map
 * around a JSON business payload. createSigh posts that map to createsign.do to get a signature.
 * gateway then posts the map plus the sign to gateway.do and unwraps its data field, optionally
 * RSA-decrypting it with the secret. Both steps overwrite the inherited url just before posting. A
 * failure at any stage reaches the caller's onFail, with -1 used for failures the server reports.
 */
package com.eldero.android.http.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.api.ApiService;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.observer.CallbackObserver;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * JPaaS流程
 */
public class JPaaSRequest extends BaseRequest {
    /**
     * Business fields collected by upForms; they are serialized to JSON as biz_content only when
     * no raw bizContent has been set.
     */
    private final Map<String, Object> forms = new HashMap<>();

    /**
     * Raw business payload. Once set, either directly or by the first execute, later changes to
     * forms are no longer serialized.
     */
    private String bizContent;
    private final String jpaasUrl;
    private final String appId;
    private final String secret;
    private final boolean decryptRSA;
    private final String interfaceId;

    public JPaaSRequest(String jpaasUrl, String appId, String interfaceId, String secret, boolean decryptRSA) {
        this.jpaasUrl = jpaasUrl;
        this.appId = appId;
        this.interfaceId = interfaceId;
        this.secret = secret;
        this.decryptRSA = decryptRSA;
    }

    public JPaaSRequest upForms(Map<String, Object> map) {
        if (map != null) forms.putAll(map);
        return this;
    }

    public JPaaSRequest upForms(String key, Object value) {
        if(key != null && value != null){
            forms.put(key, value);
        }
        return this;
    }

    /**
     * A non-null string replaces the forms-derived payload entirely; null keeps any earlier value.
     */
    public JPaaSRequest upForms(String bizContent) {
        if(bizContent != null){
            this.bizContent = bizContent;
        }
        return this;
    }

    /**
     * 创建验签
     */
    private void createSigh(final Map<String, Object> map, final RequestCallBack<String> callBack) {
        // Overwrites the shared url; execute(map, ...) reads it at once when building the
        // Observable.
        url = jpaasUrl + "createsign.do";
        execute(map, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String message) {
                if (callBack != null) {
                    callBack.onFail(code, message);
                }
            }

            @Override
            public void onSuccess(String data) {
                JSONObject object = JSON.parseObject(data);
                String message = object.getString("message");
                // The response counts as success only if success is present and true; otherwise
                // its message text is reported with code -1.
                if (object.get("success") != null && object.getBooleanValue("success")) {
                    JSONObject dataObject = object.getJSONObject("data");
                    String sign = dataObject.getString("sign");
                    if (callBack != null) {
                        callBack.onSuccess(sign);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(-1, message);
                    }
                }
            }
        });
    }

    /**
     * Posts the map as a form to the current url with thread switching, and routes the result to
     * back through CallbackObserver.
     */
    private void execute(Map<String, Object> map, RequestCallBack<String> back) {
        Observable<String> apiObservable = execute(map);

        apiObservable.compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(back));
    }

    private Observable<String> execute(Map<String, Object> params) {
        return create(ApiService.class).postForm(url, params);
    }

    /**
     * 网关接口
     */
    public void gateway(Map<String, Object> map, final RequestCallBack<String> callBack) {
        url = jpaasUrl + "gateway.do";
        execute(map, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String message) {
                if (callBack != null) {
                    callBack.onFail(code, message);
                }
            }

            @Override
            public void onSuccess(String s) {
                JSONObject object = JSON.parseObject(s);
                // Gateway responses carry their error text under msg, while createsign.do
                // responses use message.
                String message = object.getString("msg");
                if (object.get("success") != null && object.getBooleanValue("success")) {
                    String data = object.getString("data");
                    // A successful response with empty data is still treated as a failure with
                    // code -1.
                    if (StringUtils.isEmpty(data)) {
                        if (callBack != null) {
                            callBack.onFail(-1, message);
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onSuccess(data);
                        }
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(-1, message);
                    }
                }
            }
        });
    }

    /**
     * Passes an empty header, which execute leaves out of the signed parameters.
     */
    public void execute(final RequestCallBack<String> callback) {
        execute("", callback);
    }

    public void execute(final String header, final RequestCallBack<String> callback) {
        // Default client fields are added only where the caller did not supply them, so a
        // caller-set version is kept. The forms are then turned into the biz_content JSON.
        if (bizContent == null) {
            if (!forms.containsKey("mobileId")) forms.put("mobileId", BaseConfig.MOBILEID);
            if (!forms.containsKey("siteid")) forms.put("siteid", BaseConfig.SITEID);
            if (!forms.containsKey("siteId")) forms.put("siteId", BaseConfig.SITEID);
            if (!forms.containsKey("clienttype")) forms.put("clienttype", "3");
            if (!forms.containsKey("version")) forms.put("version", BaseConfig.VERSION_NAME);
            bizContent = JSON.toJSONString(forms);
        }
        // The same map is sent for signing and then, with sign added, sent to the gateway.
        final Map<String, Object> signedParams =new HashMap<>();
        if (!StringUtils.isEmpty(header)) signedParams.put("header", header);
        signedParams.put("app_id", appId);
        signedParams.put("interface_id", interfaceId);
        signedParams.put("version", "1.0");  // 网关接口版本
        signedParams.put("biz_content", bizContent); //业务逻辑
        signedParams.put("charset", "UTF-8");
        // Milliseconds since the epoch, stored as a Long.
        signedParams.put("timestamp", new Date().getTime());
        signedParams.put("origin", "1");
        createSigh(signedParams, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String message) {
                if (callback != null) {
                    callback.onFail(code, message);
                }
            }

            @Override
            public void onSuccess(String sign) {
                //把签名填进网关接口请求参数中
                signedParams.put("sign", sign);
                gateway(signedParams, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        // When decryptRSA is set, data is decrypted with secret before delivery;
                        // otherwise the raw data string is passed on.
                        if (decryptRSA) {
                            if (callback != null) {
                                callback.onSuccess(EncryptUtils.decryptRSA(data, secret));
                            }
                        } else {
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        }
                    }
                });
            }
        });
    }
}
