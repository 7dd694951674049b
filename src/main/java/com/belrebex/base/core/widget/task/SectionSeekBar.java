/*
 * A SeekBar inflated from XML whose maximum is set to 100 at construction, so its progress reads
 * directly as a percentage.
 */
package com.belrebex.base.core.widget.task;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The progress bar of a task (0 to 100).
 */
public class SectionSeekBar extends SeekBar {

    public SectionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }
}
