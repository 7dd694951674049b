package com.eldero.android.product.plugin.file.util

import android.app.Activity
import android.net.Uri
import com.amap.api.mapcore.util.v5_2
import com.eldero.android.complat.StringUtils
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

object ChooseImageManager {

    /**
     * Builds a selector config through PictureSelector, then opens the picker; results arrive later
     * through chooseFileInterface, not as a return value.
     */
    fun chooseImage(activity : Activity,maxSelectNum : Int = 9,chooseFileInterface : ChooseFileInterface) {
        val fileList = ArrayList<File>()
        val style = PictureStyleUtils.getInstance().getUiStyle(activity)
        // 压缩引擎：压缩选中的图片并通过 call 回调压缩后的路径
        val compressEngine = CompressFileEngine { context, imgList, call ->
            val listener = object : OnNewCompressListener {
                override fun onError(source: String, e: Throwable) {
                    // A null path is passed on error, so the caller of the compress engine
                    // receives no compressed file for that source.
                    if (call != null) {
                        call.onCallback(source,null)
                    }
                }

                override fun onStart() {}
                override fun onSuccess(source: String, compressFile: File) {
                    var compressPath : String = compressFile.absolutePath
                    if (call != null) {
                        call.onCallback(source,compressPath)
                    }
                }
            }
            // ignoreBy(100) and the listener are set before launch() starts the run, or
            // results have nowhere to go.
            Luban.with(context).load(imgList)
                .ignoreBy(100)
                .setCompressListener(listener)
                .launch()
        }
        val resultListener : OnResultCallbackListener<LocalMedia> = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                if (result.isNotEmpty()) {
                    for (media in result) {
                        // Only media with non-zero width and height whose mime type passes v5_2.O are kept; others
                        // are dropped silently.
                        if (media.width != 0 && media.height != 0 && v5_2.O(media.mimeType)) {
                            var path = if (StringUtils.isEmpty(media.compressPath)) {
                                // compressPath 为空时根据 uri 获取文件路径
                                val path2 =
                                    GetFilePathFromUri.getFileAbsolutePath(
                                        activity,
                                        Uri.parse(media.path))
                                // Falls back to media.compressPath when the uri lookup yields null or empty,
                                // so an empty path can still reach File().
                                if (path2 != null && path2.isNotEmpty()) {
                                    path2
                                } else {
                                    media.compressPath
                                }
                            } else {
                                media.compressPath
                            }
                            fileList.add(File(path))
                        }
                    }
                }
                // Failure is reported even for a non-empty result if every item was filtered out.
                if (fileList.isNotEmpty()) {
                    chooseFileInterface.success(fileList)
                } else {
                    chooseFileInterface.fail("未知错误")
                }
            }
            override fun onCancel() {
                chooseFileInterface.fail("取消")
            }
        }
        // forResult registers the config with SelectorProviders and opens PictureSelectorSupporterActivity;
        // nothing opens on a fast double click (DoubleUtils.isFastDoubleClick), and then neither
        // callback fires. In single-select mode the limit is forced to 1; otherwise maxSelectNum
        // applies, 9 by default.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(style)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)
            .setCompressEngine(compressEngine)
            .forResult(resultListener)
    }
}
