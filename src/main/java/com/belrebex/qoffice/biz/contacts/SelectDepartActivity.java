/*
 * Syncs the organisation's structure from the server, then walks it in the local contact database.
 * show rebuilds the whole column for one department: a pick row for it, then one row per child.
 * The top is a BranchVo built from the organisation's id and name. Nothing in this class handles
 * going back up the tree, so back leaves the screen.
 */
package com.belrebex.qoffice.biz.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.db.ContactDbManager;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.biz.contacts.data.ContactClientWrapper;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

/**
 * Picks a department of the current organisation, going down from the top: a tap on a department
 * with sub-departments opens them, "选择" under them picks the one open; the caller gets "deptId"
 * and "deptName".
 */
public class SelectDepartActivity extends SwipeBackActivity {

    private long mOrgId;
    private LinearLayout mColumn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrgId = AccountManager.getInstance().getCurrentOrgId();
        mColumn = SimplePage.create(this, getString(R.string.select_depart_title));
        // The list appears only after the sync completes. On failure a toast is shown and the page
        // stays empty, since show is never called.
        mCompositeSubscription.add(ContactClientWrapper.getInstance().syncOrgStruct(mOrgId)
                .compose(TransformUtils.completablesSchedule())
                .subscribe(() -> show(new BranchVo(0, mOrgId, 0, AccountManager.getInstance().getOrgNameByOid(mOrgId))),
                        e -> ErrorCodeUtil.handleCommon(e, (code, message) -> ToastUtil.show(this, message))));
    }

    private void show(BranchVo open) {
        ContactDbManager db = DatabaseManager.getInstance().getContactManager();
        // Clearing first makes each show a full replacement, so going deeper discards the parent's
        // rows.
        mColumn.removeAllViews();
        // The pick row always comes first, even for a department with no children, so a department
        // at any level can be chosen.
        SimplePage.row(mColumn, getString(R.string.select_depart_pick, open.name), v -> {
            setResult(RESULT_OK, new Intent().putExtra("deptId", open.departmentId).putExtra("deptName", open.name));
            finish();
        });
        // Children are read from the local table the sync filled, keyed by org and the open
        // department's id.
        for (BranchVo dept : db.getSubDepartments(mOrgId, open.departmentId)) {
            // Every child opens on a tap, whether or not it has sub-departments. A department with
            // none then shows only its pick row.
            SimplePage.row(mColumn, dept.name + "  ›", v -> show(dept));
        }
    }
}
