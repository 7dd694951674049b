/*
 * Returns the device subscriber ID and caches it in a static field once it is non-empty. A lookup
 * runs only when the app holds a phone-state permission, whose name is kept encoded and expanded
 * by StringCodec.decodeString. A missing permission, a null context or a null ID from the system
 * all give "", and later calls try again.
 */
package app.orm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public final class SubscriberIdProvider {
    public static String subscriberId = "";

    public static String getSubscriberId(Context context) {
        if (subscriberId != null && !"".equals(subscriberId)) {
            return subscriberId;
        }
        boolean hasPermission = false;
        if (context != null) {
            String permission = StringCodec.decodeString("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU=");
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            }

        }
        if (!hasPermission) {
            // A null context also lands here, so the code below never uses a null context.
            return subscriberId;
        }

        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        subscriberId = tm.getSubscriberId();
        // A null ID is stored as "", which keeps the cache check above from short-circuiting on
        // later calls.
        if (subscriberId == null) {
            subscriberId = "";
        }

        return subscriberId;
    }
}
