/*
 * Counts how often each app was opened, keyed by app id in the shared settings, and sorts app
 * lists by those counts. addFrequence writes the counts and orderByFrequence reads the same keys.
 */
package com.belrebex.qoffice.biz.function;

import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.qoffice.biz.function.model.FunctionDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * How often the user opened each app, kept per user, and the apps in that order.
 */
public class FunctionUtils {

    private static final String KEY_USES = "function_uses_";

    /**
     * The app was opened once more.
     */
    public static void addFrequence(FunctionDetail app) {
        SharePrefsManager prefs = SharePrefsManager.getInstance();
        // Reads the count, adds one and writes it back under KEY_USES plus the app id: app 7
        // opened three times holds 3 under "function_uses_7".
        prefs.putLong(KEY_USES + app.getAppId(), prefs.getLong(KEY_USES + app.getAppId()) + 1);
    }

    /**
     * The apps, the most opened first (apps opened equally often keep their order).
     */
    public static ArrayList<FunctionDetail> orderByFrequence(List<FunctionDetail> apps) {
        SharePrefsManager prefs = SharePrefsManager.getInstance();
        ArrayList<FunctionDetail> ordered = new ArrayList<>(apps);
        // Compares b's count against a's, so the order is descending: counts A=1, B=5, C=1 give B,
        // A, C. Only the copy is sorted and the caller's list is left as it was.
        ordered.sort((a, b) -> Long.compare(prefs.getLong(KEY_USES + b.getAppId()), prefs.getLong(KEY_USES + a.getAppId())));
        return ordered;
    }
}
