/*
 * Wraps the wb_face_config SharedPreferences in static fields that the constructor sets. putValue
 * therefore works only after an instance has been built, and each put commits synchronously.
 */
package face.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 参数存储
 */
public final class PrefsStore {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("wb_face_config", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static
    void putValue(String key, String value) {
        // Since value is typed String, this first branch is taken for every non-null value.
        if (value instanceof String) {
            editor.putString(key, value);
        } else if ((Object) value instanceof Integer) {
            editor.putInt(key, (Integer) (Object) value);
        } else if ((Object) value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) (Object) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }
}
