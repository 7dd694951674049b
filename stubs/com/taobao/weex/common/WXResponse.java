// Stand-in for the Weex SDK (not served here): the answer an IWXHttpAdapter gives to onHttpFinish.
package com.taobao.weex.common;

public class WXResponse {
    /** The HTTP status as text, or "-1" when no answer came. */
    public String statusCode;
    /** The body of a 2xx answer. */
    public byte[] originalData;
    public String errorCode;
    public String errorMsg;
}
