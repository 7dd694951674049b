/*
 * Shows a single download-progress notification for an app update. The constructor makes sure the
 * channel exists. Each progress call rebuilds the notification and posts it under the same id, so
 * it replaces the previous one. clearNoticeLoad removes it when the download ends.
 */
package com.eldero.android.appupdate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 安装包下载进度通知：一条通知，进度变化时替换，下载结束时清除
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFY_ID = 0x7e01;

    private final Context context;
    private final NotificationManager manager;

    public NotificationUtils(Context context) {
        // Keeps the application context, so the helper does not hold a passed Activity alive.
        this.context = context.getApplicationContext();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; creating one whose id already exists
        // leaves it in place, so several helpers can be built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * @param progress 0-100
     * @param intent   点通知时打开的页面
     */
    public void sendNotificationProgress(String title, String content, int progress, PendingIntent intent) {
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(content)
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setContentIntent(intent)
                .build();
        manager.notify(NOTIFY_ID, notification);
    }

    public void clearNoticeLoad() {
        manager.cancel(NOTIFY_ID);
    }
}
