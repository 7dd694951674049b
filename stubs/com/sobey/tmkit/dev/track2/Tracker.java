// Stand-in for the Sobey click-tracking SDK: the same tracker singleton as ClickTracker, another name.
package com.sobey.tmkit.dev.track2;

public final class Tracker extends ClickTracker {

    public static final Tracker INSTANCE = new Tracker();
    public static final Tracker instance = INSTANCE;

    private Tracker() {
    }
}
