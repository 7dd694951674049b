/*
 * Runs a recording through TakingRecordingManager with a time limit of 30 unless one is given. It
 * keeps the manager so the recording can be stopped on demand and released in onDestroy.
 */
package com.eldero.android.product.plugin.file.retriever

import android.app.Activity
import com.eldero.android.product.plugin.file.util.ChooseFileInterface
import com.eldero.android.product.plugin.file.util.TakingRecordingManager

class TakingRecordingFileRetriever(activity: Activity , private val maxTime: Long = 30L): BaseFileRetriever(activity) {

    private var takingRecordingManager: TakingRecordingManager? = null
    override fun retrieveFile(chooseFileInterface: ChooseFileInterface) {
        takingRecordingManager = TakingRecordingManager(activity, maxTime, chooseFileInterface)
        takingRecordingManager?.startRecording()
    }

    override fun onDestroy() {
        takingRecordingManager?.onDestroy()
        takingRecordingManager = null
        super.onDestroy()
    }

    /**
     * Does nothing if retrieveFile has not run yet or onDestroy has already cleared the manager.
     */
    fun stopAndTakingRecording() {
        takingRecordingManager?.stopAndTakingRecording()
    }

}
