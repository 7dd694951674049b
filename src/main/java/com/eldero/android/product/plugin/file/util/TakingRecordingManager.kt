/*
 * Records audio as MP3 once the microphone permission is granted, then reports the single recorded
 * file through chooseFileInterface. startRecording sets up the recorder, keeps the file the
 * recorder reports in timeoutFile, and starts a coroutine that stops recording after maxTime
 * seconds and sets isTimeout. stopAndTakingRecording must still be called to deliver the result:
 * it cancels that timer, stops the recorder unless the timer already did, and reports success or
 * failure. onDestroy stops the recorder, cancels the coroutine scope and drops the permission
 * subscription.
 */
package com.eldero.android.product.plugin.file.util

import android.Manifest
import android.app.Activity
import android.os.Environment
import com.eldero.android.complat.SDCardUtils
import com.eldero.android.complat.UtilsInit
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.RecordService
import com.zlw.main.recorderlib.utils.Logger
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.tbruyelle.rxpermissions2.RxPermissions
import recorder.RecordManager
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener

/**
 * 录音工具类
 */
class TakingRecordingManager(
    private val activity: Activity,
    private val maxTime: Long = 30,
    private val chooseFileInterface: ChooseFileInterface
) {

    /**
     * Subscription to the permission request, kept so onDestroy can dispose it.
     */
    private var mDisposable: Disposable? = null
    /**
     * Set on the main thread when the timer stops the recorder, so stopAndTakingRecording skips a
     * second stop; cleared after the result is reported.
     */
    private var isTimeout = false
    private var timeoutFile: File? = null
    /**
     * Parent of every coroutine in scope, so cancelling it in onDestroy also cancels a pending
     * timeoutJob.
     */
    private val job = Job()
    private val scope = CoroutineScope(job)
    private var timeoutJob: Job? = null

    fun onDestroy() {
        RecordManager.getInstance().stop()
        job.cancel()
        mDisposable?.dispose()
        mDisposable = null
    }

    fun startRecording() {
        mDisposable = RxPermissions(activity)
            .request(Manifest.permission.RECORD_AUDIO)
            .subscribe { isGrant: Boolean ->
                if (isGrant) {
                    // 获取权限
                    RecordManager.getInstance().context = UtilsInit.getApp()
                    Logger.a = false
                    val rootAudiosPath = SDCardUtils.getCachePath(Environment.DIRECTORY_MUSIC)
                    RecordService.a.l(rootAudiosPath)
                    RecordManager.changeFormat(RecordConfig.RecordFormat.MP3)
                    // The recorder hands over the file it records into when it starts; the file
                    // is held until stopAndTakingRecording.
                    RecordHelper.a().b = RecordResultListener { file: File -> timeoutFile = file }
                    RecordManager.getInstance().start()
                    // 超过最长录音时间后自动停止录音
                    timeoutJob = scope.launch(Dispatchers.IO) {
                        // maxTime is in seconds; the default 30 gives a delay of 30000 ms.
                        delay(maxTime*1000)
                        // The flag and the stop run on the main thread, not on the IO thread used
                        // for the wait.
                        withContext(Dispatchers.Main) {
                            isTimeout = true
                            RecordManager.getInstance().stop()
                        }
                    }
                } else {
                    // On denial nothing is recorded and only the failure is reported.
                    chooseFileInterface.fail("未开启录音权限")
                }
            }
    }

    fun stopAndTakingRecording() {
        // Cancelled first, so the timer cannot stop the recorder or set isTimeout after this
        // result is delivered.
        timeoutJob?.cancel()
        timeoutJob = null
        if (isTimeout) {
            if (timeoutFile == null) {
                chooseFileInterface.fail("未知错误")
            } else {
                chooseFileInterface.success(listOf(timeoutFile!!))
            }
            isTimeout = false
        } else {
            // Manual stop: stop the recorder, then report the file received at start, or a failure
            // if none arrived.
            RecordManager.getInstance().stop()
            timeoutFile?.let { chooseFileInterface.success(listOf(it)) } ?: chooseFileInterface.fail("未知错误")
        }
        timeoutFile = null // handed over once; a stop with no new take gets none
    }

}
