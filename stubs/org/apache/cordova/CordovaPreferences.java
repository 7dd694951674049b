// Stand-in for Apache Cordova Android (not served here): CordovaPreferences, the <preference> values of config.xml
// (names ignore case), with the activity's intent extras as a fallback.
package org.apache.cordova;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;

public class CordovaPreferences {
    private final HashMap<String, String> prefs = new HashMap<>(20);
    private Bundle preferencesBundleExtras;

    public void setPreferencesBundle(Bundle extras) {
        preferencesBundleExtras = extras;
    }

    public void set(String name, String value) {
        prefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    public String getString(String name, String defaultValue) {
        name = name.toLowerCase(Locale.ENGLISH);
        String value = prefs.get(name);
        if (value != null) {
            return value;
        }
        if (preferencesBundleExtras != null && preferencesBundleExtras.containsKey(name)) {
            Object bundleValue = preferencesBundleExtras.get(name);
            return bundleValue == null ? defaultValue : bundleValue.toString();
        }
        return defaultValue;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        String value = getString(name, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
