// Stand-in for the customer-mode start parameters of the Tencent Cloud face-verify SDK (WbCloudFaceLiveSdk AAR;
// no registry here serves it): the current verification's values, taken from Param when built.
package com.tencent.cloud.huiyansdkface.facelight.net.model.request;

import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;

public class CusInitParam {
    public final String appId = Param.getAppId();
    public final String orderNo = Param.getOrderNo();
    public final String userId = Param.getUserId();
    public final String faceId = Param.getFaceId();
    public final String deviceInfo = Param.getDeviceInfo();
}
