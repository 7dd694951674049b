// Stand-in for the CDN settings request of the Tencent Cloud face-verify SDK (WbCloudFaceLiveSdk AAR; no registry
// here serves it). Tencent's CDN is not reached from here: the request fails at once and the SDK keeps its
// default settings.
package com.tencent.cloud.huiyansdkface.facelight.net;

import cdn.CdnCallback;

public final class GetCdnGradeInfo {
    private GetCdnGradeInfo() {
    }

    public static void requestExec(String url, CdnCallback callback) {
        callback.onFailed(url, "CDN 配置服务不可用");
    }
}
