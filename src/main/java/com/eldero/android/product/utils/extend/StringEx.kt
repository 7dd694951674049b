package com.eldero.android.product.utils.extend

/**
 * 是否网络地址（http/https）
 */
fun String.isNetUrl(): Boolean = startsWith("http://", true) || startsWith("https://", true)
