package com.eldero.android.product.plugin.file.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.amap.api.mapcore.util.v5_2
import com.eldero.android.complat.StringUtils
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

object TakingPicturesManager {

    /**
     * Opens the camera flow through the transparent selector activity; the result handling matches
     * ChooseImageManager.chooseImage.
     */
    fun takingPictures(activity : Activity,chooseFileInterface : ChooseFileInterface) {
        val fileList = ArrayList<File>()
        // 压缩引擎：压缩拍摄的图片并通过 call 回调压缩后的路径
        val compressEngine = CompressFileEngine { context, imgList, call ->
            launchTakingPictures(context, imgList, call)
        }
        val resultListener : OnResultCallbackListener<LocalMedia> = object :
            OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                if (result.isNotEmpty()) {
                    for (media in result) {
                        // Media failing the width, height or v5_2.O mime check is skipped, which can leave
                        // fileList empty.
                        if (media.width != 0 && media.height != 0 && v5_2.O(media.mimeType)) {
                            var path = if (StringUtils.isEmpty(media.compressPath)) {
                                // compressPath 为空时根据 uri 获取文件路径
                                val path2 =
                                    GetFilePathFromUri.getFileAbsolutePath(
                                        activity,
                                        Uri.parse(media.path))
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
                // An empty fileList after filtering reports "未知错误", not cancellation.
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
        // openCamera sets a camera-only config (no time axis, no full-screen or zoom preview);
        // forResultActivity opens PictureSelectorTransparentActivity with a fade-in on entry and 0
        // for the exit animation, leaving the current screen in place behind it. On a fast double
        // click (DoubleUtils.isFastDoubleClick) no activity starts and the interface is never called.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(compressEngine)
            .forResultActivity(resultListener)
    }

    @JvmStatic
    fun launchTakingPictures(context: Context, imgList: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        val listener = object : OnNewCompressListener {
            override fun onError(source: String, e: Throwable) {
                // On compression error null is returned as the path for that source.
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
}
