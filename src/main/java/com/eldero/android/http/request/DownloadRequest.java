/*
 * Download request built fluently. Query parameters, a target folder and a file name are
 * collected; execute then calls the download API, writes the response body to a file in a map step
 * and hands the File to a RequestCallBack through CallbackObserver. The listener is passed to the
 * base request, and the wrapping callback also tells it of failures. The lifecycle overload
 * unsubscribes at the given event.
 */
package com.eldero.android.http.request;

import android.os.Environment;
import android.text.TextUtils;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.http.api.ApiService;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.observer.CallbackObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;

import com.trello.rxlifecycle2.LifecycleProvider;

import okhttp3.ResponseBody;

/**
 * 描述 : 文件下载，保存到 dirName/fileName 并回调保存的文件
 */
public class DownloadRequest extends BaseRequest {
    /** 请求参数 */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final DownloadListener downloadListener;
    private String dirName;
    private String fileName;

    public DownloadRequest(String url, DownloadListener downloadListener) {
        super(url, downloadListener);
        this.downloadListener = downloadListener;
    }

    public DownloadRequest addParam(String key, String value) {
        // Null keys or values are dropped, as in GetRequest.
        if (key == null || value == null) return this;
        this.params.put(key, value);
        return this;
    }

    /** 保存目录，默认为缓存的 Download 目录 */
    public DownloadRequest setDirName(String dirName) {
        this.dirName = dirName;
        return this;
    }

    /** 文件名，默认取url最后一段（去掉参数） */
    public DownloadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    private Observable<File> execute() {
        // save runs as a map step on each emitted body, so an IOException it throws becomes a
        // stream error and reaches onFail.
        return create(ApiService.class).downloadFile(url, params).map(this::save);
    }

    public void execute(RequestCallBack<File> requestCallBack) {
        execute().compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(wrap(requestCallBack)));
    }

    //绑定生命周期并在指定事件时解订阅
    public <E> void execute(LifecycleProvider<E> lifecycle, E event, RequestCallBack<File> requestCallBack) {
        // When the event fires, the stream ends through onComplete, which CallbackObserver
        // ignores, so neither callback hears of the download.
        execute().compose(lifecycle.<File>bindUntilEvent(event))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(wrap(requestCallBack)));
    }

    /** A failure is told to the download listener too, before the request callback. */
    private RequestCallBack<File> wrap(final RequestCallBack<File> callBack) {
        return new RequestCallBack<File>() {
            @Override
            public void onSuccess(File file) {
                if (callBack != null) {
                    callBack.onSuccess(file);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A null message becomes an empty string, so the listener never receives null.
                if (downloadListener != null) {
                    downloadListener.onFail(errorMsg == null ? "" : errorMsg);
                }
                if (callBack != null) {
                    callBack.onFail(errorCode, errorMsg);
                }
            }
        };
    }

    /**
     * Writes the body to dirName/fileName, replacing an older file of that name. A partly written
     * file is deleted when the download breaks off.
     */
    private File save(ResponseBody body) throws IOException {
        String dir = TextUtils.isEmpty(dirName) ? SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS) : dirName;
        File folder = new File(dir);
        // isDirectory is checked before mkdirs because mkdirs returns false for a folder that
        // already exists; a path that exists as a plain file fails both checks and raises
        // IOException.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("无法创建目录: " + dir);
        }
        File file = new File(folder, TextUtils.isEmpty(fileName) ? nameFromUrl() : fileName);
        // Try-with-resources closes both streams before the catch runs, so the delete acts on a
        // closed file; finally also closes the response body on every path.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            file.delete();
            throw e;
        } finally {
            body.close();
        }
        return file;
    }

    private String nameFromUrl() {
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.contains("?")) {
            name = name.substring(0, name.indexOf('?'));
        }
        // Example: a path ending in /files/a.apk?v=2 gives a.apk, and a url ending in / gives an
        // empty name, which is replaced by the current time in milliseconds. A url with no '/' at
        // all is used whole.
        return name.isEmpty() ? String.valueOf(System.currentTimeMillis()) : name;
    }
}
