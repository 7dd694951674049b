/*
 * Base for activity-bound file sources: retrieveFile starts a retrieval that reports to
 * ChooseFileInterface, and onActivityResult and onDestroy are empty hooks that subclasses may
 * override.
 */
package com.eldero.android.product.plugin.file.retriever

import android.app.Activity
import android.content.Intent
import com.eldero.android.product.plugin.file.util.ChooseFileInterface

/**
 * 描述：文件检索器
 */
abstract class BaseFileRetriever(val activity: Activity) {
    abstract fun retrieveFile(chooseFileInterface: ChooseFileInterface)
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    open fun onDestroy(){}
}
