/*
 * Callers pass an Activity so the mail screens can be started from it.
 */
package com.belrebex.router.service;

import android.app.Activity;

/**
 * WMRouter service (key "mail") of the mail module: opens the mail app for an address ("" for the
 * inbox). The app works without it when no mail module is registered.
 */
public interface MailManagerService {
    void startMailApp(Activity activity, String address);
}
