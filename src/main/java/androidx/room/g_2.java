/*
 * Sends statistics log JSON to BaseConfig.STATISTICS_URL through one lazily created shared OkHttp
 * client; f returns the single instance and a posts a body asynchronously.
 */
package androidx.room;

import android.util.Log;

import com.eldero.android.base.BaseConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 描述 : 应用自己的小工具（短名，与 Room 无关）：统计日志接口，把日志 JSON POST 到 BaseConfig.STATISTICS_URL。
 */
public final class g_2 {

    /**
     * volatile so the double-checked locking in f publishes a fully built client to other threads.
     */
    private static volatile g_2 instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private g_2() {
    }

    /** The shared statistics client. */
    public static g_2 f() {
        // Checked outside the lock for speed and again inside it, so two first callers cannot
        // build two instances.
        if (instance == null) {
            synchronized (g_2.class) {
                if (instance == null) {
                    instance = new g_2();
                }
            }
        }
        return instance;
    }

    /** Posts the log body to the statistics address; the answer goes to callback on a background thread. */
    public void a(RequestBody body, Callback callback) {
        HttpUrl url = HttpUrl.parse(BaseConfig.STATISTICS_URL);
        // An address that does not parse ends the call here after a debug log; the callback is
        // then never invoked.
        if (url == null) {
            Log.d("STATISTICS_SDK", "统计地址无效：" + BaseConfig.STATISTICS_URL);
            return;
        }
        // enqueue returns at once; OkHttp calls onResponse or onFailure on its own worker thread,
        // with the 15 second timeouts applied.
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }
}
