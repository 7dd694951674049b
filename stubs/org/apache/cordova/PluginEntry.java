// Stand-in for Apache Cordova Android (not served here): PluginEntry, one plugin known to the PluginManager by its
// service name, either by class name (from config.xml) or as a ready instance.
package org.apache.cordova;

public final class PluginEntry {
    /** The name the page uses in cordova.exec(service, ...). */
    public final String service;
    /** The plugin's class, created on first use (or at start when onload). */
    public final String pluginClass;
    /** A plugin given as an instance instead of a class name, or null. */
    public final CordovaPlugin plugin;
    /** Create the plugin when the web view starts instead of on its first call. */
    public final boolean onload;

    public PluginEntry(String service, CordovaPlugin plugin) {
        this(service, plugin.getClass().getName(), true, plugin);
    }

    public PluginEntry(String service, String pluginClass, boolean onload) {
        this(service, pluginClass, onload, null);
    }

    private PluginEntry(String service, String pluginClass, boolean onload, CordovaPlugin plugin) {
        this.service = service;
        this.pluginClass = pluginClass;
        this.onload = onload;
        this.plugin = plugin;
    }
}
