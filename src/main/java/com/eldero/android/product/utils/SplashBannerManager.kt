/*
 * Shows the splash banner and reports how long the splash should stay. initSplashImage requests
 * the banner list and falls back to the list cached in SharedPreferences on error. setSplashImage
 * then shows the list, caches it again and passes the summed display time to the callback. Paging
 * runs on one-shot Timers: each selected page schedules a move after that page's time, and
 * starting a new Timer cancels the previous one. onDestroy cancels the pending Timer and stops the
 * banner.
 */
package com.eldero.android.product.utils

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.eldero.android.complat.JLog
import com.eldero.android.complat.SPUtils
import com.eldero.android.product.R
import com.eldero.android.product.appproject.ImageBannerAdapter
import com.eldero.android.product.appproject.SplashAdBannerIndicatorAdapter
import com.eldero.android.product.appproject.SplashBannerEntity
import com.eldero.android.product.databinding.ActivitySplashBinding
import com.youth.banner.listener.OnPageChangeListener
import java.util.Timer
import java.util.TimerTask

class SplashBannerManager(private val activity: Activity, private val binding: ActivitySplashBinding) :
    LifecycleObserver {

    private val splashAdBannerIndicatorAdapter = SplashAdBannerIndicatorAdapter()

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        cancelScroll()
        binding.banner.stop()
    }

    private var timer: Timer? = null
    /**
     * After readyScroll, timer and oldTimer point at the same Timer, and oldTimer is the one
     * cancelScroll stops.
     */
    private var oldTimer: Timer? = null

    private fun cancelScroll() {
        oldTimer?.cancel()
    }

    /**
     * Cancels any pending move first, so only one Timer is waiting. The TimerTask runs on the
     * Timer's own background thread, so it posts setCurrentItem(position + 2) to the banner's view
     * instead of calling it directly.
     */
    private fun readyScroll(position: Int, ms: Long) {
        cancelScroll()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                binding.banner.post { binding.banner.setCurrentItem(position + 2) }
            }
        }, ms)
        oldTimer = timer
    }

    /**
     * complete receives the stay time in milliseconds on both the success path and the error path.
     */
    fun initSplashImage(complete: (long: Long) -> Unit) {
        RequestParamsUtils.requestSplashImage(
            onSuccessCall = {
                setSplashImage(it, complete)
            },
            onErrorCall = {
                setSplashImage(spToList(), complete)
            }
        )
    }

    /**
     * 把集合中每一项转为Json字符串，用^^拼接后保存
     */
    private fun saveListToSp(list: List<SplashBannerEntity>) {
        val spUtils = SPUtils.init()
        // reduce throws on an empty list; it is reached only from the non-empty branch of
        // setSplashImage. Two entities give "{...}^^{...}".
        spUtils.putString("sp_splash_image_entity", list.map { Gson().toJson(it) }.reduce { r: String, s: String ->
            r + "^^" + s
        })
    }

    private fun setSplashImage(list: List<SplashBannerEntity>, complete: (long: Long) -> Unit) {
        var stayTime: Long
        if (list.isNotEmpty()) {
            // Item times of 3000 and 2000 give a stay of 5000.
            stayTime = list.map { it.time }.reduce { t: Long, u: Long -> t + u }
            binding.splashDownloadIv.visibility = View.GONE
            showBanner(list)
            activity.window.setBackgroundDrawableResource(R.drawable.splash_white_bg)
            saveListToSp(list)
        } else {
            // With no banners the splash stays a fixed 4000 and uses the other background.
            stayTime = 4000
            binding.splashDownloadIv.visibility = View.GONE
            activity.window.setBackgroundDrawableResource(R.drawable.splash_new_bg)
        }
        complete.invoke(stayTime)
    }

    private fun showBanner(list: List<SplashBannerEntity>) {
        val mBanner = binding.banner
        mBanner.isAutoLoop(false)
        val mImageBannerAdapter = ImageBannerAdapter(activity)
        mImageBannerAdapter.setDatas(list)
        mBanner.adapter = mImageBannerAdapter
        mBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                JLog.i("", "position:$position")
                // Each page change schedules the next move with that page's own time, so the pages
                // advance one after another.
                readyScroll(position, list[position].time)
                splashAdBannerIndicatorAdapter.setSelect(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Starts the chain for the first page.
        readyScroll(0, list[0].time)

        binding.rvAdBannerIndicator.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvAdBannerIndicator.adapter = splashAdBannerIndicatorAdapter
        // The indicator data is the list of indices, so 3 banners give [0, 1, 2].
        splashAdBannerIndicatorAdapter.setNewInstance((0 until list.size).toMutableList()
        )
    }

    /**
     * 把保存的字符串反转换为集合
     */
    private fun spToList(): List<SplashBannerEntity> {
        val spUtils = SPUtils.init()
        val splashBannerCharSequence = spUtils.getString("sp_splash_image_entity")
        // An empty stored string yields an empty list, which setSplashImage treats as the
        // no-banner case.
        if (splashBannerCharSequence.isNotEmpty()) {
            return splashBannerCharSequence.split("^^").map {
                Gson().fromJson<SplashBannerEntity>(
                    it,
                    SplashBannerEntityTypeToken().type
                )
            }
        }
        return listOf()
    }

}
