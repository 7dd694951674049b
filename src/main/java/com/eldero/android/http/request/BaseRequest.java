/*
 * Holds a target url and a Retrofit instance taken from RetrofitUtils when the object is built,
 * optionally with a download listener, and creates Retrofit service proxies from it for
 * subclasses.
 */
package com.eldero.android.http.request;

import android.text.TextUtils;

import com.eldero.android.http.common.RetrofitUtils;

import retrofit2.Retrofit;

/**
 * 请求基类
 */
public class BaseRequest {
    protected String url = "";
    private Retrofit mRetrofit;

    public BaseRequest(){
        this("");
    }

    public BaseRequest(String url) {
        this(url, null);
    }

    /** 带下载的构建
     * @param downloadListener 下载回调，可为null
     */
    public BaseRequest(String url, DownloadListener downloadListener) {
        // A null or empty url keeps the default empty string.
        if (!TextUtils.isEmpty(url)) this.url = url;
        mRetrofit = RetrofitUtils.getInstance().retrofit(downloadListener);
    }


    public <T> T create(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }
}
