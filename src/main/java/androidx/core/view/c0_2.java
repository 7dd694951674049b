/*
 * Returns true only when the entry was actually removed; otherwise the map is untouched.
 */
package androidx.core.view;

import java.util.Map;

/**
 * 描述 : Map.remove(key, value) 的短名：只有当 key 仍对应 value 时才删除。
 */
public final class c0_2 {

    private c0_2() {
    }

    public static <K, V> boolean k(Map<K, V> map, Object key, Object value) {
        return map.remove(key, value);
    }
}
