// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, a host SDK not served here): the listener told
// whether the speech engine started. The app has no speech engine, so no engine of this stand-in ever reports
// success; only the interface its callers implement is here.
package com.iflytek.cloud;

public interface InitListener {
    /** code 0 means the engine is ready, any other value is the SDK's error code. */
    void onInit(int code);
}
