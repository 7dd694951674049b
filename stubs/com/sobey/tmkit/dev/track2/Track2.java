// Stand-in for the Sobey click-tracking SDK: the same tracker singleton as ClickTracker, another name.
package com.sobey.tmkit.dev.track2;

public final class Track2 extends ClickTracker {

    public static final Track2 INSTANCE = new Track2();

    private Track2() {
    }
}
