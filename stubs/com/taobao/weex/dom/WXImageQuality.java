// Stand-in for the Weex SDK (not served here): the quality asked of an image (IWXImgLoaderAdapter).
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH, AUTO
}
