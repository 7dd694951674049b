/*
 * Sends GET, form POST and JSON POST requests through one shared OkHttp client and reports the
 * outcome to an HttpCallback on the main thread. Each request shows the optional default loading
 * for its tag, calls startCallback, then enqueues. The OkHttp callback hides the loading and posts
 * a SuccessRunnable, FailureRunnable, ResponseFailRunnable or lambda to the main-looper Handler.
 * The tag given to each request is what the cancel methods match against, and what
 * TokenInterceptor reads to choose the Authorization scheme.
 */
package com.eldero.android.product.access.center.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.eldero.android.product.access.center.AccessCenterHelper;
import com.eldero.android.product.access.center.interfaces.HttpCallback;
import com.eldero.android.product.access.center.util.AccessLogUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * okhttp 工具类，单例模式
 */
public class OkHttpUtils {

    /**
     * Static but assigned in the private constructor, so it exists only after getInstance has been
     * called once.
     */
    private static OkHttpClient okHttpClient = null;

    /**
     * Volatile so that the second null check in getInstance sees a fully built instance published
     * by another thread.
     */
    private static volatile OkHttpUtils okHttpUtils = null;

    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread rather
     * than on OkHttp's worker thread.
     */
    Handler handler;

    /**
     * Double-checked lazy creation: the unsynchronized check skips the lock once the instance
     * exists, and the check inside the lock stops two threads from each building one.
     */
    public static OkHttpUtils getInstance() {
        if (okHttpUtils == null) {
            synchronized (OkHttpClient.class) {
                if (okHttpUtils == null) {
                    okHttpUtils = new OkHttpUtils();
                }
            }
        }
        return okHttpUtils;
    }

    private OkHttpUtils() {
        // The timeouts pass 15 * 1000 with TimeUnit.MILLISECONDS, which gives 15 seconds.
        // Every request passes through TokenInterceptor, which adds the Authorization header.
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        handler = new Handler(Looper.getMainLooper());
    }

    final void logCate(String msg) {
        AccessLogUtils.logE(msg);
    }

    /**
     * Shows loading keyed by the request tag only when AccessCenterHelper says the default loading
     * is in use; confirmHttp hides it with the same tag.
     */
    private void startHttp(Object tag) {
        if (AccessCenterHelper.get().getUseDefaultLoading()) {
            AccessCenterHelper.get().getAccessLoadingUtils().showLoading(tag);
        }
    }

    /**
     * Called from OkHttp's callback on both failure and response, before anything is posted to the
     * main thread, so the loading ends whatever the outcome.
     */
    final void confirmHttp(Object tag) {
        if (AccessCenterHelper.get().getUseDefaultLoading()) {
            AccessCenterHelper.get().getAccessLoadingUtils().hideLoading(tag);
        }
    }

    private void _doGet(String url, Map<String, String> map, Headers headers, Object httpTag, HttpCallback httpCallback) {
        logCate("请求地址：" + url);
        HttpUrl httpUrl = HttpUrl.parse(url);
        // An unparseable URL returns before startHttp and startCallback, so the caller hears
        // nothing at all for it.
        if (httpUrl == null) {
            return;
        }
        Request request;
        startHttp(httpTag);
        HttpUrl.Builder httpBuilder = httpUrl.newBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Entries with a null or empty value are left out of the query but still logged;
                // for example {a=1, b=""} yields ?a=1.
                if (!TextUtils.isEmpty(entry.getValue())) {
                    httpBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                logCate(entry.getKey() + " 参数： " + entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder();
        if (headers != null && headers.size() > 0) {
            // Caller headers are set here before the interceptor runs, and TokenInterceptor adds
            // its Authorization header on top of them.
            builder.headers(headers);
        }
        request = builder.url(httpBuilder.build()).tag(httpTag).build();
        if (httpCallback != null) {
            // startCallback runs on the calling thread before the call is enqueued, so it comes
            // before any success or failure callback.
            httpCallback.startCallback();
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                confirmHttp(httpTag);
                // Kind 0 marks the GET path; FailureRunnable itself checks the callback for null.
                handler.post(new FailureRunnable(httpCallback, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                confirmHttp(httpTag);
                if (httpCallback != null) {
                    // Only exactly 200 counts as success; a 201 or 204 goes to
                    // ResponseFailRunnable just as a 404 would.
                    if (response.code() == 200) {
                        ResponseBody body = response.body();
                        // A null body leaves the caller with neither success nor failure.
                        if (body != null) {
                            try {
                                // string() reads and closes the body, so it can be read only once;
                                // a read error becomes a failure callback.
                                String result = body.string();
                                logCate("http result: " + result);
                                handler.post(new SuccessRunnable(httpCallback, result, httpTag, 0));
                            } catch (IOException e) {
                                e.printStackTrace();
                                handler.post(new FailureRunnable(httpCallback, e, 0));
                            }
                        }
                    } else {
                        logCate("_doPost error：" + response);
                        handler.post(new ResponseFailRunnable(httpCallback, response, 0));
                    }
                }
            }
        });
    }

    private void _doPost(String url, Map<String, String> params, Headers headers, Object httpTag, HttpCallback httpCallback) {
        logCate("请求地址：" + url);

        Request request;

        startHttp(httpTag);

        // Form-encodes the params; as in the GET path, null or empty values are skipped but still
        // logged.
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }
                logCate(entry.getKey() + " 参数： " + entry.getValue());
            }
        }

