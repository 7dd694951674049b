// Stand-in for the Weex SDK (not served here): base of a native component of a page. Nothing renders a
// page's components here, so a component has no host view; it can be made and take properties.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import java.util.Set;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final BasicComponentData mBasicComponentData;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        mInstance = instance;
        mBasicComponentData = basicComponentData;
    }

    protected T initComponentHostView(Context context) {
        return null;
    }

    /**
     * This stub always returns null, while the SDK returns the view its component created.
     */
    public T getHostView() {
        return null;
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public String getInstanceId() {
        return mInstance == null ? null : mInstance.getInstanceId();
    }

    public String getRef() {
        return mBasicComponentData == null ? null : mBasicComponentData.mRef;
    }

    public Set<String> getEvents() {
        return mBasicComponentData.getEvents();
    }

    /** Subclasses handle their own properties and return true; nothing else is known here. */
    public boolean setProperty(String key, Object param) {
        return false;
    }
}
