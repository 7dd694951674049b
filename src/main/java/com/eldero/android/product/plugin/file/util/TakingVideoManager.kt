/*
 * Records a video using the picture selector in camera-only mode, then compresses it into a fixed
 * cache file before handing it to the caller. takingVideo builds a SelectorConfig, queues it with
 * SelectorProviders, attaches a result listener and opens the transparent selector activity. The
 * listener turns the first result into a file path and passes it to compressorVideo.
 * compressorVideo recreates tmpvideo.mp4 in the movies cache directory, has CompressUtils write
 * the compressed video there, and calls back with that file or with null. Every compressed video
 * goes to the same path, so each new take replaces the previous file.
 */
package com.eldero.android.product.plugin.file.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.eldero.android.complat.SDCardUtils
import com.eldero.android.complat.StringUtils
import com.luck.picture.lib.R
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DoubleUtils
import java.io.File
import java.io.IOException
import java.lang.ref.SoftReference
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener

object TakingVideoManager {

    /**
     * The callback is never called when the source file is missing or the compression is
     * cancelled, so callers get no answer in those cases.
     */
    fun compressorVideo(activity: Activity, file: File, success: (File?) -> Unit) {
        if (file.exists()) {
            //存视频的文件夹
            val yasuoFilePath = SDCardUtils.getCachePath(Environment.DIRECTORY_MOVIES) + "/"
            //将要保存视频的路径
            val newMp4File = File("${yasuoFilePath}tmpvideo.mp4")
            newMp4File.mkdirs()
            try {

                // Deleting and recreating leaves an empty target; an IOException is only logged
                // and compression is still attempted.
                if (newMp4File.exists()) {
                    newMp4File.delete();
                }
                newMp4File.createNewFile();
            } catch (e1: IOException) {
                e1.printStackTrace();
            }
            CompressUtils.compressVideoResouce(activity, file.path, newMp4File.path, object: PLVideoSaveListener {
                override fun onProgressUpdate(percent: Float) {

                }

                override fun onSaveVideoCanceled() {

                }

                // The failure code is dropped; the caller sees only null.
                override fun onSaveVideoFailed(code: Int) {
                    success.invoke(null)
                }

                // Reports newMp4File itself, not the dest string.
                override fun onSaveVideoSuccess(dest: String) {
                    success.invoke(newMp4File)
                }

            })
        }
    }

    /**
     * Outcomes reach chooseFileInterface: fail on cancel or compression failure, otherwise success
     * with a list holding the one compressed file.
     */
    fun takingVideo(activity: Activity, maxSelectNum: Int = 3, maxVideoSeconds: Int = 15, chooseFileInterface: ChooseFileInterface) {
        // Created per call and captured by the listener, so each success gets its own list.
        val fileList: ArrayList<File> = ArrayList()
        val weakReference: SoftReference<Activity> = SoftReference(activity)
        val selectionManager: SoftReference<Any?> = SoftReference(null)
        val config = SelectorConfig()
        SelectorProviders.getInstance().addSelectorConfigQueue(config)
        config.chooseMode = 2
        config.isOnlyCamera = true
        config.isDisplayTimeAxis = false
        config.isPreviewFullScreenMode = false
        config.isPreviewZoomEffect = false
        // The camera stops recording after maxVideoSeconds, 15 by default.
        config.recordVideoMaxSecond = maxVideoSeconds
        val callbackListener = object : OnResultCallbackListener<LocalMedia> {
            override fun onCancel() {
                chooseFileInterface.fail("取消")
            }

            override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                // Only the first item is used; an empty result reports nothing to
                // chooseFileInterface.
                if (result.size > 0) {
                    val file = result.get(0)
                    // Prefers compressPath; when it is empty, the path is parsed as a Uri and
                    // resolved to an absolute path, and a null or empty resolution keeps the
                    // original value.
                    var videoPath = file.compressPath
                    if (StringUtils.isEmpty(videoPath)) {
                        val uri = Uri.parse(file.path)
                        val url: String? = GetFilePathFromUri.getFileAbsolutePath(activity, uri)
                        if (url != null && url.isNotEmpty()) {
                            videoPath = url
                        }
                    }

                    val videoFile = File(videoPath)
                    compressorVideo(activity, videoFile){ it ->
                        if (it == null) {
                            chooseFileInterface.fail("压缩失败")
                            return@compressorVideo
                        } else {
                            fileList.add(it)
                            chooseFileInterface.success(fileList)
                        }
                    }
                }
            }
        }
        // On a fast repeated click no activity starts, so this listener is never called.
        if (!DoubleUtils.isFastDoubleClick()) {
            val activity: Activity? = weakReference.get()
            if (activity == null) {
                throw NullPointerException("Activity cannot be null")
            } else {
                // The listener is stored on the queued config before the selector activity starts.
                config.isResultListenerBack = true
                config.onResultCallListener = callbackListener
                val intent = Intent(
                    activity,
                    PictureSelectorTransparentActivity::class.java
                )
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.ps_anim_fade_in, 0)
            }
            return
        }
    }
}
