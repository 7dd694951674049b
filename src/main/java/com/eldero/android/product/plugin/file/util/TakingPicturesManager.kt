package com.eldero.android.product.plugin.file.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.amap.api.mapcore.util.v5_2
import com.eldero.android.complat.StringUtils
import com.luck.picture.lib.R
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.lang.ref.SoftReference
import k8.a_2
import k8.b_2
import p8.l_2
import tc.g_2
import tc.i_2

object TakingPicturesManager {

    /**
     * Opens the camera flow through the transparent selector activity; the result handling matches
     * ChooseImageManager.chooseImage.
     */
    fun takingPictures(activity : Activity,chooseFileInterface : ChooseFileInterface) {
        val fileList = ArrayList<File>()
        var weakReference = SoftReference<Activity>(activity)
        val decorView: SoftReference<Any> = SoftReference(null)
        val a : a_2 = a_2()
        // Registered before configuration so the launched activity reads the fields set below from
        // the shared list.
        b_2.a().a.add(a)
        a.a = 1
        a.b = true
        a.U = false
        a.x = false
        a.w = false
        // 压缩引擎：压缩拍摄的图片并通过 call 回调压缩后的路径
        a.c0 = CompressFileEngine { context, imgList, call ->
            val listener: i_2 = object : i_2 {
                override fun onError(source: String, e: Throwable) {
                    // On compression error null is returned as the path for that source.
                    if (call != null) {
                        call.a(source,null)
                    }
                }

                override fun onStart() {}
                override fun onSuccess(source: String, compressFile: File) {
                    var compressPath : String = compressFile.absolutePath
                    if (call != null) {
                        call.a(source,compressPath)
                    }
                }
            }
            val helper = g_2.a_2(context)
            helper.b(imgList)
            // Set before helper.a() starts compression, along with the listener.
            helper.b = 100
            helper.c = listener
            helper.a()
        }
        a.T = true
        var resultListener : l_2<LocalMedia> = object :
            l_2<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                if (result.isNotEmpty()) {
                    for (media in result) {
                        // Media failing the s, t or v5_2.O check is skipped, which can leave
                        // fileList empty.
                        if (media.s != 0 && media.t != 0 && v5_2.O(media.o)) {
                            var path = if (StringUtils.isEmpty(media.e)) {
                                // e 为空时根据 uri 获取文件路径
                                val path2 =
                                    GetFilePathFromUri.getFileAbsolutePath(
                                        activity,
                                        Uri.parse(media.b))
                                if (path2 != null && path2.isNotEmpty()) {
                                    path2
                                } else {
                                    media.e
                                }
                            } else {
                                media.e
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
        // When b0.a_2.g0() is true no activity starts and the interface is never called.
        if (!b0.a_2.g0()) {
            val selectorActivity : Activity = weakReference.get()
                ?: throw NullPointerException("Activity cannot be null")
            a.S = true
            a.e0 = resultListener
            selectorActivity.startActivity(Intent(selectorActivity, PictureSelectorTransparentActivity::class.java))
            // Fade-in on entry and 0 for the exit animation, leaving the current screen in place
            // behind the transparent activity.
            selectorActivity.overridePendingTransition(R.anim.ps_anim_fade_in, 0)
        }
    }
}
