/*
 * Serves as the central entry point for network work: static factories each return a new request
 * object for plain GET or POST, JPaaS calls, uploads, downloads or a custom request, plus two
 * database helpers returning Observables. The only shared state is the base URL held on a lazily
 * created singleton. The short jpaasPost and jpaasUpload forms read it at call time, so a
 * setBaseUrl call affects only requests built afterwards.
 */
package com.eldero.android.http;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.request.BaseRequest;
import com.eldero.android.http.request.DownloadListener;
import com.eldero.android.http.request.DownloadRequest;
import com.eldero.android.http.request.GetRequest;
import com.eldero.android.http.request.JPaaSRequest;
import com.eldero.android.http.request.JPaaSUpload;
import com.eldero.android.http.request.PostRequest;
import com.eldero.android.http.request.RequestBean;
import com.eldero.android.http.request.RequestModle;
import com.eldero.android.http.request.UploadRequest;

import io.reactivex.Observable;

/**
 * 描述 : 网络访问类
 */

public class HttpUtils {


    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static HttpUtils singleton = null;
    private String mBaseUrl = BaseConfig.JPAAS_URL;


    private HttpUtils() {
    }


    public static HttpUtils getInstance() {
        if (singleton == null) {
            synchronized (HttpUtils.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (singleton == null) {
                    singleton = new HttpUtils();
                }
            }
        }
        return singleton;
    }


    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static JPaaSRequest jpaasPost(String serviceId, String interfaceAction) {
        // Defaults: the current base URL, an empty auth header value and useNewWrappedRequest
        // false.
        return new JPaaSRequest(getBaseUrl(), serviceId, interfaceAction, "", false);
    }

    public static JPaaSRequest jpaasPost(String jpaasUrl, String serviceId, String interfaceAction, String authHeaderValue, boolean useNewWrappedRequest) {

        return new JPaaSRequest(jpaasUrl, serviceId, interfaceAction, authHeaderValue, useNewWrappedRequest);
    }


    public static JPaaSUpload jpaasUpload(String serviceId, String interfaceAction) {
        return new JPaaSUpload(getBaseUrl(), serviceId, interfaceAction);
    }


    public static UploadRequest upload(String url) {
        return new UploadRequest(url);
    }



    public static DownloadRequest downLoad(String url) {
        return downLoad(url, null);
    }

    public static DownloadRequest downLoad(String url, DownloadListener downloadListener) {
        return new DownloadRequest(url, downloadListener);
    }


    public static BaseRequest custom() {
        return new BaseRequest();
    }


    public static Observable<Boolean> insertBean(String dbname, String beanJson) {
        return new RequestModle().insertBean(dbname, beanJson);
    }

    public static Observable<RequestBean> queryBean(String dbname) {
        return new RequestModle().queryBean(dbname);
    }


    public static String getBaseUrl() {
        return getInstance().mBaseUrl;
    }


    public void setBaseUrl(String baseUrl) {
        // Values StringUtils.isEmpty rejects are ignored, so the base URL keeps its previous
        // value, which starts as BaseConfig.JPAAS_URL.
        if (!StringUtils.isEmpty(baseUrl)) {
            this.mBaseUrl = baseUrl;
        }
    }


}
