/*
 * Keeps one process-wide map from a download URL to its OkHttp Call, so a running request can be
 * cancelled by its URL.
 */
package com.eldero.android.product.access.filesdk.view.download;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/**
 * 下载管理类，用于记录下载任务，并处理取消事件
 */
public class DownloadManager {
  private static final AtomicReference<DownloadManager> INSTANCE =
      new AtomicReference<DownloadManager>();
  private HashMap<String, Call> downCalls;//用来存放各个下载的请求

  private DownloadManager() {
    downCalls = new HashMap<>();
  }

  public static DownloadManager getInstance() {
    for (;;) {
      DownloadManager instance = INSTANCE.get();
      if (instance != null) return instance;
      instance = new DownloadManager();
      // A thread whose compareAndSet fails drops its own instance and loops to return the stored
      // one.
      if (INSTANCE.compareAndSet(null, instance)) return instance;
    }
  }

  public void cancel(String url) {
    Call call = downCalls.get(url);
    if (call != null) {
      call.cancel();//取消
    }
    // The entry is removed even when no call was stored for the URL.
    downCalls.remove(url);
  }

  public Call getDownCalls(String url) {
    return downCalls.get(url);
  }

  public void putDownCalls(String url, Call call) {
    downCalls.put(url, call);
  }

  public void rmDownCalls(String url) {
    downCalls.remove(url);
  }
}
