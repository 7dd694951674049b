/*
 * A plain View with no code of its own; it shows only what View draws by itself, such as a
 * background set in layout.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The watermark layer over a chat's messages.
 */
public class ChatBgView extends View {

    public ChatBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
