/*
 * Downloads an APK from a URL in a background IntentService, reports progress both as a
 * notification and as a local broadcast, and opens the package installer once the file arrives.
 * startUpdateService sends an intent carrying the download action and URL, and onHandleIntent
 * picks it up. It hands handleUpdate a listener whose callbacks update the notification and send
 * the "INSTANCE_DOWNLOAD" broadcast. handleUpdate and installPendingIntent build the same path
 * from the downloads cache directory and apkName, so tapping the notification opens the file the
 * download writes.
 */
package com.eldero.android.product.lzapp.service

import android.app.IntentService
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.eldero.android.appupdate.NotificationUtils
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.complat.SDCardUtils
import com.eldero.android.http.HttpUtils
import com.eldero.android.http.request.DownloadListener
import com.eldero.android.product.R
import java.io.File

class DownloadIntentService : IntentService("DownloadIntentService") {

    companion object {
        /**
         * Action and extra key must match between startUpdateService and onHandleIntent, or the
         * intent is silently ignored.
         */
        private const val ACTION_DOWNLOAD = "intentservice.action.download"
        private const val DOWNLOAD_URL = "downloadUrl"

        //下载 开启任务
        @JvmStatic
        fun startUpdateService(context: Context, url: String?) {
            val intent = Intent(context, DownloadIntentService::class.java)
            intent.action = ACTION_DOWNLOAD
            intent.putExtra(DOWNLOAD_URL, url)
            // The URL may be null; it is passed through to the download unchanged.
            context.startService(intent)
        }

    }

    /**
     * Lazy, so the helper is built on first use inside a callback, when the service context is
     * attached, rather than at construction.
     */
    private val notificationUtils: NotificationUtils by lazy { NotificationUtils(this) }
    /**
     * Recomputed on each access, e.g. an app_name of "App" gives "App.apk".
     */
    private val apkName: String get() = getString(R.string.app_name) + ".apk" //保存在本地path的名字

    private fun handleUpdate(url: String?, listener: DownloadListener) {//网络请求下载文件
        HttpUtils.downLoad(url, listener).setDirName(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS))
            .setFileName(apkName).execute(object : RequestCallBack<File>() {
                override fun onSuccess(file: File?) {
                    //下载完成后启动安装
                    if (file != null) {
                        notificationUtils.clearNoticeLoad()
                        // A completed download is broadcast as 100 with finished set to true.
                        sendUpdateBroadcast(100, true)
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri: Uri
                        // Below Android N a plain file URI is used; from N on, the authority
                        // packageName + ".fileprovider" must name a declared FileProvider that
                        // covers the cache path.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(file)
                        } else {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            uri = FileProvider.getUriForFile(this@DownloadIntentService, packageName + ".fileprovider", file)
                        }
                        intent.setDataAndType(uri, "application/vnd.android.package-archive")
                        startActivity(intent)
                    } else {
                        // A success without a file is treated like a failure: notification
                        // cleared, 0 broadcast as finished.
                        notificationUtils.clearNoticeLoad()
                        sendUpdateBroadcast(0, true)
                    }
                }

                override fun onFail(code: Int, errMsg: String) {

                }

            })
    }

    // 点通知安装下载到的安装包（与 handleUpdate 保存的是同一个文件）
    private fun installPendingIntent(): PendingIntent {
        val file = File(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS), apkName)
        val intent = Intent(Intent.ACTION_VIEW)
        val uri: Uri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file)
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uri = FileProvider.getUriForFile(this, packageName + ".fileprovider", file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // The request code is 0 and the intent is equal on every call, so repeated progress
        // updates resolve to the same PendingIntent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        return PendingIntent.getActivity(this, 0, intent, flags)
    }

    /**
     * The progress is sent as text, e.g. p = 42 gives "更新中42%", together with the finished flag
     * under the key "finsh".
     */
    private fun sendUpdateBroadcast(p: Int, finsh: Boolean) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent("INSTANCE_DOWNLOAD").putExtra("progress", "更新中$p%").putExtra("finsh", finsh)
        )
    }

    /**
     * Runs on the IntentService worker thread one intent at a time; a null intent or any other
     * action does nothing.
     */
    override fun onHandleIntent(intent: Intent?) {//指令意图
        intent?.let {
            if (ACTION_DOWNLOAD == intent.action) {
                val downloadUrl = intent.getStringExtra(DOWNLOAD_URL)
                handleUpdate(downloadUrl, object : DownloadListener {
                    override fun onStartDownload(length: Long) {
                        // Each start or progress event reposts the notification with the same
                        // title and text and a fresh install PendingIntent.
                        notificationUtils.sendNotificationProgress("更新提示", "客户端版本更新", 0, installPendingIntent())
                        sendUpdateBroadcast(0, false)
                    }

                    override fun onProgress(p: Int) {
                        notificationUtils.sendNotificationProgress("更新提示", "客户端版本更新", p, installPendingIntent())
                        sendUpdateBroadcast(p, false)
                    }

                    override fun onFail(errorInfo: String) {
                        // A failed download clears the notification and broadcasts 0 with finished
                        // set to true.
                        notificationUtils.clearNoticeLoad()
                        sendUpdateBroadcast(0, true)
                    }
                })
            }
        }
    }
}
