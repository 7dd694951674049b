/*
 * Callback interface for download progress, fed by the progress body in RetrofitUtils and by the
 * failure path of DownloadRequest.
 */
package com.eldero.android.http.request;

/**
 * 描述 : 下载进度回调；onStartDownload、onProgress 在读取数据的子线程回调
 */
public interface DownloadListener {

    /** @param totalSize 文件大小（字节），未知时为-1 */
    void onStartDownload(long totalSize);

    /** @param progress 下载进度 0-100 */
    void onProgress(int progress);

    void onFail(String message);
}
