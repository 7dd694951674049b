/*
 * Two string constants kept here so that callers share one spelling of each.
 */
package com.eldero.android.appupdate;

public class VersionUpdateConfig {
    public final static String VERSION_UPDATE_ID= "versionupdate";
    public final static String VERSION_FLAG_ID= "getSameVersionFlag";
}
