package com.eldero.android.product.plugin.file.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.amap.api.mapcore.util.v5_2
import com.eldero.android.complat.StringUtils
import com.luck.picture.lib.R
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.lang.ref.SoftReference
import k8.a_2
import k8.b_2
import p8.l_2
import tc.g_2
import tc.i_2

object ChooseImageManager {

    /**
     * Builds a selector config, registers it with b_2, then opens the picker; results arrive later
     * through chooseFileInterface, not as a return value.
     */
    fun chooseImage(activity : Activity,maxSelectNum : Int = 9,chooseFileInterface : ChooseFileInterface) {
        val fileList = ArrayList<File>()
        var weakReference = SoftReference<Activity>(activity)
        val decorView: SoftReference<Any> = SoftReference(null)
        val a : a_2 = a_2()
        // The config is added to the shared list before its fields are set, so every later
        // assignment is visible to the selector through that entry.
        b_2.a().a.add(a)
        a.a = 1
        a.j = a.j
        val style = PictureStyleUtils.getInstance().getUiStyle(activity)
        if (style != null) {
            a.a0 = style
        }
        a.b0 = GlideEngine.createGlideEngine()
        // When a.h is 1 the limit is forced to 1; otherwise maxSelectNum applies, 9 by default.
        a.i = if (a.h == 1) 1 else maxSelectNum
        // 压缩引擎：压缩选中的图片并通过 call 回调压缩后的路径
        a.c0 = CompressFileEngine { context, imgList, call ->
            val listener: i_2 = object : i_2 {
                override fun onError(source: String, e: Throwable) {
                    // A null path is passed on error, so the caller of the compress engine
                    // receives no compressed file for that source.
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
            // Sets helper.b to 100 before helper.a() starts the run; the listener must also be
            // attached first or results have nowhere to go.
            helper.b = 100
            helper.c = listener
            helper.a()
        }
        a.T = true
        var resultListener : l_2<LocalMedia> = object : l_2<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                if (result.isNotEmpty()) {
                    for (media in result) {
                        // Only media with non-zero s and t that pass v5_2.O on o are kept; others
                        // are dropped silently.
                        if (media.s != 0 && media.t != 0 && v5_2.O(media.o)) {
                            var path = if (StringUtils.isEmpty(media.e)) {
                                // e 为空时根据 uri 获取文件路径
                                val path2 =
                                    GetFilePathFromUri.getFileAbsolutePath(
                                        activity,
                                        Uri.parse(media.b))
                                // Falls back to media.e when the uri lookup yields null or empty,
                                // so an empty path can still reach File().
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
        // Nothing opens when b0.a_2.g0() is true, and then neither callback fires.
        if (!b0.a_2.g0()) {
            val selectorActivity : Activity = weakReference.get()
                ?: throw NullPointerException("Activity cannot be null")
            a.S = true
            a.e0 = resultListener
            // Without an image engine the launch throws unless a.a is 3; here a.a is 1 and b0 was
            // set above.
            if (a.b0 == null && a.a != 3) {
                throw NullPointerException("imageEngine is null,Please implement ImageEngine")
            }
            selectorActivity.startActivity(Intent(selectorActivity, PictureSelectorSupporterActivity::class.java))
            selectorActivity.overridePendingTransition(a.a0.b().a, R.anim.ps_anim_fade_in)
        }
    }
}
