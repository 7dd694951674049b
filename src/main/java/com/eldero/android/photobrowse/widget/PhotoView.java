/*
 * An ImageView that hands all touch handling to a PhotoViewAttacher made in its constructor, and
 * asks that attacher to drop any zoom and recenter whenever a new drawable or resource is set. Tap
 * callbacks are passed straight through to the attacher.
 */
package com.eldero.android.photobrowse.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 描述 : 可缩放的看图控件，手势由 PhotoViewAttacher 处理；换图后还原缩放
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come after super: the attacher switches this view to matrix scale type and installs
        // its own touch and layout listeners on it.
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时也会调到这里，那时还没有 attacher
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }
}
