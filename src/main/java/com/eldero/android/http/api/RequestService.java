package com.eldero.android.http.api;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 描述 : 请求接口service
 */
public interface RequestService {

    /**
     * get请求
     */
    @GET
    Observable<String> getRequest(@Url String url, @QueryMap Map<String, String> map);

    /**
     * get请求
     */
    @GET
    Observable<String> getRequest(@HeaderMap Map<String, String> headerParams, @Url String url, @QueryMap Map<String, String> params);

    /**
     * post请求
     */
    @FormUrlEncoded
    @POST
    Observable<String> postRequest(@HeaderMap Map<String, String> headerParams, @Url String url, @FieldMap Map<String, String> params);

    /**
     * post请求
     */
    @FormUrlEncoded
    @POST
    Observable<String> postRequest(@Url String url, @FieldMap Map<String, String> map);
}
