/*
 * Shows a one-row page whose title depends on whether it adds or edits a department, with the
 * passed department name in the row.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.uban.R;

/**
 * A department to add under deptId (edit false) or the department deptId itself.
 */
public class AddOrEditDeptmentActivity extends SwipeBackActivity {

    public static void startActivity(Context context, long orgId, long deptId, String deptName, boolean edit) {
        context.startActivity(new Intent(context, AddOrEditDeptmentActivity.class).putExtra("orgId", orgId).putExtra("deptId", deptId).putExtra("deptName", deptName).putExtra("edit", edit));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing edit extra reads as false, so the page shows the add title.
        SimplePage.row(SimplePage.create(this, getString(getIntent().getBooleanExtra("edit", false) ? R.string.admin_edit_dept : R.string.admin_add_dept)), getIntent().getStringExtra("deptName"), null);
    }
}
