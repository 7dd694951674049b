// Stand-in for the Weex SDK (not served here): the performance record of one instance; nothing reads it here, so
// an image load is not counted.
package com.taobao.weex.performance;

public class WXInstanceApm {

    public void actionLoadImg() {
    }
}
