// Stand-in for the Sobey click-tracking SDK: the same tracker singleton as ClickTracker, another name.
package com.sobey.tmkit.dev.track2;

public final class TrackAgent extends ClickTracker {

    public static final TrackAgent INSTANCE = new TrackAgent();
    public static final TrackAgent instance = INSTANCE;

    private TrackAgent() {
    }
}
