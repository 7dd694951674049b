/*
 * Lets the user pick any openable file through the system content picker, launched via Cordova so
 * the result returns to this plugin. retrieveFile stores the callback and starts the picker.
 * onActivityResult, which the host must forward, turns the returned URI into an absolute path and
 * reports one File or a failure.
 */
package com.eldero.android.product.plugin.file.retriever

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.eldero.android.product.plugin.file.util.ChooseFileInterface
import com.eldero.android.product.plugin.file.util.GetFilePathFromUri
import java.io.File
import org.apache.cordova.CordovaPlugin

class ChooseFileRetriever(activity: Activity, private val cordovaPlugin: CordovaPlugin) : BaseFileRetriever(activity) {

    /**
     * Replaced on every retrieveFile call, so only the latest caller is notified.
     */
    var chooseFileInterface: ChooseFileInterface? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, whatever its request code, reports "取消".
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE -> {
                    val uri: Uri? = if (data != null) data.data else null
                    if (uri != null) {
                        val path: String? = GetFilePathFromUri.getFileAbsolutePath(activity, uri)
                        // A null or empty path counts as a failed pick.
                        if (path == null || path.isEmpty())
                            chooseFileInterface?.fail("选取失败")
                        else
                            chooseFileInterface?.success(listOf(File(path)))
                    } else {
                        chooseFileInterface?.fail("选取失败")
                    }
                }
            }
        } else {
            chooseFileInterface?.fail("取消")
        }
    }

    override fun retrieveFile(chooseFileInterface: ChooseFileInterface) {
        this.chooseFileInterface = chooseFileInterface
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        cordovaPlugin.cordova.startActivityForResult(cordovaPlugin, intent, REQUEST_CODE)
    }

    companion object {
        /**
         * Tells this picker's result apart from other activities launched by the same plugin.
         */
        private const val REQUEST_CODE: Int = 0x112233
    }
}
