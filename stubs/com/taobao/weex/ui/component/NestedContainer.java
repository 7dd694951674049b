// Stand-in for the Weex SDK (not served here): a component that embeds another Weex page; only named in
// WXSDKInstance.NestedInstanceInterceptor, since nothing here renders nested pages.
package com.taobao.weex.ui.component;

public interface NestedContainer {
}
