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
        private const val apkName = "productAndroid.apk" //保存在本地path的名字
        private const val ACTION_DOWNLOAD = "intentservice.action.download"
        private const val DOWNLOAD_URL = "downloadUrl"

        //下载 开启任务
        @JvmStatic
        fun startUpdateService(context: Context, url: String?) {
            val intent = Intent(context, DownloadIntentService::class.java)
            intent.action = ACTION_DOWNLOAD
            intent.putExtra(DOWNLOAD_URL, url)
            context.startService(intent)
        }

    }

    private val notificationUtils: NotificationUtils by lazy { NotificationUtils(this) }
    private var fileUri: String? = null

    private fun handleUpdate(url: String?, listener: DownloadListener) {//网络请求下载文件
        HttpUtils.downLoad(url, listener).setDirName(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS))
            .setFileName(getString(R.string.app_name) + ".apk").execute(object : RequestCallBack<File>() {
                override fun onSuccess(file: File?) {
                    //下载完成后启动安装
                    if (file != null) {
                        notificationUtils.clearNoticeLoad()
                        sendUpdateBroadcast(100, true)
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri: Uri
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(file)
                        } else {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            uri = FileProvider.getUriForFile(this@DownloadIntentService, packageName + ".fileprovider", file)
                        }
                        intent.setDataAndType(uri, "application/vnd.android.package-archive")
                        startActivity(intent)
                    } else {
                        notificationUtils.clearNoticeLoad()
                        sendUpdateBroadcast(0, true)
                    }
                }

                override fun onFail(code: Int, errMsg: String) {

                }

            })
    }

    private fun sendUpdateBroadcast(p: Int, finsh: Boolean) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent("INSTANCE_DOWNLOAD").putExtra("progress", "更新中$p%").putExtra("finsh", finsh)
        )
    }

    override fun onHandleIntent(intent: Intent?) {//指令意图
        intent?.let {
            if (ACTION_DOWNLOAD == intent.action) {
                val downloadUrl = intent.getStringExtra(DOWNLOAD_URL)
                handleUpdate(downloadUrl, object : DownloadListener {
                    override fun onStartDownload(length: Long) {
                        fileUri = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/" + apkName
                        val pendingIntent = PendingIntent.getActivity(this@DownloadIntentService, 0, Intent(
                            Intent.ACTION_VIEW).setDataAndType(Uri.parse(fileUri), "application/vnd.android.package-archive"), 0)
                        notificationUtils.sendNotificationProgress("更新提示", "客户端版本更新", 0, pendingIntent)
                        sendUpdateBroadcast(0, false)
                    }

                    override fun onProgress(p: Int) {
                        val pendingIntent2 = PendingIntent.getActivity(this@DownloadIntentService, 0, Intent(Intent.ACTION_VIEW).setDataAndType(
                            Uri.parse(fileUri), "application/vnd.android.package-archive"), 0)
                        notificationUtils.sendNotificationProgress("更新提示", "客户端版本更新", p, pendingIntent2)
                        sendUpdateBroadcast(p, false)
                    }

                    override fun onFail(errorInfo: String) {
                        notificationUtils.clearNoticeLoad()
                        sendUpdateBroadcast(0, true)
                    }
                })
            }
        }
    }
}
