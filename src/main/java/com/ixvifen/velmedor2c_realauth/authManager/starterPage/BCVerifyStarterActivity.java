/*
 * Entry page for a user without a verified real name. It shows the shared page layout and adds a
 * form below the content text. On Next it trims and checks both fields before saving them and
 * opening the welcome page. saveAndWelcome is the step subclasses override to use another store
 * and another welcome page. showPage is shared with other pages: it sets the layout, registers the
 * page in BCActivityUtilManager and wires the back button.
 */
package com.ixvifen.velmedor2c_realauth.authManager.starterPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvifen.velmedor2c_realauth.R;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCActivityUtilManager;
import com.ixvifen.velmedor2c_realauth.authManager.util.BCSaveManager;

/**
 * Opened when the user behind the ticket has no real name yet: tells so and takes the name and ID
 * number, which the welcome page sends on to start the face verification.
 */
public class BCVerifyStarterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showPage must run before the form is inflated, because it sets the content view that
        // contains bc_content.
        showPage(this, getString(R.string.bc_title), getString(R.string.bc_unverified));
        // Inflating with bc_content's parent as root attaches the form to the same container as
        // the content text.
        getLayoutInflater().inflate(R.layout.bc_verify_form, (ViewGroup) findViewById(R.id.bc_content).getParent());
        findViewById(R.id.bc_next).setOnClickListener(v -> {
            String name = ((TextView) findViewById(R.id.bc_name)).getText().toString().trim();
            String idNumber = ((TextView) findViewById(R.id.bc_id_number)).getText().toString().trim();
            // Whitespace-only input is empty after trim, so "  " is rejected with a toast and
            // nothing is saved.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)) {
                Toast.makeText(this, R.string.bc_fill_in, Toast.LENGTH_SHORT).show();
                return;
            }
            saveAndWelcome(idNumber, name);
        });
    }

    /**
     * Saves the name and ID number where the welcome page reads them and opens it.
     */
    protected void saveAndWelcome(String idNumber, String name) {
        BCSaveManager.saveIdCardAndPersonName(this, idNumber, name);
        startActivity(new Intent(this, BCWelcomeStartActivity.class));
    }

    /**
     * The real-name page layout with the title and text; its back button closes the page.
     */
    public static void showPage(AppCompatActivity activity, String title, String content) {
        activity.setContentView(R.layout.activity_b_c_page);
        // Registering here makes every page built with showPage closable by any back button
        // through the shared stack.
        BCActivityUtilManager.getInstance().addActivity(activity);
        ((TextView) activity.findViewById(R.id.bc_title)).setText(title);
        ((TextView) activity.findViewById(R.id.bc_content)).setText(content);
        // removeTopActivity finishes the newest live page on the stack, which is not necessarily
        // the page whose button was tapped.
        activity.findViewById(R.id.bcwelcomeBackBtn).setOnClickListener(v -> BCActivityUtilManager.getInstance().removeTopActivity());
    }
}
