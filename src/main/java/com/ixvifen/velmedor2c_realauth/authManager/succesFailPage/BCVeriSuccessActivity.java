/*
 * Final page of a passed verification. It builds the shared real-name page through showPage and
 * formats the success text with the userName and idCardNO extras that BCRealAuthManager puts on
 * the intent.
 */
package com.ixvifen.velmedor2c_realauth.authManager.succesFailPage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixvifen.velmedor2c_realauth.R;
import com.ixvifen.velmedor2c_realauth.authManager.starterPage.BCVerifyStarterActivity;

/**
 * The user's real name is verified: shows the name and the certificate number it was given.
 */
public class BCVeriSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString formats through String.format, so a missing extra appears as the text null.
        BCVerifyStarterActivity.showPage(this, getString(R.string.bc_success_title), getString(R.string.bc_success_content,
                getIntent().getStringExtra("userName"), getIntent().getStringExtra("idCardNO")));
    }
}
