/*
 * Wraps the text unchanged in a SpannableString and turns null into an empty one, so callers
 * always get a Spannable.
 */
package com.belrebex.core.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Text with emoticon codes for a text view. The app carries no emoticon pictures, so codes show as
 * written.
 */
public class SmileUtils {

    public static Spannable getSmiledText(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
