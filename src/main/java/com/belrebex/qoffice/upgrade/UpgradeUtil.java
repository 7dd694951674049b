/*
 * Keeps the newest known version detail under one key in the common shared preferences, and
 * compares version strings. UpgradeManager writes or clears that value after each check.
 * showUpgradeRedDot reads it back and compares its name with APP_VERSION.
 */
package com.belrebex.qoffice.upgrade;

import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.protocol.baasappupgrade.UpgradeVerDetail;

/**
 * The newer app version last found by the upgrade check, kept until this version is current.
 */
public class UpgradeUtil {

    /**
     * The version of this app.
     */
    public static final String APP_VERSION = "2.6.9";

    private static final String KEY_NEW_VERSION = "upgrade_new_version";

    /**
     * Whether a newer version than this app is known (the settings show a red dot for it).
     */
    public static boolean showUpgradeRedDot() {
        UpgradeVerDetail detail = getNewVersion();
        // The comparison is made again on each read, so a stored version equal to or older than
        // APP_VERSION shows no dot.
        return detail != null && compareVersion(detail.getVerName(), APP_VERSION) > 0;
    }

    public static UpgradeVerDetail getNewVersion() {
        return SharePrefsManager.getCommonInstance().getBean(KEY_NEW_VERSION, UpgradeVerDetail.class);
    }

    /**
     * Remembers the newer version found; null forgets it.
     */
    public static void setNewVersion(UpgradeVerDetail detail) {
        if (detail == null) {
            SharePrefsManager.getCommonInstance().editor().remove(KEY_NEW_VERSION).apply();
        } else {
            SharePrefsManager.getCommonInstance().setBean(KEY_NEW_VERSION, detail);
        }
    }

    /**
     * Compares dotted versions number by number ("2.10" is newer than "2.9").
     */
    public static int compareVersion(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        // Missing parts count as 0: "2.6" against "2.6.0" loops three times, finds no difference
        // and returns 0.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // For example, "2.10" against "2.9" compares 10 with 9 and returns a positive value.
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
