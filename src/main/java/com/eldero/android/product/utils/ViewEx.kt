/*
 * Extension helpers for View: a click throttle that keeps the last accepted click time in the
 * view's tag, and setters that edit the current layout params in place and then reassign them.
 * Margin setters need MarginLayoutParams and throw IllegalArgumentException otherwise.
 */
package com.eldero.android.product.utils

import android.view.View
import android.view.ViewGroup

var View.lastClickTime: Long
    get() {
        val tag = getTag(-101)
        // A missing or non-Long tag reads as 0, so the first click passes.
        return tag as? Long ?: 0
    }
    set(value) {
        setTag(-101, value)
    }

//避免快速点击事件
fun View.setOnClickListener(clickInterval: Int, clickAction: () -> Unit) {
    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // The check is strict: with an interval of 500 and an accepted click at 1000, a click at
        // 1500 is dropped and one at 1501 passes.
        if (currentTime - lastClickTime > clickInterval) {
            // Only accepted clicks move the window forward.
            lastClickTime = currentTime
            clickAction()
        }

    }
}

/**
 * view 的设置方法
 */
fun View.setWidth(width: Int) {
    val lp = layoutParams
    lp.width = width
    // Setting layoutParams again makes the view request a new layout.
    layoutParams = lp
}

fun View.setHeight(height: Int) {
    val lp = layoutParams
    lp.height = height
    layoutParams = lp
}

fun View.setMarginRight(rightMargin: Int) {
    val lp = layoutParams
    if (lp is ViewGroup.MarginLayoutParams) {
        lp.rightMargin = rightMargin
        layoutParams = lp
    } else throw IllegalArgumentException("该View无法设置Margin")
}


fun View.setMarginLeft(leftMargin: Int) {
    val lp = layoutParams
    if (lp is ViewGroup.MarginLayoutParams) {
        lp.leftMargin = leftMargin
        layoutParams = lp
    } else throw IllegalArgumentException("该View无法设置Margin")
}
fun View.setMarginTop(topMargin: Int) {
    val lp = layoutParams
    if (lp is ViewGroup.MarginLayoutParams) {
        lp.topMargin = topMargin
        layoutParams = lp
    } else throw IllegalArgumentException("该View无法设置Margin")
}

fun View.setMarginBottom(bottomMargin: Int) {
    val lp = layoutParams
    if (lp is ViewGroup.MarginLayoutParams) {
        lp.bottomMargin = bottomMargin
        layoutParams = lp
    } else throw IllegalArgumentException("该View无法设置Margin")
}

fun View.setMargin(option: (ViewGroup.MarginLayoutParams) -> Unit) {
    val lp = layoutParams
    if (lp is ViewGroup.MarginLayoutParams) {
        // The lambda edits the same params object, so several margins change with one
        // reassignment.
        option(lp)
        layoutParams = lp
    } else throw IllegalArgumentException("该View无法设置Margin")
}
