// Stand-in for the settings of the face-verify SDK's HTTP client (wehttp2, WbCloudNormal AAR; no registry here
// serves it): base URL, time-outs, logging and cookies, kept on a real OkHttpClient.Builder.
package com.tencent.cloud.huiyansdkface.wehttp2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class WeConfig {
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private HttpLoggingInterceptor logInterceptor;
    private String baseUrl;

    public WeConfig baseUrl(String url) {
        baseUrl = url;
        return this;
    }

    /**
     * Connect, read and write time-outs, in seconds.
     */
    public WeConfig timeout(long connect, long read, long write) {
        builder.connectTimeout(connect, TimeUnit.SECONDS)
                .readTimeout(read, TimeUnit.SECONDS)
                .writeTimeout(write, TimeUnit.SECONDS);
        return this;
    }

    public WeConfig log(WeLog.Level level, WeLog.Logger logger) {
        return log(new WeLog.Builder().setLevel(level).setLogger(logger));
    }

    /**
     * Replaces the request log with one at the builder's level, written to its logger.
     */
    public WeConfig log(WeLog.Builder log) {
        if (logInterceptor != null) {
            builder.interceptors().remove(logInterceptor);
        }
        logInterceptor = new HttpLoggingInterceptor(log::write);
        logInterceptor.setLevel(log.level == WeLog.Level.BODY ? HttpLoggingInterceptor.Level.BODY
                : log.level == WeLog.Level.HEADERS ? HttpLoggingInterceptor.Level.HEADERS
                : log.level == WeLog.Level.BASIC ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logInterceptor);
        return this;
    }

    /**
     * Keeps cookies in memory, per host, for the life of the client.
     */
    public WeConfig cookieMemory() {
        builder.cookieJar(new CookieJar() {
            private final Map<String, List<Cookie>> store = new HashMap<>();

            @Override
            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                store.put(url.host(), new ArrayList<>(cookies));
            }

            @Override
            public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = store.get(url.host());
                return cookies == null ? new ArrayList<>() : cookies;
            }
        });
        return this;
    }

    /**
     * The OkHttp builder itself, for settings that WeConfig does not wrap.
     */
    public OkHttpClient.Builder clientConfig() {
        return builder;
    }
}
