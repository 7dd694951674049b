// Stand-in for the Sobey click-tracking SDK: the same tracker singleton as ClickTracker, another name.
package com.sobey.tmkit.dev.track2;

public final class ClickTrace extends ClickTracker {

    public static final ClickTrace INSTANCE = new ClickTrace();

    private ClickTrace() {
    }
}
