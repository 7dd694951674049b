/*
 * Builds one row per entry of the industry_list array. Each row shows the part before the first
 * comma; a tap returns the whole entry unchanged and closes the page.
 */
package com.belrebex.qoffice.biz.open.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.uban.R;

/**
 * Picks an industry; the caller gets "selectIndustry" as "name,code".
 */
public class PickIndustryActivity extends SwipeBackActivity {

    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PickIndustryActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, getString(R.string.admin_industry));
        for (String industry : getResources().getStringArray(R.array.industry_list)) {
            // Only the text before the first comma is shown, and an entry without a comma shows
            // whole. For example, "Finance,01" shows "Finance" but returns "Finance,01".
            SimplePage.row(column, industry.split(",")[0], v -> {
                setResult(RESULT_OK, new Intent().putExtra("selectIndustry", industry));
                // Leaving without a tap sets no result, so the caller gets RESULT_CANCELED and no
                // extra.
                finish();
            });
        }
    }
}
