/*
 * Carries out Weex network requests over HttpURLConnection on a small background thread pool and
 * reports progress and the result to the Weex listener. sendRequest signals the start on the
 * caller's thread. Then, on a pool thread, openConnection builds the connection with its headers,
 * method and any body, and the response is read as bytes on a 2xx status or as text from the error
 * stream otherwise. A reporter delegate is consulted before and after connecting, may wrap the
 * response stream and hears of IO failures; the one in use does nothing and passes the stream
 * through.
 */
package com.eldero.android.weex.extend;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.utils.GetRegionUtils;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

public class DefaultWXHttpAdapter implements IWXHttpAdapter {
    /**
     * Shared no-op delegate that getEventReporterDelegate returns for every request.
     */
    private static final IEventReporterDelegate DEFAULT_DELEGATE = new NOPEventReportDelegate();
    private ExecutorService mExecutorService;

    public DefaultWXHttpAdapter() {
    }

    /**
     * Hooks around one HTTP exchange: preConnect receives the opened connection and the request
     * body, postConnect follows the status read, interpretResponseStream may replace the success
     * body stream, and httpExchangeFailed gets IO errors.
     */
    public interface IEventReporterDelegate {
        void preConnect(HttpURLConnection connection, String body);

        void postConnect();

        InputStream interpretResponseStream(InputStream inputStream);

        void httpExchangeFailed(IOException e);
    }

    public static class NOPEventReportDelegate implements IEventReporterDelegate {
        private NOPEventReportDelegate() {
        }

        public void preConnect(HttpURLConnection connection, String body) {
        }

        public void postConnect() {
        }

        public InputStream interpretResponseStream(InputStream inputStream) {
            return inputStream;
        }

        public void httpExchangeFailed(IOException e) {
        }
    }

    /**
     * The pool is created on first use with three threads, so at most three requests run at once
     * and further ones wait in its queue.
     */
    private void execute(Runnable runnable) {
        if (this.mExecutorService == null) {
            this.mExecutorService = Executors.newFixedThreadPool(3);
        }

        this.mExecutorService.execute(runnable);
    }

    private HttpURLConnection createConnection(URL url) throws IOException {
        return (HttpURLConnection)url.openConnection();
    }

