// Stand-in for one event of the face-verify SDK's analytics (WBSimpleAnalytics in the WbCloudFaceLiveSdk AAR;
// no registry here serves it).
package com.tencent.cloud.huiyansdkface.analytics;

import java.util.Properties;

public class WBSAEvent {
    public final String category;
    public final String action;
    public final Properties properties;
    public final boolean immediate;
    public final long time = System.currentTimeMillis();

    private WBSAEvent(String category, String action, Properties properties, boolean immediate) {
        this.category = category;
        this.action = action;
        this.properties = properties;
        this.immediate = immediate;
    }

    /**
     * A custom key-value event; startParam is the analytics service's start state and is not kept.
     */
    public static WBSAEvent customEvent(String category, String action, Properties properties, boolean immediate,
                                        Object startParam) {
        return new WBSAEvent(category, action, properties, immediate);
    }

    @Override
    public String toString() {
        return "WBSAEvent{" + category + "," + action + "," + properties + ",t=" + time + "}";
    }
}
