/*
 * POST request builder that sends either the forms map as a form or, once upJson has been called
 * with non-null text, a JSON body. execute picks one of the two paths, never both, and delivers
 * the response text to a RequestCallBack.
 */
package com.eldero.android.http.request;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.api.ApiService;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.observer.CallbackObserver;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述 : POST 请求，表单或 JSON 正文
 */
public class PostRequest extends BaseRequest {
    /** 表单参数 */
    protected Map<String, Object> forms = new LinkedHashMap<>();
    /**
     * Null means form mode; calling upJson(null) switches back to sending the form.
     */
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upForms(String key, Object value) {
        // Null keys or values are dropped, never sent as "null".
        if (key != null && value != null) {
            forms.put(key, value);
        }
        return this;
    }

    /** 以 application/json 正文提交；设置后表单参数不再发送 */
    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    private Observable<String> execute() {
        // The choice tests only for null, so any non-null json, including an empty one, takes the
        // body path and ignores forms.
        if (json != null) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            return create(ApiService.class).postBody(url, body);
        }
        return create(ApiService.class).postForm(url, forms);
    }

    /** 发起请求，自动加线程切换 */
    public void execute(RequestCallBack<String> requestCallBack) {
        execute().compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(requestCallBack));
    }
}
