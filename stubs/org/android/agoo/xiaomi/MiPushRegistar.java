// Stand-in for the Umeng push SDK's Xiaomi channel (not served here): registering the vendor channel does
// nothing, as there is no vendor push service here.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
