// Stand-in for the face-verify SDK's key encryption error (WbCloudNormal AAR; no registry here serves it).
package com.tencent.cloud.huiyansdkface.normal.tools.secure;

public class GetEncryptKeyException extends Exception {
    public GetEncryptKeyException() {
        super("encrypt key failed");
    }
}
