// Stand-in for the login listener of the Tencent Cloud face-verify SDK (its WbCloudFaceVerifyLoginListener,
// shrunk into package "callback"; no registry here serves it).
package callback;

import result.LoginError;

public interface LoginCallback {
    /** The SDK is signed in: the verify page may start. */
    void onLoginSuccess();

    void onLoginFailed(LoginError error);
}
