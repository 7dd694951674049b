/*
 * Builds the Retrofit instances used for requests. One Retrofit is shared and runs over a client
 * with 30-second connect, read and write timeouts. Each download gets a fresh Retrofit whose
 * client wraps every successful response body, so reading the body reports progress to a
 * DownloadListener. The singleton is created lazily under double-checked locking and owns the
 * shared client; download clients are derived from it with newBuilder and so keep its timeouts.
 * Every Retrofit converts responses to String and other scalar types and returns calls as RxJava 2
 * types.
 */
package com.eldero.android.http.common;

import com.eldero.android.http.request.DownloadListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 描述 : Retrofit 构建类，带下载时另配一个上报进度的 OkHttpClient
 */
public class RetrofitUtils {

    /**
     * Retrofit needs a base URL, but every API method takes the full address through @Url, so this
     * placeholder is never requested.
     */
    private static final String BASE_URL = "http://localhost/";
    private static final long TIMEOUT_SECONDS = 30;

    /**
     * volatile, so a thread that sees a non-null instance in the unlocked first check also sees
     * its fully built fields.
     */
    private static volatile RetrofitUtils instance;

    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;

    private RetrofitUtils() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        retrofit = build(okHttpClient);
    }

    public static RetrofitUtils getInstance() {
        if (instance == null) {
            synchronized (RetrofitUtils.class) {
                // Second check under the lock: two threads may both pass the first check, and only
                // the first one to enter builds the instance.
                if (instance == null) {
                    instance = new RetrofitUtils();
                }
            }
        }
        return instance;
    }

    /**
     * @param downloadListener 下载回调，为null时返回共用的Retrofit；不为null时响应体的读取进度会回调给它
     */
    public Retrofit retrofit(DownloadListener downloadListener) {
        if (downloadListener == null) {
            return retrofit;
        }
        // The client shares the connection pool of the common one; only the interceptor is added.
        OkHttpClient client = okHttpClient.newBuilder()
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    // Error responses and responses without a body pass through unwrapped, so the
                    // listener hears nothing for them.
                    if (!response.isSuccessful() || response.body() == null) {
                        return response;
                    }
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), downloadListener))
                            .build();
                })
                .build();
        // Each call with a listener builds a new client and Retrofit, so each Retrofit is bound to
        // one listener.
        return build(client);
    }

    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Reports onStartDownload with the content length when the response arrives, then the read
     * percentage (0-100) each time it changes. These calls come on the thread reading the body.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody body, DownloadListener listener) {
            this.body = body;
            this.listener = listener;
            // Reports the size as soon as the wrapped response is built inside the interceptor,
            // before any byte is read; OkHttp gives -1 when the length is unknown.
            listener.onStartDownload(body.contentLength());
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapped once and cached, so repeated source() calls share one buffer and one byte
            // count and no byte is counted twice.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(progressSource(body.source()));
            }
            return bufferedSource;
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                private long totalRead = 0;
                private int lastProgress = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // Example: with a 2000-byte body, reads of 500 and then 1000 bytes give 25 and
                    // then 75. Integer division floors, so 1999 bytes read still gives 99, and
                    // only the full body gives 100. The final read of -1 leaves totalRead
                    // unchanged, so 100 is not sent twice.
                    long total = contentLength();
                    if (read != -1) {
                        totalRead += read;
                    }
                    // Without a known length no percentage can be given, except 100 at the end.
                    int progress = total > 0 ? (int) (totalRead * 100 / total) : (read == -1 ? 100 : -1);
                    // Only changed values are sent, so the listener gets at most 101 progress
                    // calls however small the reads are.
                    if (progress >= 0 && progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                    return read;
                }
            };
        }
    }
}
