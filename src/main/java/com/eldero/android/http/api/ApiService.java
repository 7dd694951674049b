/*
 * Declares the Retrofit endpoints used for raw requests; every method takes its full address
 * through @Url and returns an RxJava Observable. Responses arrive as String bodies, except
 * downloadFile, which yields a ResponseBody that is streamed rather than buffered and sends
 * Accept-Encoding identity to ask for uncompressed bytes. Query, form field, part and header maps
 * let callers pass any set of parameters.
 */
package com.eldero.android.http.api;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 描述 : 接口定义类
 */
public interface ApiService {


    /*get 请求，参数加在URL的后面*/
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, String> maps);

    /*表单请求*/
    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url String url, @FieldMap Map<String, Object> fieldMap);

    /*直接通过Body提交内容*/
    @POST
    Observable<String> postBody(@Url String url, @Body RequestBody body);

    /*批量上传多个文件*/
    @Multipart
    @POST
    Observable<String> uploadFiles(@Url String url, @Part() List<MultipartBody.Part> partList);

    /*单个文件上传，可带参数*/
    @Multipart
    @POST
    Observable<String> uploadFiles(@Url String url, @PartMap Map<String, RequestBody> params);

    /**
     * Same multipart list upload as above, with caller-supplied headers added to this one request.
     */
    @Multipart
    @POST
    Observable<String> uploadFiles(@HeaderMap Map<String, String> headers, @Url String url, @Part() List<MultipartBody.Part> partList);


    /*文件上传*/
    @Multipart
    @POST
    Observable<String> uploadFlie(@Url String url, @Part("description") RequestBody description, @Part("files") MultipartBody.Part partList);

    /*下载大文件*/
    @Streaming
    @Headers("Accept-Encoding: identity")
    @GET
    Observable<ResponseBody> downloadFile(@Url String url, @QueryMap Map<String, String> maps);

}
