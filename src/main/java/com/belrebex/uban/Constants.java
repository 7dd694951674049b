/*
 * Compile-time constants: the client type, the QR prefix, service hosts and pages, analytics ids,
 * the build flavour and real-name settings. The page constants append paths to URL_STATICS, so
 * changing that host moves all of them.
 */
package com.belrebex.uban;

/**
 * Build settings of the office app.
 */
public class Constants {

    /**
     * Client type sent with the IM login and the device-guard calls (Android app).
     */
    public static final int APP_TYPE = 2;

    /**
     * What the QR card of a user holds before the user id.
     */
    public static final String CODE_PRE = "qoffice:user:";

    /**
     * Host of the static help pages.
     */
    public static final String URL_STATICS = "https://statics.example/";
    /**
     * Customer-service page (the help centre).
     */
    public static final String URL_ASSISTANT = URL_STATICS + "FAQ/index.html";
    /**
     * Host of the file service (avatars: sfs/avatar?uid=…).
     */
    public static final String URL_FILE = "https://file.example/";

    /**
     * Ids the analysis service files this app's events under.
     */
    public static final String ANALYTICS_PROJECT_ID = "qoffice";
    /**
     * Pairs with ANALYTICS_PROJECT_ID above to form this app's analytics identity.
     */
    public static final String ANALYTICS_APP_ID = "qoffice_android";

    /**
     * A named flavour value to compare FLAVOR against; in this build the two differ.
     */
    public static final String FLAVOR_LZCAIYUN = "lzcaiyun";
    /**
     * The build flavour. The mini-app packages bundled in the APK differ per flavour.
     */
    public static final String FLAVOR = "caiyun";

    /**
     * The real-name server (face verification; the setting "belrebex.realauth.url" overrides it) and
     * the client id this app is known by there.
     */
    public static final String URL_REAL_AUTH = "https://realname.example";
    public static final String REAL_AUTH_CLIENT_ID = "qoffice-android";

    /**
     * The administrators' web pages: certification of an organisation (a team) or its resources (an
     * organisation), the administrators, the help centre and the configuration centre.
     */
    public static final String URL_ORG_AUTH = URL_STATICS + "admin/certification.html";
    /**
     * String constants built only from literals are inlined into their callers at compile time, so
     * changing one means rebuilding those callers.
     */
    public static final String URL_MY_RESOURCE = URL_STATICS + "admin/resource.html";
    public static final String URL_CONTACTS_CONFIG_ADMINS = URL_STATICS + "admin/admins.html";
    public static final String URL_ADMIN_HELP_CENTER = URL_STATICS + "FAQ/admin.html";
    public static final String URL_CONFIGURATION_CENTER = URL_STATICS + "admin/config.html";
}
