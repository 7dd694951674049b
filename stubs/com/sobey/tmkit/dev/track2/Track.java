// Stand-in for the Sobey click-tracking SDK: the same tracker singleton as ClickTracker, another name.
package com.sobey.tmkit.dev.track2;

public final class Track extends ClickTracker {

    public static final Track INSTANCE = new Track();

    private Track() {
    }
}
