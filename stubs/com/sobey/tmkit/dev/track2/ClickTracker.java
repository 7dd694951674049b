// Stand-in for the Sobey auto click-tracking SDK (com.sobey.tmkit.dev.track2; no registry here serves
// it). The app's click handlers only read the tracker singleton, so the stand-in is just that
// singleton and records nothing.
package com.sobey.tmkit.dev.track2;

public class ClickTracker {

    public static final ClickTracker INSTANCE = new ClickTracker();

    protected ClickTracker() {
    }
}
