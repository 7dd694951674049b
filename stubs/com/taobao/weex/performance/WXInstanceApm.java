// Stand-in for the Weex SDK (not served here): the performance record of one instance; counts image loads.
package com.taobao.weex.performance;

import java.util.concurrent.atomic.AtomicInteger;

public class WXInstanceApm {
    private final AtomicInteger mImgLoadCount = new AtomicInteger();

    public void actionLoadImg() {
        mImgLoadCount.incrementAndGet();
    }

    public int getImgLoadCount() {
        return mImgLoadCount.get();
    }
}
