/*
 * Shows a page titled admin_edit_user with a row for the member whose uid matches the extra. The
 * member is found by scanning the organisation's users in the local contact database.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

/**
 * A member's details in an organisation (no uid: a member to add).
 */
public class EditUserActivity extends SwipeBackActivity {

    public static void startActivity(Context context, long orgId, String uid) {
        context.startActivity(new Intent(context, EditUserActivity.class).putExtra("orgId", orgId).putExtra("uid", uid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, getString(R.string.admin_edit_user));
        String uid = getIntent().getStringExtra("uid");
        // The uid is compared as a string because the extra is a String. With no uid extra nothing
        // matches, so the page shows only its title. Each match adds a row, so a uid listed twice
        // appears twice.
        for (UserVo user : DatabaseManager.getInstance().getContactManager().getOrgUsers(getIntent().getLongExtra("orgId", 0))) {
            if (String.valueOf(user.uid).equals(uid)) {
                SimplePage.row(column, user.name, null);
            }
        }
    }
}
