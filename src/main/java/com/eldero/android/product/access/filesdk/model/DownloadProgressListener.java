/*
 * Single-method callback that receives download progress as a whole-number percent.
 */
package com.eldero.android.product.access.filesdk.model;

/**
 * 描述 : 下载进度（百分比）回调，在主线程调用
 */
public interface DownloadProgressListener {

    void onProgress(int percent);
}
