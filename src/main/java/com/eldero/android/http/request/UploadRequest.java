/*
 * Multipart upload builder. Text fields and files become parts kept in the order they were added,
 * and headers are collected separately. execute sends the parts through one of two API methods,
 * depending on whether any header was set, and delivers the response text to a RequestCallBack.
 */
package com.eldero.android.http.request;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.api.ApiService;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.observer.CallbackObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述 : multipart 文件上传，可带文本参数和请求头
 */
public class UploadRequest extends BaseRequest {
    /** Parts are sent in the order they were added. */
    private final List<MultipartBody.Part> multipartBodyParts = new ArrayList<>();
    /**
     * A later header with the same name replaces the earlier one. Parts work differently: a
     * repeated key adds another part.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public UploadRequest(String url) {
        super(url);
    }

    public UploadRequest addParam(String key, String value) {
        if (key != null && value != null) {
            multipartBodyParts.add(MultipartBody.Part.createFormData(key, value));
        }
        return this;
    }

    public UploadRequest addFile(String key, File file) {
        if (key != null && file != null) {
            // The file is wrapped here, not read; its bytes are read when the body is written, so
            // the file must still exist at that point.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            multipartBodyParts.add(MultipartBody.Part.createFormData(key, file.getName(), requestBody));
        }
        return this;
    }

    public UploadRequest addHeaders(Map<String, String> headers) {
        if (headers == null) return this;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // OkHttp rejects null header names and values, so such entries are skipped.
            if (entry.getKey() != null && entry.getValue() != null) {
                this.headers.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return this;
    }

    /** 每个表单值以文本 part 发送，非字符串值取其 String.valueOf */
    public UploadRequest addForms(Map<String, Object> forms) {
        if (forms == null) return this;
        for (Map.Entry<String, Object> entry : forms.entrySet()) {
            // Null values are skipped here and null keys are skipped by addParam, so neither
            // reaches the request.
            if (entry.getValue() != null) {
                addParam(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return this;
    }

    private Observable<String> execute() {
        // Headers only decide which API method is called; the parts are sent the same way either
        // way.
        if (headers.isEmpty()) {
            return create(ApiService.class).uploadFiles(url, multipartBodyParts);
        }
        return create(ApiService.class).uploadFiles(headers, url, multipartBodyParts);
    }

    /** 发起请求，自动加线程切换 */
    public void execute(RequestCallBack<String> requestCallBack) {
        execute().compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(requestCallBack));
    }
}
