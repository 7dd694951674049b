// Stand-in for the Weex SDK (not served here): how a render is delivered; APPEND_ASYNC hands the view over
// later on the main thread, through IWXRenderListener.onViewCreated.
package com.taobao.weex.common;

/**
 * The SDK's enum has more values, such as APPEND_ONCE.
 */
public enum WXRenderStrategy {
    APPEND_ASYNC
}
