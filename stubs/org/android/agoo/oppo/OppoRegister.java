// Stand-in for the Umeng push SDK's OPPO channel (not served here): registering the vendor channel does
// nothing, as there is no vendor push service here.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