        // Unlike the GET path, the URL is not pre-parsed here; OkHttp's Request.Builder.url throws
        // IllegalArgumentException on a malformed one.
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null && headers.size() > 0) {
            for (String name : headers.names()) {
                // Header values are logged as the caller gave them, before TokenInterceptor adds
                // Authorization.
                logCate("请求headers： " + name + ":" + headers.values(name));
            }
            builder.headers(headers);
        }
        request = builder.tag(httpTag).post(formBuilder.build()).build();
        Call call = okHttpClient.newCall(request);
        if (httpCallback != null) {
            httpCallback.startCallback();
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                confirmHttp(httpTag);
                // Same null-checked failure delivery as FailureRunnable, written inline.
                handler.post(() -> {
                    if (httpCallback != null) {
                        httpCallback.failCallback(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                confirmHttp(httpTag);
                if (httpCallback != null) {
                    if (response.code() == 200) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            try {
                                String result = body.string();
                                logCate("http result: " + result);
                                // Kind 1 marks the POST paths; SuccessRunnable ignores any kind
                                // other than 0 or 1.
                                handler.post(new SuccessRunnable(httpCallback, result, httpTag, 1));
                            } catch (IOException e) {
                                e.printStackTrace();
                                handler.post(new FailureRunnable(httpCallback, e, 1));
                            }
                        }
                    } else {
                        logCate("_doPost error：" + response);
                        handler.post(new ResponseFailRunnable(httpCallback, response, 1));
                    }
                }
            }
        });
    }

    private void _doPostJson(String url, String json, Headers headers, Object httpTag, HttpCallback httpCallback) {
        logCate(url + " request json 参数： " + json);

        Request request;

        startHttp(httpTag);

        // The JSON string is sent as is with a UTF-8 JSON content type; nothing here checks that
        // it is valid JSON.
        RequestBody formBody = RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"));
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null && headers.size() > 0) {
            builder.headers(headers);
        }
        request = builder.tag(httpTag).post(formBody).build();
        Call call = okHttpClient.newCall(request);
        if (httpCallback != null) {
            httpCallback.startCallback();
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                confirmHttp(httpTag);
                handler.post(new FailureRunnable(httpCallback, e, 1));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                confirmHttp(httpTag);
                if (httpCallback != null) {
                    if (response.code() == 200) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            try {
                                String result = body.string();
                                logCate("http result: " + result);
                                // These lambdas call the callback directly and rely on the
                                // non-null check at the top of onResponse.
                                handler.post(() -> httpCallback.successCallback(result, httpTag));
                            } catch (IOException e) {
                                e.printStackTrace();
                                handler.post(() -> httpCallback.failCallback(e));
                            }
                        }
                    } else {
                        logCate("_doPost error：" + response);
                        // A non-200 status becomes an Exception whose message is the response's
                        // toString, the same shape that ResponseFailRunnable produces.
                        handler.post(() -> httpCallback.failCallback(new Exception(response.toString())));
                    }
                }
            }
        });
    }

    /**
     * 取消所有请求
     */
    public void cancelAllHttp() {
        // Queued calls are cancelled before running ones, so any call the dispatcher starts from
        // the queue as running calls end is already cancelled.
        cancelAwaitingHttp();
        cancelRunningHttp();
    }

    /**
     * 取消所有等待请求
     */
    public void cancelAwaitingHttp() {
        // queuedCalls() returns a snapshot, so cancelling inside the loop does not disturb the
        // iteration.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            call.cancel();
        }
    }

    /**
     * 取消所有执行请求
     */
    public void cancelRunningHttp() {
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    /**
     * 取消指定的等待请求
     */
    public void cancelAwaitingHttp(Object httpTag) {
        // A null tag cancels nothing; matching uses equals, so a String tag matches any request
        // tagged with an equal String.
        if (httpTag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (httpTag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 取消指定的执行请求
     */
    public void cancelRunningHttp(Object httpTag) {
        if (httpTag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (httpTag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }


    /**
     * Thin public entry points. The two doPost overloads are chosen by argument type, so a bare
     * null second argument is ambiguous and must be cast to String or Map.
     */
    public void doGet(String url, Map<String, String> parems, Headers headers, Object httpTag, HttpCallback httpCallback) {
        _doGet(url, parems, headers, httpTag, httpCallback);
    }

    public void doPost(String url, String json, Headers headers, Object httpTag, HttpCallback httpCallback) {
        _doPostJson(url, json, headers, httpTag, httpCallback);
    }

    public void doPost(String url, Map<String, String> params, Headers headers, Object httpTag, HttpCallback httpCallback) {
        _doPost(url, params, headers, httpTag, httpCallback);
    }

}
