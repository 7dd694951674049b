/*
 * Immutable banner entry. bgUrl is the image shown, while url and title are forwarded when a page
 * is tapped.
 */
package com.eldero.android.product.appproject

data class SplashBannerEntity(
    val url: String,
    val bgUrl: String,
    val title: String,
    val time: Long
)
