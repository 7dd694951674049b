/*
 * Supplies a ClickableSpan base whose text keeps the link colour but drops the underline;
 * subclasses supply onClick.
 */
package com.belrebex.core.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Text helpers.
 */
public class TextHandler {

    /**
     * A clickable span in the link colour without an underline.
     */
    public abstract static class NoLineClickSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // linkColor is the paint's link colour as set by the TextView. The base method is not
            // called, so nothing else from it, such as the underline, applies.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
