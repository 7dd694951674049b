// Stand-in for the face-verify SDK's HTTP client (wehttp2 in the WbCloudNormal AAR; no registry here serves it).
// It keeps its settings in a WeConfig over a real OkHttp builder; the stand-in SDK sends no requests with it.
package com.tencent.cloud.huiyansdkface.wehttp2;

public class WeOkHttp {
    private final WeConfig config = new WeConfig();

    public WeConfig config() {
        return config;
    }
}
