/*
 * Null-safe emptiness checks for collections, maps and arrays. Each overload returns true only
 * when the argument is non-null and holds at least one element.
 */
package com.eldero.android.product.access.filesdk.util;

import java.util.Collection;
import java.util.Map;

/**
 * 描述 : 集合、数组是否非空
 */
public class CollectionsUtil {

    private CollectionsUtil() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static <T> boolean isNotEmpty(T[] array) {
        return array != null && array.length > 0;
    }
}
