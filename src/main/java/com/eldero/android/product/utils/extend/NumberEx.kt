/*
 * Number helpers: dp converts through DensityUtils.dp2px, and ifZero falls back only for an Int 0,
 * so 0L.ifZero { 5L } stays 0L.
 */
package com.eldero.android.product.utils.extend

import com.eldero.android.complat.DensityUtils

fun Number.dpToPx(): Int = dp

val Number.dp: Int
    get() = DensityUtils.dp2px(this.toFloat())

/**
 * 如果数值为0时提供另一个值
 */
inline fun <T : Number> T.ifZero(defaultValue: () -> T) = if (this is Int && this == 0) defaultValue() else this
