// Stand-in for the Weex SDK (not served here): how an image of a page is to be loaded (IWXImgLoaderAdapter).
package com.taobao.weex.common;

/**
 * This stub has only two fields; the SDK's class has more, such as isSharpen.
 */
public class WXImageStrategy {
    public String instanceId;
    public String placeHolder;
}
