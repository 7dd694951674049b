/*
 * Shows SplashBannerEntity images in a banner that starts with no data until addData supplies a
 * list. Tapping a page routes to the main screen, passing the entry's url and title, and then
 * finishes the hosting Activity.
 */
package com.eldero.android.product.appproject

import android.annotation.SuppressLint
import android.app.Activity
import com.eldero.android.product.R
import com.eldero.android.product.utils.extend.load
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import router.ARouterHelper

class ImageBannerAdapter(val context: Activity) : BannerImageAdapter<SplashBannerEntity>(null) {

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<SplashBannerEntity>) {
        // Replaces the whole list reference rather than appending, then redraws every page.
        mDatas = data
        notifyDataSetChanged()
    }

    override fun onBindView(
        holder: BannerImageHolder?,
        item: SplashBannerEntity,
        position: Int,
        size: Int
    ) {
        if (holder == null) {
            return
        }
        holder!!.imageView?.load(item.bgUrl, R.drawable.splash_bg)
        holder!!.itemView?.setOnClickListener {
            ARouterHelper.getInstance()
            ARouterHelper.build("/lz/app/MainActivity")
                .withString("jumpUrl",item.url)
                .withString("jumpTitle",item.title)
                .navigation()
            // The hosting Activity is finished right after navigation is requested, so it does not
            // remain behind the main screen.
            context.finish()
        }
    }

}
