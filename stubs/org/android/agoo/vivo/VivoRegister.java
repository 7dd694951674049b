// Stand-in for the Umeng push SDK's vivo channel (not served here): registering the vendor channel does
// nothing, as there is no vendor push service here.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
