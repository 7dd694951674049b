// Stand-in for Apache Cordova Android (not served here): ConfigXmlParser, reads res/xml/config.xml: <feature name>
// with <param name="android-package" value="class"/> (and "onload") gives the plugin entries, <preference> the
// preferences.
package org.apache.cordova;

import android.content.Context;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class ConfigXmlParser {
    private static final String TAG = "ConfigXmlParser";

    private final CordovaPreferences prefs = new CordovaPreferences();
    private final ArrayList<PluginEntry> pluginEntries = new ArrayList<>(20);

    private boolean insideFeature = false;
    private String service = "";
    private String pluginClass = "";
    private boolean onload = false;

    public CordovaPreferences getPreferences() {
        return prefs;
    }

    public ArrayList<PluginEntry> getPluginEntries() {
        return pluginEntries;
    }

    /** Parses config.xml from the caller's package, else the app's package; without one there are no entries. */
    public void parse(Context action) {
        int id = action.getResources().getIdentifier("config", "xml", action.getClass().getPackage().getName());
        if (id == 0) {
            id = action.getResources().getIdentifier("config", "xml", action.getPackageName());
            if (id == 0) {
                Log.e(TAG, "res/xml/config.xml is missing!");
                return;
            }
        }
        parse(action.getResources().getXml(id));
    }

    /**
     * Cordova's parser catches a read error at each step, logs it and goes on. This stub ends the
     * whole parse at the first error, so any later features and preferences are dropped.
     */
    public void parse(XmlPullParser xml) {
        try {
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    handleStartTag(xml);
                } else if (eventType == XmlPullParser.END_TAG && "feature".equals(xml.getName())) {
                    pluginEntries.add(new PluginEntry(service, pluginClass, onload));
                    service = "";
                    pluginClass = "";
                    insideFeature = false;
                    onload = false;
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "config.xml could not be read", e);
        }
    }

    /**
     * Cordova also reads <content src> here as the launch URL. This stub ignores that tag, so no
     * launch URL is ever read.
     */
    private void handleStartTag(XmlPullParser xml) {
        String name = xml.getName();
        if ("feature".equals(name)) {
            insideFeature = true;
            service = xml.getAttributeValue(null, "name");
        } else if (insideFeature && "param".equals(name)) {
            String paramType = xml.getAttributeValue(null, "name");
            String value = xml.getAttributeValue(null, "value");
            if ("service".equals(paramType)) {
                service = value;
            } else if ("package".equals(paramType) || "android-package".equals(paramType)) {
                pluginClass = value;
            } else if ("onload".equals(paramType)) {
                onload = "true".equals(value);
            }
        } else if ("preference".equals(name)) {
            String prefName = xml.getAttributeValue(null, "name").toLowerCase(Locale.ENGLISH);
            prefs.set(prefName, xml.getAttributeValue(null, "value"));
        }
    }
}
