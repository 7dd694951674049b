// Stand-in for the result of the Tencent Cloud face-verify SDK (its WbFaceVerifyResult, shrunk into package
// "model"; no registry here serves it).
package model;

import result.LoginError;

public class FaceVerifyResult {
    public final boolean success;
    /** Why it failed; null on success. */
    public final LoginError error;

    public FaceVerifyResult(boolean success, LoginError error) {
        this.success = success;
        this.error = error;
    }
}
