/*
 * Downloads one URL into a directory inside the work handed to AsyncTask.start. Results come back
 * on the main thread through Handlers.postMain: a progress percentage goes to the listener for
 * each chunk, then either the file's absolute path goes to onDataReceived or a code and message go
 * to onException. The file is named customName when one is given, else the MD5 of the URL. Any
 * existing file with that name is deleted before writing starts.
 */
package com.eldero.android.product.access.filesdk.util;

import android.text.TextUtils;

import com.eldero.android.product.access.filesdk.model.ApiCallback;
import com.eldero.android.product.access.filesdk.model.DownloadProgressListener;
import com.eldero.android.product.access.filesdk.task.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;

/**
 * 文件下载工具类
 */
public class DownloadUtil {
    // 文件下载
    public static void download(final Map<String, String> headers,
                                final String url, final String downloadPath, final DownloadProgressListener listener,
                                final String customName, final ApiCallback<String> callback) {
        AsyncTask.start(() -> {
            // code stays 0 when execute throws, when a read or write fails or when the call is
            // cancelled; only a non-successful response sets it to the HTTP status.
            int code = 0;
            InputStream is = null;
            RandomAccessFile file = null;
            String msg = "";
            long total = 0;
            Request.Builder builder = new Request.Builder();
            if (CollectionsUtil.isNotEmpty(headers)) {
                for (String key : headers.keySet()) {
                    builder.addHeader(key, headers.get(key));
                }
            }
            Request request = builder.url(url).build();
            final Call call = OkHttpUtil.getFileClient().newCall(request);
            // 名称自定义
            String sub = Md5Util.getStringMD5(url);
            if (!TextUtils.isEmpty(customName)) {
                sub = customName;
            }
            // 创建目录
            File destfile = new File(downloadPath);
            if (!destfile.exists()) {
                // mkdirs also creates missing parents. Its result is unchecked, so a failure
                // surfaces when the RandomAccessFile is opened inside the try and is reported
                // through the catch.
                destfile.mkdirs();
            }
            try {
                Response response = call.execute();
                if (response != null && response.isSuccessful()) {
                    long total1 = response.body().contentLength();
                    File destFile = new File(downloadPath, sub);
                    if (destFile.exists())
                        destFile.delete();
                    byte[] random;
                    // Mode "rwd" makes each write of file content reach storage synchronously, so
                    // every 2048-byte chunk costs one device write.
                    file = new RandomAccessFile(destFile, "rwd");

                    is = response.body().byteStream();
                    random = new byte[2048];
                    int len;
                    float percent = 0f;
                    while ((len = is.read(random)) != -1) {
                        // 正在下载
                        if (call.isCanceled())
                            throw new StreamResetException(ErrorCode.CANCEL);
                        file.write(random, 0, len);
                        total += len;// 累计下载的文件的长度
                        // The percentage is the running total divided by Content-Length; for
                        // example, 1024 of 4096 bytes gives 25. It is truncated to an int when
                        // posted.
                        percent = ((float) total / (float) total1) * 100; // 百分比进度
                        final float percentfinal = percent;
                        if (listener != null )
                            Handlers.postMain(() -> listener.onProgress((int) percentfinal));
                    }
                    if (callback != null) {
                        Handlers.postMain(() -> receiveFile(callback, destFile));
                    }
                    // Returning here skips the onException post below, while the finally block
                    // still closes the stream and the file.
                    return;
                } else {
                    if (response != null) {
                        // For these statuses the body is read as UTF-8 text and used as the
                        // message; if that leaves it empty, the HTTP reason phrase is used
                        // instead.
                        if (response.code() == 200 || response.code() == 400
                                || response.code() == 401
                                || response.code() == 500) // json error
                        {
                            ResponseBody body = response.body();
                            try {
                                msg = new String(body.bytes(), "utf-8");
                            } catch (IOException e) {
                            }
                        }
                        code = response.code();
                        if (TextUtils.isEmpty(msg)) {
                            msg = response.message();
                        }
                    }
                }
            } catch (Exception e) {
                msg = e.getMessage();
            } finally {
                try {
                    if (is != null)
                        is.close();
                    if (file != null)
                        file.close();
                } catch (Exception e) {
                }
            }
            final int finalcode = code;
            final String finalmsg = msg;
            if (callback != null)
                Handlers.postMain(() -> callback.onException(finalcode, finalmsg));
        });
    }

    private static void receiveFile(ApiCallback callback,
                                    File file) {
        // The callback receives the saved file's absolute path, not its contents.
        String result = file.getAbsolutePath(); // 直接返回下载文件
        callback.onDataReceived(result);
    }

    public static void deliverFile(ApiCallback callback, File file) {
        // Unlike the download path, this invokes the callback directly on the caller's thread,
        // with no post to the main thread.
        receiveFile(callback, file);
    }
}
