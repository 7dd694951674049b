/*
 * Keeps the workbench version cache key and a way to drop its stored value.
 */
package com.belrebex.qoffice.biz.work.util;

import com.belrebex.base.core.utils.SharePrefsManager;

/**
 * Cache keys of the workbench.
 */
public class WorkUtils {

    public static final String KEY_WORK_VERSION = "work_version";

    /**
     * Forgets the cached workbench version, so the workbench is loaded afresh (after a login).
     */
    public static void clearWorkVersion() {
        // Removing a key that is not stored changes nothing, so the call can safely repeat.
        SharePrefsManager.getInstance().editor().remove(KEY_WORK_VERSION).apply();
    }
}
