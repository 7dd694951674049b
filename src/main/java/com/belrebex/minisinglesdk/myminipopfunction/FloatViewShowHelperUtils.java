/*
 * A single process-wide instance holds the floating mini-apps, and FloatClear empties them while
 * holding that instance's lock.
 */
package com.belrebex.minisinglesdk.myminipopfunction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The mini-apps the user parked as floating buttons (app id -> title). They belong to the user,
 * so a logout clears them.
 */
public class FloatViewShowHelperUtils {

    private static final FloatViewShowHelperUtils INSTANCE = new FloatViewShowHelperUtils();

    /**
     * Maps each app id to its title; LinkedHashMap keeps the apps in the order they were added.
     */
    private final Map<String, String> mFloating = new LinkedHashMap<>();

    public static FloatViewShowHelperUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Removes every floating mini-app.
     */
    public synchronized void FloatClear() {
        mFloating.clear();
    }
}
