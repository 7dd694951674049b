/*
 * A View with no drawing or state of its own, so it shows only what View itself draws, such as its
 * background.
 */
package com.belrebex.core.widget.inputbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The level meter shown while a voice message is recorded.
 */
public class ChatVoiceView extends View {

    public ChatVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
