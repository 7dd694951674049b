// Stand-in for the Weex SDK (not served here): what a page says of one component: its ref, its type, its
// parent's ref and the events the page listens to on it.
package com.taobao.weex.ui.action;

import java.util.LinkedHashSet;
import java.util.Set;

public class BasicComponentData {
    public final String mRef;
    public final String mComponentType;
    public final String mParentRef;
    private final Set<String> mEvents = new LinkedHashSet<>();

    public BasicComponentData(String ref, String componentType, String parentRef) {
        mRef = ref;
        mComponentType = componentType;
        mParentRef = parentRef;
    }

    /**
     * The SDK returns a WXEvent list here; this stub returns a Set.
     */
    public Set<String> getEvents() {
        return mEvents;
    }
}
