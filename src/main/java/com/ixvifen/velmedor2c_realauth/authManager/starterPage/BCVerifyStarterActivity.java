package com.ixvifen.velmedor2c_realauth.authManager.starterPage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixvifen.velmedor2c_realauth.R;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCActivityUtilManager;

/**
 * Opened when the user behind the ticket has no real name yet: tells so.
 */
public class BCVerifyStarterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(this, getString(R.string.bc_title), getString(R.string.bc_unverified));
    }

    /**
     * The real-name page layout with the title and text; its back button closes the page.
     */
    public static void showPage(AppCompatActivity activity, String title, String content) {
        activity.setContentView(R.layout.activity_b_c_page);
        BCActivityUtilManager.getInstance().addActivity(activity);
        ((TextView) activity.findViewById(R.id.bc_title)).setText(title);
        ((TextView) activity.findViewById(R.id.bc_content)).setText(content);
        activity.findViewById(R.id.bcwelcomeBackBtn).setOnClickListener(v -> BCActivityUtilManager.getInstance().removeTopActivity());
    }
}
