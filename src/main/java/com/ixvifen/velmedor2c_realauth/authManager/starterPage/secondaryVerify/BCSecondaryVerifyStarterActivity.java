package com.ixvifen.velmedor2c_realauth.authManager.starterPage.secondaryVerify;

import com.ixvifen.velmedor2c_realauth.authManager.starterPage.BCVerifyStarterActivity;

/**
 * Opened when a second verification is asked of a user who has no real name yet: the first
 * verification's starter page (name and ID number, then the welcome page).
 */
public class BCSecondaryVerifyStarterActivity extends BCVerifyStarterActivity {
}
