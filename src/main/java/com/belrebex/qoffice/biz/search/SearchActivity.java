/*
 * Receives the organisation ids as a long array extra, which startForManage builds from a list.
 * The local contact database is searched on every edit of the field. Each search clears the result
 * column, queries users and then departments in each organisation in turn, and adds one row per
 * hit, users first. Member rows open EditUserActivity, and department rows open
 * AdminOrgStructActivity at that department.
 */
package com.belrebex.qoffice.biz.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.db.ContactDbManager;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.qoffice.biz.admin.ui.AdminOrgStructActivity;
import com.belrebex.qoffice.biz.admin.ui.EditUserActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An administrator's search (startForManage) in the contacts of some organisations on this
 * device: members by name or mobile open their details, departments open their contents.
 */
public class SearchActivity extends SwipeBackActivity {

    public static void startForManage(Activity activity, int type, List<Long> orgIds) {
        // The list is unboxed into a long[] because the intent carries a primitive array. A null
        // element in orgIds throws NullPointerException here.
        long[] ids = new long[orgIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = orgIds.get(i);
        }
        activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("type", type).putExtra("orgIds", ids));
    }

    private LinearLayout mResults;
    /**
     * mOrgIds is null when the extra is missing; search treats that case as no organisations.
     */
    private long[] mOrgIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrgIds = getIntent().getLongArrayExtra("orgIds");
        LinearLayout column = SimplePage.create(this, getString(R.string.search_hint));
        EditText key = new EditText(this);
        // A fixed id lets Android save and restore the typed text when the activity is recreated.
        key.setId(R.id.search_edit);
        key.setHint(R.string.search_manage_hint);
        column.addView(key);
        mResults = new LinearLayout(this);
        mResults.setOrientation(LinearLayout.VERTICAL);
        column.addView(mResults);
        key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so outer spaces do not change the query and a field of only
                // spaces clears the results.
                search(s.toString().trim());
            }
        });
    }

    private void search(String key) {
        mResults.removeAllViews();
        // An empty key leaves the column empty, without even the no-result row.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ContactDbManager db = DatabaseManager.getInstance().getContactManager();
        List<UserVo> users = new ArrayList<>();
        List<BranchVo> depts = new ArrayList<>();
        for (long orgId : mOrgIds == null ? new long[0] : mOrgIds) {
            users.addAll(db.searchUsers(orgId, key));
            depts.addAll(db.searchDepartments(orgId, key));
        }
        // Hits are not deduplicated across organisations, so a person in two of the listed
        // organisations appears twice.
        if (users.isEmpty() && depts.isEmpty()) {
            SimplePage.row(mResults, getString(R.string.search_no_result), null);
        }
        for (UserVo user : users) {
            // A null mobile shows only the name followed by two spaces.
            SimplePage.row(mResults, user.name + "  " + (user.mobile == null ? "" : user.mobile),
                    v -> EditUserActivity.startActivity(this, user.orgId, String.valueOf(user.uid)));
        }
        for (BranchVo dept : depts) {
            // The organisation name passed on is looked up from AccountManager when the row is
            // tapped, not when it is built.
            SimplePage.row(mResults, getString(R.string.search_dept, dept.name), v -> AdminOrgStructActivity.startActivity(this,
                    dept.orgId, dept.departmentId, AccountManager.getInstance().getOrgNameByOid(dept.orgId)));
        }
    }
}
