/*
 * Feeds a list of SplashBannerEntity items into the banner widget. Each item gets one full-size
 * page inflated from layout_home_ad_banner, and Glide loads the entry's bgUrl image into that
 * page's image view.
 */
package com.eldero.android.product.appproject

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.eldero.android.complat.UtilsInit
import com.eldero.android.product.R
import com.youth.banner.adapter.BannerAdapter

class HomeAdBannerAdapter(mesBanners: List<SplashBannerEntity>) :
    BannerAdapter<SplashBannerEntity, BannerViewHolder>(mesBanners) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // parent is asserted non-null. Inflating with no root drops the layout's own root params,
        // so full-size params are set explicitly below.
        val inflate =
            View.inflate(parent!!.context, R.layout.layout_home_ad_banner, null)
        inflate.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BannerViewHolder(inflate)
    }

    @SuppressLint("CutPasteId")
    override fun onBindView(
        holder: BannerViewHolder,
        data: SplashBannerEntity,
        position: Int,
        size: Int
    ) {

        val imageView = holder.itemView.findViewById<ImageView>(R.id.image)
        // Glide is bound to the application context, so image loads are not tied to the lifecycle
        // of the hosting screen.
        Glide.with(UtilsInit.getApp()).load(data.bgUrl).into(imageView!!)
    }
}
