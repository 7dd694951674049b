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
    public static final String ANALYTICS_APP_ID = "qoffice_android";

    public static final String FLAVOR_LZCAIYUN = "lzcaiyun";
    /**
     * The build flavour. The mini-app packages bundled in the APK differ per flavour.
     */
    public static final String FLAVOR = "caiyun";
}
