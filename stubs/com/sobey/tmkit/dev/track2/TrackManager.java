// Stand-in for the Sobey click-tracking SDK: the same tracker singleton as ClickTracker, another name.
package com.sobey.tmkit.dev.track2;

public final class TrackManager extends ClickTracker {

    public static final TrackManager INSTANCE = new TrackManager();

    private TrackManager() {
    }
}
