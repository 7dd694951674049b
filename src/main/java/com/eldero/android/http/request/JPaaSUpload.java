/*
 * Uploads files through the same gateway. execute builds signed parameters around a JSON business
 * payload. createSigh posts them as a form to createsign.do to get a signature. uploadFile then
 * sends every signed parameter as a text part, together with the queued file parts, in one
 * multipart request to gateway.do. The part list and the inherited url are instance state that
 * each step appends to or overwrites. Responses are parsed with org.json, and the gateway result
 * is accepted only when its code is "200".
 */
package com.eldero.android.http.request;

import com.alibaba.fastjson.JSON;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.api.ApiService;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.observer.CallbackObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class JPaaSUpload extends BaseRequest {
    /**
     * Parts are kept in add order. Files come from the public add methods and text fields only
     * from uploadFile after signing, so the text fields follow the files.
     */
    private final List<MultipartBody.Part> multipartBodyParts = new ArrayList<>();
    private final Map<String, Object> forms = new HashMap<>();

    private String bizContent;
    private final String jpaasUrl;
    private final String appId;
    private final String interfaceId;

    public JPaaSUpload(String jpaasUrl, String appId, String interfaceId) {
        this.jpaasUrl = jpaasUrl;
        this.appId = appId;
        this.interfaceId = interfaceId;
    }

    /**
     * Null keys or values are skipped; values become plain text form fields.
     */
    private void addParam(String key, String value) {
        if (key != null && value != null) {
            multipartBodyParts.add(MultipartBody.Part.createFormData(key, value));
        }
    }

    public JPaaSUpload addFile(String key, File file) {
        if (key != null && file != null) {
            // Sent as generic binary; the part's filename is the file's own name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestBody);
            multipartBodyParts.add(part);
        }
        return this;
    }

    public JPaaSUpload addFiles(Map<String, File> fileMap) {
        if (fileMap == null) return this;
        // Each entry goes through addFile, so null keys or files are skipped.
        for (Map.Entry<String, File> entry : fileMap.entrySet()) {
            addFile(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public JPaaSUpload addImageFile(String key, File file) {
        if (key != null && file != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestBody);
            multipartBodyParts.add(part);
        }
        return this;
    }

    public JPaaSUpload addImageFiles(Map<String, File> fileMap) {
        if (fileMap == null) return this;
        for (Map.Entry<String, File> entry : fileMap.entrySet()) {
            addImageFile(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public JPaaSUpload upForms(Map<String, Object> map) {
        if (map != null) {
            forms.putAll(map);
        }
        return this;
    }

    public JPaaSUpload upForms(String key, Object value) {
        if(key != null && value != null){
            forms.put(key, value);
        }
        return this;
    }

    /**
     * 创建验签
     */
    private void createSigh(final Map<String, Object> map, final RequestCallBack<String> callback) {
        url = jpaasUrl + "createsign.do";
        execute(map, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String message) {
                if (callback != null) {
                    callback.onFail(code, message);
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String message = object.optString("message", "");
                    // When success is false or missing, object stays the top-level response and
                    // sign is read from there. When success is true but there is no data object,
                    // the call fails with the server's message.
                    if (object.optBoolean("success", false)) {
                        object = object.optJSONObject("data");
                    }
                    if (object == null) {
                        if (callback != null) {
                            callback.onFail(-1, message);
                        }
                        return;
                    }
                    String sign = object.optString("sign", "");
                    // An empty sign, for example from an unsuccessful response with no top-level
                    // sign, fails with a fixed message rather than the server's.
                    if (StringUtils.isEmpty(sign)) {
                        if (callback != null) {
                            callback.onFail(-1, "网关验签失败:sign为空");
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.onSuccess(sign);
                    }
                } catch (JSONException e) {
                    // Malformed JSON ends in onFail with code -1 and the parser's message.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFail(-1, e.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Uploads every part collected so far to the current url.
     */
    private Observable<String> execute() {
        return create(ApiService.class).uploadFiles(url, multipartBodyParts);
    }

    private void uploadExecute(RequestCallBack<String> back) {
        Observable<String> apiObservable = execute();
        apiObservable.compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(back));
    }

    private void uploadFile(Map<String, Object> map, final RequestCallBack<String> callback) {
        // Overwrites the shared url just before the upload reads it.
        url = jpaasUrl + "gateway.do";

        // Each signed value is converted to a string, so the timestamp Long becomes its decimal
        // digits; the sign entry is sent this way too.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            addParam(entry.getKey(), String.valueOf(entry.getValue()));
        }

        uploadExecute(new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String message) {
                if (callback != null) {
                    callback.onFail(code, message);
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    String message = object.optString("msg", "");
                    String data = "";
                    // Only a code of "200" lets data through; optString also turns a numeric 200
                    // into "200". Any other code leaves data empty and reports msg.
                    if ("200".equals(object.optString("code"))) {
                        data = object.optString("data", "");
                    }
                    // Data that StringUtils.isSpace rejects fails with code -1 and the server's
                    // msg.
                    if (StringUtils.isSpace(data)) {
                        if (callback != null) {
                            callback.onFail(-1, message);
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFail(-1, e.getMessage());
                    }
                }
            }
        });
    }

    private void execute(Map<String, Object> map, RequestCallBack<String> back) {
        Observable<String> apiObservable = execute(map);

        apiObservable.compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver(back));
    }

    private Observable<String> execute(Map<String, Object> params) {
        return create(ApiService.class).postForm(url, params);
    }

    public JPaaSUpload upForms(String bizContent) {
        if(bizContent != null){
            this.bizContent = bizContent;
        }
        return this;
    }

    /**
     * Takes no header parameter. The default fields are put without checking, so any mobileId,
     * siteid, siteId, clienttype or version the caller placed in forms is replaced.
     */
    public void execute(final RequestCallBack<String> callback) {
        if (bizContent == null) {
            forms.put("mobileId", BaseConfig.MOBILEID);
            forms.put("siteid", BaseConfig.SITEID);
            forms.put("siteId", BaseConfig.SITEID);
            forms.put("clienttype", "3");
            forms.put("version", BaseConfig.VERSION_NAME);
            bizContent = JSON.toJSONString(forms);
        }

        final Map<String, Object> signedParams =new HashMap<>();
        signedParams.put("app_id", appId);
        signedParams.put("interface_id", interfaceId);
        signedParams.put("version", "1.0");  // 网关接口版本
        signedParams.put("biz_content", bizContent); //业务逻辑
        signedParams.put("charset", "UTF-8");
        signedParams.put("timestamp", new Date().getTime());
        signedParams.put("origin", "1");
        // Signing runs first, and the upload starts only after a sign has been obtained.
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
                // signedParams, now including sign, become text parts of the multipart upload.
                uploadFile(signedParams, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                });
            }
        });
    }
}
