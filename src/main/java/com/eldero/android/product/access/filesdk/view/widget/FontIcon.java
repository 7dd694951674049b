/*
 * TextView that centres its text on both axes in every constructor, so icon glyph strings sit in
 * the middle of the view without extra gravity settings.
 */
package com.eldero.android.product.access.filesdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描述 : 图标文字：把图标字形（icon_font_* 字符串）居中显示的 TextView
 */
public class FontIcon extends AppCompatTextView {

    public FontIcon(Context context) {
        this(context, null);
    }

    public FontIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
