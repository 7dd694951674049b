/*
 * Image view that shows either a thumbnail loaded by Glide or, when it holds no drawable, a text
 * glyph drawn centred with its own Paint. setIcon and setIconColor supply the glyph and its
 * colour. setImageURI hands loading to Glide, and once a drawable is present onDraw skips the
 * glyph.
 */
package com.eldero.android.product.access.filesdk.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

/**
 * 描述 : 文件类型图标：没有缩略图时按类型画图标字形（setIcon 字符串、setIconColor 颜色），
 * setImageURI 给出缩略图地址时显示缩略图
 */
public class FileIcon extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String icon;

    public FileIcon(Context context) {
        this(context, null);
    }

    public FileIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /** 图标字形的字符串资源 */
    public void setIcon(int stringRes) {
        // The resource is resolved immediately. The stored string is what onDraw measures and
        // draws.
        icon = getResources().getString(stringRes);
    }

    /** 图标字形的颜色资源 */
    public void setIconColor(int colorRes) {
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** 显示缩略图（网络地址或本地路径） */
    public void setImageURI(String url) {
        Glide.with(this).load(url).into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The glyph is only a fallback: any drawable, including a loaded thumbnail, hides it.
        if (getDrawable() != null || TextUtils.isEmpty(icon)) {
            return;
        }
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // 字形占较短边的一半；多个字符时再按宽度缩小
        paint.setTextSize(Math.min(w, h) / 2f);
        float textWidth = paint.measureText(icon);
        // Example: a 100-pixel square content area starts at text size 50. If the text then
        // measures 120, the size is scaled by 90/120 to 37.5, so the text spans 90 pixels.
        if (textWidth > w * 0.9f && textWidth > 0) {
            paint.setTextSize(paint.getTextSize() * w * 0.9f / textWidth);
        }
        float cx = getPaddingLeft() + w / 2f;
        // Ascent is negative and descent positive, so subtracting their average moves the baseline
        // down until the glyph's vertical middle sits on the content centre.
        float cy = getPaddingTop() + h / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(icon, cx, cy, paint);
    }
}
