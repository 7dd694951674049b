// Stand-in for the Sobey click-tracking SDK: the same tracker singleton as ClickTracker, another name.
package com.sobey.tmkit.dev.track2;

public final class ClickTracer extends ClickTracker {

    public static final ClickTracer INSTANCE = new ClickTracer();

    private ClickTracer() {
    }
}
