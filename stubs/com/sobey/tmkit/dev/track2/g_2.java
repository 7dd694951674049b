// Stand-in for the Sobey click-tracking SDK: the tracker singleton under its shrunk name (field n).
package com.sobey.tmkit.dev.track2;

public final class g_2 extends ClickTracker {

    public static final g_2 n = new g_2();

    private g_2() {
    }
}
