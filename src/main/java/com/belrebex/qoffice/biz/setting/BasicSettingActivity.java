/*
 * Subclasses only fill their views from storage and write them back; the base runs the reads and
 * writes around the lifecycle, so every return to the screen re-reads the stored values.
 */
package com.belrebex.qoffice.biz.setting;

import com.belrebex.base.core.AppBaseActivity;

/**
 * Base of the settings screens: the stored settings are shown each time the screen comes to the
 * front and stored again when it leaves.
 */
public abstract class BasicSettingActivity extends AppBaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        loadPreference();
    }

    @Override
    protected void onPause() {
        // Saving comes before super.onPause, so the values are stored while the views still hold
        // them.
        savePreference();
        super.onPause();
    }

    /**
     * Reads the stored settings into the views.
     */
    protected abstract void loadPreference();

    /**
     * Stores what the views show.
     */
    protected abstract void savePreference();
}
