/*
 * Reuses the starter page's form and checks, changing only where the entered name and ID number
 * go. They are saved to BCSecondaryVeriSaveManager instead of BCSaveManager, and then
 * BCSecondaryWelcomeStartActivity opens, which reads them from that store.
 */
package com.ixvifen.velmedor2c_realauth.authManager.starterPage.secondaryVerify;

import android.content.Intent;

import com.ixvifen.velmedor2c_realauth.authManager.starterPage.BCVerifyStarterActivity;
import com.ixvifen.velmedor2c_realauth.authManager.util.BCSecondaryVeriSaveManager;

/**
 * Opened when a second verification is asked of a user who has no real name yet: the first
 * verification's starter page (name and ID number), whose values go to the second verification's
 * store and welcome page.
 */
public class BCSecondaryVerifyStarterActivity extends BCVerifyStarterActivity {

    @Override
    protected void saveAndWelcome(String idNumber, String name) {
        BCSecondaryVeriSaveManager.saveIdCardAndPersonName(this, idNumber, name);
        startActivity(new Intent(this, BCSecondaryWelcomeStartActivity.class));
    }
}
