/*
 * Image loader for PictureSelector that delegates to Glide. It does full loads, size-capped loads,
 * 180-pixel rounded album covers and 200-pixel centre-cropped grid thumbnails. One shared instance
 * comes from a lazily initialised holder, and every method first checks that the context can still
 * take a request.
 */
package com.eldero.android.product.plugin.file.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * 描述 : 图片选择器（PictureSelector）的图片加载引擎，用 Glide 加载预览图、相册封面和列表缩略图。
 */
public class GlideEngine implements ImageEngine {

    /**
     * Private, so the only instance is the one createGlideEngine returns.
     */
    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return Holder.INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // When assertValidRequest is false, for example for a finishing activity, the call does
        // nothing and Glide.with is never called on that context.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // sizeMultiplier(0.5f) on the 180×180 override makes Glide decode at about 90×90.
        // CenterCrop runs before the 8-pixel corner rounding, so the corners sit on the cropped
        // square.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).resumeRequests();
        }
    }

    /**
     * Holder idiom: INSTANCE is built when createGlideEngine first touches Holder, and JVM class
     * initialisation creates it only once even with concurrent first calls.
     */
    private static final class Holder {
        private static final GlideEngine INSTANCE = new GlideEngine();
    }
}
