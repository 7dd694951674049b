/*
 * A frame layout that inflates its banner layout into itself and offers one setter for the
 * progress line beside the icon. The one- and two-argument constructors chain to the
 * three-argument one, so inflation happens once whichever is called.
 */
package com.eldero.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eldero.android.widget.databinding.VersionUpdateViewBinding;

/**
 * 描述 : 新版本下载进度条幅：图标加一行进度文字（如"更新中45%"）
 */
public class VersionUpdateView extends FrameLayout {
    private final VersionUpdateViewBinding binding;

    public VersionUpdateView(Context context) {
        this(context, null);
    }

    public VersionUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VersionUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = VersionUpdateViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setText(String text) {
        binding.updateVersionText.setText(text);
    }
}
