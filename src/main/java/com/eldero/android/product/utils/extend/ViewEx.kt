/*
 * Extension functions that resize a View, change its margins and throttle its clicks. Each size or
 * margin setter edits the current layout params and assigns them back, which makes the view
 * request a new layout. The margin setters throw IllegalArgumentException when the params are not
 * MarginLayoutParams. The click throttle keeps the last accepted click time in the view's tag
 * under key -101.
 */
package com.eldero.android.product.utils.extend

import android.view.View
import android.view.ViewGroup

/**
 * 上一次点击的时间
 */
var View.lastClickTime: Long
    get() = getTag(-101) as? Long ?: 0
    set(value) = setTag(-101, value)

/**
 * 设置view的高度
 */
fun View.setHeight(height: Int) {
    layoutParams = layoutParams.apply {
        this.height = height
    }
}

/**
 * 设置view的margin
 */
fun View.setMargin(option: ViewGroup.MarginLayoutParams.() -> Unit) {
    val params = layoutParams
    // The exception is thrown before the assignment, so the view's params are left untouched.
    if (params is ViewGroup.MarginLayoutParams) {
        option(params)
    } else {
        throw IllegalArgumentException("该View无法设置Margin")
    }
    layoutParams = params
}

/**
 * 设置view的MarginBottom
 */
fun View.setMarginBottom(bottomMargin: Int) {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.bottomMargin = bottomMargin
    } else {
        throw IllegalArgumentException("该View无法设置Margin")
    }
    layoutParams = params
}

/**
 * 设置view的MarginLeft
 */
fun View.setMarginLeft(leftMargin: Int) {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.leftMargin = leftMargin
    } else {
        throw IllegalArgumentException("该View无法设置Margin")
    }
    layoutParams = params
}

/**
 * 设置view的MarginRight
 */
fun View.setMarginRight(rightMargin: Int) {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.rightMargin = rightMargin
    } else {
        throw IllegalArgumentException("该View无法设置Margin")
    }
    layoutParams = params
}

/**
 * 设置view的MarginTop
 */
fun View.setMarginTop(topMargin: Int) {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.topMargin = topMargin
    } else {
        throw IllegalArgumentException("该View无法设置Margin")
    }
    layoutParams = params
}

/**
 * 设置View在clickInterval毫秒内只能点击一次
 */
fun View.setOnClickListener(clickInterval: Int, clickAction: () -> Unit) = setOnClickListener(object : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = this@setOnClickListener.lastClickTime
        // The check is strictly greater: with an interval of 500, after a click at 1000 a click at
        // 1500 is ignored and one at 1501 passes. The default of 0 lets the first click through.
        if (currentTimeMillis - lastClickTime > clickInterval) {
            // The time is stored before the action runs, so clicks made while it runs are
            // throttled too.
            this@setOnClickListener.lastClickTime = currentTimeMillis
            clickAction()
        }
    }
})


/**
 * 设置view的宽度
 */
fun View.setWidth(width: Int) {
    // Same pattern as setHeight.
    layoutParams = layoutParams.apply {
        this.width = width
    }
}
