// Stand-in for the guide page of the Tencent Cloud face-verify SDK (WbCloudFaceLiveSdk AAR; no registry here
// serves it), which leads to the verify page; that ends at once here (see FaceVerifyActivity).
package com.tencent.cloud.huiyansdkface.facelight.ui;

public class FaceGuideActivity extends FaceVerifyActivity {
}
