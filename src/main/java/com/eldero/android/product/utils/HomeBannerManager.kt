/*
 * Observes an Activity's lifecycle to show a home-page ad dialog. On ON_CREATE it requests the
 * home ads. A non-empty result builds a dialog around a banner carousel, and tapping an image with
 * a link opens it in the web view route. The dialog field holds at most one dialog, and every path
 * that closes it, including ON_DESTROY, goes through dismiss.
 */
package com.eldero.android.product.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.eldero.android.product.appproject.HomeAdBannerAdapter
import com.eldero.android.product.appproject.SplashBannerEntity
import com.eldero.android.product.databinding.DialogAdvertiseBinding
import com.youth.banner.indicator.CircleIndicator
import router.ARouterHelper

/**
 * 描述 : 首页弹窗广告：首页创建时取首页广告，有图片时弹出轮播图，点图片打开其链接，点关闭或返回收起
 */
class HomeBannerManager(private val activity: Activity) : LifecycleObserver {

    /**
     * The dialog currently shown, or null when none is shown.
     */
    private var dialog: Dialog? = null

    companion object {
        /**
         * 关闭按钮的点击
         */
        @JvmStatic
        fun onBannerClick(manager: HomeBannerManager, view: View) {
            // The clicked view is not used; any click simply closes the dialog.
            manager.dismiss()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        RequestParamsUtils.requestHomeAdvertise(
            onSuccessCall = {
                if (it.isNotEmpty() && !activity.isFinishing && !activity.isDestroyed) {
                    // The response arrives asynchronously, so the Activity may already be
                    // finishing, and showing a Dialog on it then would fail. An empty list and
                    // request errors show nothing.
                    show(it)
                }
            },
            onErrorCall = {}
        )
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismiss()
    }

    private fun show(list: List<SplashBannerEntity>) {
        // Closes any previous dialog so that two responses never stack two dialogs.
        dismiss()
        val binding = DialogAdvertiseBinding.inflate(activity.layoutInflater)
        binding.banner.setAdapter(HomeAdBannerAdapter(list))
        binding.banner.setIndicator(CircleIndicator(activity))
        binding.banner.setOnBannerListener { data, _ ->
            val entity = data as SplashBannerEntity
            // An image with an empty url does nothing, and the dialog stays open.
            if (entity.url.isNotEmpty()) {
                ARouterHelper.build("/lz/app/WebviewActivity")
                    .withString("title", entity.title)
                    .withString("url", entity.url)
                    .withBoolean("hasShare", false)
                    .navigation()
                // The dialog is closed only after navigation has been requested.
                dismiss()
            }
        }
        binding.ivCancel.setOnClickListener { onBannerClick(this, it) }
        dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The carousel stops however the dialog goes away, including the back key.
            setOnDismissListener { binding.banner.stop() }
            show()
        }
    }

    private fun dismiss() {
        dialog?.dismiss()
        // Clearing the field makes a later dismiss a no-op.
        dialog = null
    }
}