    private HttpsURLConnection createHttpsConnection(URL url) throws IOException {
        return (HttpsURLConnection)url.openConnection();
    }
    //使用系统默认的证书校验
    private SSLContext getSSLContext() throws Exception {
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, null, new SecureRandom());
        return sslContext;
    }
    public class MyTrustManager implements X509TrustManager {
        private MyTrustManager() {
        }
        @SuppressLint("TrustAllX509TrustManager")
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }
        @SuppressLint("TrustAllX509TrustManager")
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
    /**
     * HTTPS URLs get the socket factory from getSSLContext. Both kinds get 30-second connect and
     * read timeouts with caching off. Every paramMap entry becomes a request header, and the
     * region header is added only when GetRegionUtils.citycode is non-empty.
     */
    private HttpURLConnection openConnection(WXRequest request, OnHttpListener listener) throws Exception {
        HttpURLConnection connection = null;
        URL url = new URL(request.url);
        if (url.getProtocol().equalsIgnoreCase("https")) {
            HttpsURLConnection httpsURLConnection = createHttpsConnection(url);
            httpsURLConnection.setSSLSocketFactory(getSSLContext().getSocketFactory());
            connection = httpsURLConnection;
        } else {
            connection = createConnection(url);
        }

        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        if (request.paramMap != null) {
            for (String key : request.paramMap.keySet()) {
                connection.addRequestProperty(key, request.paramMap.get(key));
            }
        }
        if (!StringUtils.isEmpty(GetRegionUtils.citycode)) {
            connection.addRequestProperty("eco_gray_cookie_code", GetRegionUtils.citycode);
        }
        // Only POST, PUT and PATCH, matched exactly in uppercase, can send a body; any other
        // non-empty method is used as given, and an empty or null method becomes GET.
        if (!"POST".equals(request.method) && !"PUT".equals(request.method) && !"PATCH".equals(request.method)) {
            if (!TextUtils.isEmpty(request.method)) {
                connection.setRequestMethod(request.method);
            } else {
                connection.setRequestMethod("GET");
            }
        } else {
            connection.setRequestMethod(request.method);
            // The body is written before the connection is returned, with upload progress reported
            // only as 0 before and 100 after the write; String.getBytes uses the platform default
            // charset.
            if (request.body != null) {
                if (listener != null) {
                    listener.onHttpUploadProgress(0);
                }

                connection.setDoOutput(true);
                DataOutputStream postWriter = new DataOutputStream(connection.getOutputStream());
                postWriter.write(request.body.getBytes());
                postWriter.close();
                if (listener != null) {
                    listener.onHttpUploadProgress(100);
                }
            }
        }

        return connection;
    }

    /**
     * Reads the whole stream as text in 2048-char chunks and returns null for a null stream;
     * progress values are the running character count, not bytes.
     */
    private String readInputStream(InputStream inputStream, OnHttpListener listener) throws IOException {
        if (inputStream == null) {
            return null;
        } else {
            StringBuilder bd = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            char[] buff = new char[2048];

            int len;
            while ((len = reader.read(buff)) != -1) {
                bd.append(buff, 0, len);
                if (listener != null) {
                    listener.onHttpResponseProgress(bd.length());
                }
            }

            reader.close();
            return bd.toString();
        }
    }

    /**
     * Collects the stream into a byte array; progress is the running byte total, e.g. 2048, 4096,
     * then 5000 for a 5000-byte body when each read fills the buffer.
     */
    private byte[] readInputStreamAsBytes(InputStream inputStream, OnHttpListener listener) throws IOException {
        if (inputStream == null) {
            return null;
        } else {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int offset = 0;

            int length;
            while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
                bout.write(buffer, 0, length);
                offset += length;
                if (listener != null) {
                    listener.onHttpResponseProgress(offset);
                }
            }

            bout.flush();
            byte[] result = bout.toByteArray();
            return result;
        }
    }

    /**
     * onHttpStart runs on the caller's thread before the work is queued; the header, progress and
     * finish callbacks arrive later on a pool thread.
     */
    public void sendRequest(final WXRequest request, final OnHttpListener listener) {
        if (listener != null) {
            listener.onHttpStart();
        }

        this.execute(new Runnable() {
            public void run() {
                int statusCode = -1;
                WXResponse response = new WXResponse();
                HttpURLConnection connection = null;
                IEventReporterDelegate delegate = DefaultWXHttpAdapter.this.getEventReporterDelegate();

                try {
                    connection = DefaultWXHttpAdapter.this.openConnection(request, listener);
                    delegate.preConnect(connection, request.body);
                    // Reading the header fields sends the request if it has not been sent yet; the
                    // status code read next is passed to the listener together with those headers.
                    Map<String, List<String>> headers = connection.getHeaderFields();
                    statusCode = connection.getResponseCode();
                    if (listener != null) {
                        listener.onHeadersReceived(statusCode, headers);
                    }

                    delegate.postConnect();
                    response.statusCode = String.valueOf(statusCode);
                    // Statuses 200 to 299 inclusive fill originalData from the body through the
                    // delegate. Any other status, such as 404, leaves originalData unset and puts
                    // the error stream's text in errorMsg, or null when there is no error stream.
                    if (statusCode >= 200 && statusCode <= 299) {
                        response.originalData = DefaultWXHttpAdapter.this.readInputStreamAsBytes(delegate.interpretResponseStream(connection.getInputStream()), listener);
                    } else {
                        response.errorMsg = DefaultWXHttpAdapter.this.readInputStream(connection.getErrorStream(), listener);
                    }

                    if (listener != null) {
                        listener.onHttpFinish(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response.statusCode = "-1";
                    response.errorCode = "-1";
                    response.errorMsg = e.getMessage();
                    if (listener != null) {
                        listener.onHttpFinish(response);
                    }

                    if (e instanceof IOException) {
                        delegate.httpExchangeFailed((IOException) e);
                    }
                }

            }
        });
    }

    private IEventReporterDelegate getEventReporterDelegate() {
        return DEFAULT_DELEGATE;
    }
}
