// Stand-in for the face-verify SDK's OkHttp event listener (WbCloudFaceLiveSdk AAR; no registry here serves it):
// logs the start, end and failure of each call through WLogger.
package com.tencent.cloud.huiyansdkface.facelight.net.tools;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

public class HttpEventListener extends EventListener {
    public static final EventListener.Factory FACTORY = call -> new HttpEventListener();

    private long startNs;

    @Override
    public void callStart(Call call) {
        startNs = System.nanoTime();
        WLogger.d("HttpEventListener", "callStart " + call.request().url());
    }

    @Override
    public void callEnd(Call call) {
        WLogger.d("HttpEventListener", "callEnd " + call.request().url() + " " + (System.nanoTime() - startNs) / 1000000 + "ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        WLogger.w("HttpEventListener", "callFailed " + call.request().url() + " " + ioe);
    }
}
