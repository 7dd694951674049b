/*
 * Adds a click-listener helper on top of AppBaseActivity, keeping its lifecycle, dialog and toast
 * behaviour.
 */
package com.belrebex.base.core;

import android.view.View;

/**
 * Base of the office screens that set their own content (see AppBaseActivity).
 */
public class MBaseActivity extends AppBaseActivity {

    protected void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
