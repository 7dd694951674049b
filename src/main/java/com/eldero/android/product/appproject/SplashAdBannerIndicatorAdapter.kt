/*
 * Draws a row of indicator dots in which each item is an Int compared against the selected value.
 * setSelect changes that value and redraws the whole row.
 */
package com.eldero.android.product.appproject

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldero.android.product.R

class SplashAdBannerIndicatorAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.layout_splash_ad_banner_ind) {

    private var selectPosition = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setSelect(index: Int) {
        (context as Activity).runOnUiThread {
            selectPosition = index
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        val ivSelect = holder.getView<ImageView>(R.id.select_ind)
        val ivUnSelect = holder.getView<ImageView>(R.id.unSelect_ind)
        // Compares the item's value, not its adapter position. After setSelect(2), only an item
        // holding 2 shows select_ind.
        if (item == selectPosition) {
            ivSelect.visibility = View.VISIBLE
            ivUnSelect.visibility = View.GONE
        } else {
            ivSelect.visibility = View.GONE
            ivUnSelect.visibility = View.VISIBLE
        }
    }
}
