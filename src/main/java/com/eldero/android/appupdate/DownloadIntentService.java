/*
 * Downloads an APK in the background and opens the system installer when it finishes.
 * startUpdateService queues an intent carrying the URL, and onHandleIntent runs it on the
 * IntentService worker thread by calling handleUpdate. handleUpdate saves the file under the
 * Downloads cache path, named after the app. The DownloadListener must see onStartDownload first,
 * because it creates notificationUtils and sets fileUri, which the later callbacks use. Each stage
 * also sends a local "INSTANCE_DOWNLOAD" broadcast carrying a progress text and a done flag.
 */
package com.eldero.android.appupdate;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.request.DownloadListener;

import java.io.File;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DownloadIntentService extends IntentService {
    private static final String ACTION_DOWNLOAD = "intentservice.action.download";
    private NotificationUtils notificationUtils;
    private static final String DOWNLOAD_URL = "downloadUrl";
    private String fileUri;
    private static final String apkName = "productAndroid.apk";
    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    private void handleUpdate(String apkUrl, DownloadListener downloadListener) {
        // The directory and file name here must match the path rebuilt in onStartDownload, or the
        // notification's tap intent points at a different file.
        HttpUtils.downLoad(apkUrl, downloadListener).setDirName(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS)).setFileName(getString(R.string.app_name)+".apk").execute(new RequestCallBack<File>() {
            @Override
            public void onSuccess(File postdown) {
                notificationUtils.clearNoticeLoad();
                sendUpdateBroadcast(100, true);
                Uri uri = null;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A service has no activity task, so starting an activity from it requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (android.os.Build.VERSION.SDK_INT < 24) {
                    uri = Uri.fromFile(postdown);
                } else {
                    // 7.0 及以上通过 FileProvider 提供 uri
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(DownloadIntentService.this, getPackageName() + ".fileprovider", postdown);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");//安装apk
                startActivity(intent);
            }
            @Override
            public void onFail(int errorCode, String message) {

            }
        });
    }

    private void sendUpdateBroadcast(int progress, boolean finsh) {
        Intent intent = new Intent("INSTANCE_DOWNLOAD");
        // Example: progress 45 becomes the text "更新中45%"; the value is sent as formatted text, not
        // as a number.
        intent.putExtra("progress", "更新中" + progress + "%");
        // Sent as true both on success (with 100) and on failure (with 0), so a receiver tells
        // them apart by the progress text.
        intent.putExtra("finsh",finsh);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public static void startUpdateService(Context context, String apkUrl) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(DOWNLOAD_URL, apkUrl);
        context.startService(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // IntentService can pass a null intent when the system restarts the service after its
        // process has gone away; such an intent is ignored.
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();

        if (ACTION_DOWNLOAD.equals(action)) {
            final String apkUrl = intent.getStringExtra(DOWNLOAD_URL);
            //执行下载
            handleUpdate(apkUrl, new DownloadListener() {

                @Override
                public void onStartDownload(long total) {
                    notificationUtils = new NotificationUtils(DownloadIntentService.this);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    fileUri = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS)+"/"+getString(R.string.app_name)+".apk";
                    Uri uri = Uri.parse(fileUri);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // FLAG_IMMUTABLE stops the receiving app from changing the pending intent, and
                    // a mutability flag is required when targeting API 31 or later.
                    PendingIntent pendingIntent = PendingIntent.getActivity(DownloadIntentService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    notificationUtils.sendNotificationProgress("更新提示", "客户端版本更新", 0, pendingIntent);
                    sendUpdateBroadcast(0, false);
                }

                @Override
                public void onProgress(int progress) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(fileUri);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    PendingIntent pendingIntent = PendingIntent.getActivity(DownloadIntentService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    notificationUtils.sendNotificationProgress("更新提示", "客户端版本更新", progress, pendingIntent);
                    sendUpdateBroadcast(progress, false);
                }

                @Override
                public void onFail(String fail) {
                    notificationUtils.clearNoticeLoad();
                    sendUpdateBroadcast(0, true);
                }
            });
        }

    }
}
