/*
 * Both checks take a plain Object, so callers can pass any collection or map, or null, without
 * casting.
 */
package com.belrebex.component.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for lists and maps.
 */
public class CollectionsUtil {

    /**
     * True for a collection or map with at least one entry; false for null or anything else.
     */
    public static boolean isNotEmpty(Object collectionOrMap) {
        if (collectionOrMap instanceof Collection) {
            return !((Collection<?>) collectionOrMap).isEmpty();
        }
        if (collectionOrMap instanceof Map) {
            return !((Map<?, ?>) collectionOrMap).isEmpty();
        }
        // Arrays and every other type fall through to false here, so isEmpty reports them as empty
        // even when they hold elements.
        return false;
    }

    public static boolean isEmpty(Object collectionOrMap) {
        return !isNotEmpty(collectionOrMap);
    }
}
