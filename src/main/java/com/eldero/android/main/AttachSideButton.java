/*
 * Subclass that adds nothing: each constructor forwards to the matching one in the product widget,
 * so all behavior comes from that parent and only the class name and package differ.
 */
package com.eldero.android.main;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 描述 : 主框架页的调试悬浮按钮（activity_frame_center 中的 asBtn_debug），与 product.widget.AttachSideButton 相同：
 * 可拖动、松手后吸附屏幕边缘。
 */
public class AttachSideButton extends com.eldero.android.product.widget.AttachSideButton {

    public AttachSideButton(Context context) {
        super(context);
    }

    /**
     * The AttributeSet constructor is the one used when the view is inflated from XML.
     */
    public AttachSideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachSideButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
