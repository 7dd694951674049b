/*
 * Extension functions that fill an ImageView from a URL, a drawable resource name or a file path.
 */
package com.eldero.android.product.utils.extend

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.eldero.android.loader.ImageLoader

fun ImageView.load(url: String) {
    ImageLoader.Builder()
            .load(url)
            .into(this)
            .show()
}

fun ImageView.load(url: String, error: Int) {
    ImageLoader.Builder()
            .error(error)
            .load(url)
            .into(this)
            .show()
}

/**
 * 通用加载图片
 *
 * @param context
 * @param imageUrl
 */
@SuppressLint("UseCompatLoadingForDrawables")
fun ImageView.loadImage(context: Context, imageUrl: String) {
    if (imageUrl.isNetUrl()) {
        this.load(imageUrl)
    } else {
        // An unknown name makes getIdentifier return 0 and getDrawable throw; the catch swallows
        // it, leaving the image unchanged.
        try {
            val id = context.resources.getIdentifier(imageUrl, "drawable", context.packageName)
            this.setImageDrawable(context.resources.getDrawable(id))
        } catch (e: Exception) {
        }
    }
}

fun ImageView.setImageFile(file: String) {
    // decodeFile returns null for an unreadable file, which clears the image.
    setImageBitmap(BitmapFactory.decodeFile(file))
}
