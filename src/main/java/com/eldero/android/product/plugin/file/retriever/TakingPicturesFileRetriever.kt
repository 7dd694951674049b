/*
 * Takes a photo by handing the activity and the callback to TakingPicturesManager, with no result
 * forwarding or cleanup of its own.
 */
package com.eldero.android.product.plugin.file.retriever

import android.app.Activity
import com.eldero.android.product.plugin.file.util.ChooseFileInterface
import com.eldero.android.product.plugin.file.util.TakingPicturesManager

class TakingPicturesFileRetriever(activity: Activity): BaseFileRetriever(activity) {

    override fun retrieveFile(chooseFileInterface: ChooseFileInterface){
        TakingPicturesManager.takingPictures(activity, chooseFileInterface)
    }

}
