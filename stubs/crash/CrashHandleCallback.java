// Stand-in for the face-verify SDK's crash callback (WbCloudFaceLiveSdk AAR, shrunk into package "crash"; no
// registry here serves it), handed to its bundled Bugly, which handles no crashes here.
package crash;

import android.content.Context;

import com.tencent.bugly.idasc.crashreport.CrashReport;

public class CrashHandleCallback extends CrashReport.CrashHandleCallback {
    public CrashHandleCallback(Context context) {
    }
}
