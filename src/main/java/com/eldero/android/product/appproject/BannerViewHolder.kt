/*
 * Plain holder that wraps one inflated banner page view for RecyclerView recycling.
 */
package com.eldero.android.product.appproject

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
