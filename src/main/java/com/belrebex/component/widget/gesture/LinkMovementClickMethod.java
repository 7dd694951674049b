/*
 * Supplies one shared LinkMovementMethod subclass, built on the first request and reused after
 * that, for TextViews whose clickable spans must respond to taps.
 */
package com.belrebex.component.widget.gesture;

import android.text.method.LinkMovementMethod;

/**
 * Makes the clickable spans of a TextView answer taps (one shared instance).
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    private static LinkMovementClickMethod sInstance;

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }
}
