package com.ixvifen.velmedor2c_realauth.authManager.starterPage.secondaryVerify;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixvifen.velmedor2c_realauth.R;
import com.ixvifen.velmedor2c_realauth.authManager.starterPage.BCVerifyStarterActivity;

/**
 * Opened when a second verification is asked of a user who has no real name yet: tells so.
 */
public class BCSecondaryVerifyStarterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BCVerifyStarterActivity.showPage(this, getString(R.string.bc_title), getString(R.string.bc_unverified));
    }
}
