/*
 * Captures a video with the system camera app after asking for the camera permission. retrieveFile
 * stores the callback and requests CAMERA through RxPermissions. If it is granted, intentVideo
 * launches the capture through Cordova with quality, size and duration limits. onActivityResult,
 * which the host must forward, resolves the returned URI to a path and reports one File. The
 * permission subscription is kept so onDestroy can dispose of it.
 */
package com.eldero.android.product.plugin.file.retriever

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.eldero.android.product.plugin.file.util.ChooseFileInterface
import com.eldero.android.product.plugin.file.util.GetFilePathFromUri
import io.reactivex.disposables.Disposable
import java.io.File
import org.apache.cordova.CordovaPlugin
import com.tbruyelle.rxpermissions2.RxPermissions

class TakingVideoFileRetriever(
    activity: Activity,
    private val minTime: Int = 3,
    private val maxTime: Int = 15,
    private val cordovaPlugin: CordovaPlugin
) : BaseFileRetriever(activity) {

    private var chooseFileInterface: ChooseFileInterface? = null

    private fun intentVideo() {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // A quality value of 1 asks the camera app for high-quality video.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        val sizeLimit = 1048576011
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, sizeLimit)
        // maxTime is passed as the duration limit in seconds, 15 by default.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxTime)
        // The request code 0x03 must match the check in onActivityResult.
        cordovaPlugin.cordova.startActivityForResult(cordovaPlugin, intent, 0x03)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result with this request code is handled the same way; a missing URI or an
        // unresolvable path fails with "未获取文件".
        if (requestCode == 0x03) {
            val listFile = arrayListOf<File>()
            val uri: Uri? = data?.data
            if (uri == null) {
                chooseFileInterface?.fail("未获取文件")
                return
            }
            val path: String? = GetFilePathFromUri.getFileAbsolutePath(activity, uri)
            if (path == null || path.isEmpty()) {
                chooseFileInterface?.fail("未获取文件")
                return
            }
            listFile.add(File(path))
            chooseFileInterface?.success(listFile)
        }
    }

    /**
     * Holds the permission subscription until onDestroy disposes of it.
     */
    private var mDisposable: Disposable? = null

    override fun onDestroy() {
        mDisposable?.dispose()
        mDisposable = null
        super.onDestroy()
    }

    override fun retrieveFile(chooseFileInterface: ChooseFileInterface) {
        this.chooseFileInterface = chooseFileInterface
        val rxPermissions = RxPermissions(activity)
        mDisposable = rxPermissions.request(Manifest.permission.CAMERA)
            .subscribe { granted ->
                if (granted) { // 已经获取权限
                    intentVideo()
                } else { // 未获取权限
                    // Uses the callback parameter directly; it is the same object just stored in
                    // the field.
                    chooseFileInterface.fail("未开启权限")
                }
            }
    }
}
