/*
 * Maps a verify-mode number to its display name from a string-array resource.
 */
package com.belrebex.qoffice.biz.visitor;

import com.belrebex.component.ApplicationContext;
import com.belrebex.uban.R;

/**
 * Names of the visitor settings' values.
 */
public class VisitStatusUtils {

    /**
     * How a visitor is checked: 0 not at all, 1 by an SMS code, 2 by the identity card.
     */
    public static String getVerifyMode(int mode) {
        String[] names = ApplicationContext.getInstance().getResources().getStringArray(R.array.visitor_verify_mode_name);
        // A mode outside the array, such as -1, or 3 when there are three names, gives an empty
        // string.
        return mode >= 0 && mode < names.length ? names[mode] : "";
    }
}
