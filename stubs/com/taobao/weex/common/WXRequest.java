// Stand-in for the Weex SDK (not served here): a request handed to IWXHttpAdapter.sendRequest.
package com.taobao.weex.common;

import java.util.Map;

/**
 * Unlike the SDK's request, this stub has no timeoutMs.
 */
public class WXRequest {
    /** Request headers. */
    public Map<String, String> paramMap;
    public String url;
    public String method;
    public String body;
}
