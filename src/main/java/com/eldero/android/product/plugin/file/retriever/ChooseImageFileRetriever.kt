/*
 * Delegates image picking to ChooseImageManager, passing the activity, the selection limit (nine
 * unless given) and the callback straight through.
 */
package com.eldero.android.product.plugin.file.retriever

import android.app.Activity
import com.eldero.android.product.plugin.file.util.ChooseFileInterface
import com.eldero.android.product.plugin.file.util.ChooseImageManager

class ChooseImageFileRetriever(activity: Activity, private val maxSelectNum: Int = 9) :
    BaseFileRetriever(activity) {

    override fun retrieveFile(chooseFileInterface: ChooseFileInterface) {
        ChooseImageManager.chooseImage(activity, maxSelectNum, chooseFileInterface)
    }

}
