// Stand-in for the Umeng push SDK's Meizu channel (not served here): registering the vendor channel does
// nothing, as there is no vendor push service here.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
