/*
 * Wraps Glide behind a fluent builder. The setters only record fields, and nothing loads until
 * show() turns them into RequestOptions and a request bound to the view. The static helper clears
 * Glide's disk cache.
 */
package com.eldero.android.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 描述 : 图片加载（Glide）
 * new ImageLoader.Builder().load(url).into(imageView).placeholder(res).error(res).show();
 */
public class ImageLoader {

    /**
     * 清除磁盘缓存；会阻塞，须在子线程调用
     */
    public static void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    public static class Builder {

        private ImageView imageView;
        private Object model;
        /**
         * Zero means no placeholder, and the same rule holds for error, so a resource id of 0 is
         * treated as unset.
         */
        private int placeholder;
        private int error;
        private boolean circle;
        /**
         * Cross-fade is on unless hasCrossFade(false) is called; circle crop is off by default.
         */
        private boolean crossFade = true;

        public Builder into(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        //网络图片或本地路径
        public Builder load(String url) {
            // Both load overloads write one Object field, so the last call wins; without any load
            // call the model stays null.
            this.model = url;
            return this;
        }

        //资源图片
        public Builder load(@DrawableRes int resId) {
            this.model = resId;
            return this;
        }

        public Builder placeholder(@DrawableRes int resId) {
            this.placeholder = resId;
            return this;
        }

        public Builder error(@DrawableRes int resId) {
            this.error = resId;
            return this;
        }

        //是否裁剪为圆形
        public Builder isCircle(boolean circle) {
            this.circle = circle;
            return this;
        }

        //是否渐显，默认渐显
        public Builder hasCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        /**
         * Loads into the target view; does nothing without a view or when its activity is already
         * destroyed (Glide refuses those). A null or failing source shows the error image, or the
         * placeholder when no error image is set.
         */
        public void show() {
            if (imageView == null) {
                return;
            }
            Context context = imageView.getContext();
            // Checked before Glide.with, because Glide throws for an activity that is already
            // destroyed.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions();
            if (placeholder != 0) {
                options = options.placeholder(placeholder);
            }
            if (error != 0) {
                options = options.error(error);
            }
            if (circle) {
                options = options.circleCrop();
            }
            // Glide.with(imageView) ties the request to the lifecycle of the view's host, and
            // into() cancels any earlier load on the same view.
            RequestBuilder<Drawable> request = Glide.with(imageView).load(model).apply(options);
            if (crossFade) {
                request = request.transition(DrawableTransitionOptions.withCrossFade());
            }
            request.into(imageView);
        }
    }
}
