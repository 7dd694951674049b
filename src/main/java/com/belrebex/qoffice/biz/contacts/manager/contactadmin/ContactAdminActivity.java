/*
 * onCreate syncs the organisation's structure from the server, then reads its members from the
 * local database. It adds a plain row with name and mobile for each administrator. A sync error
 * skips the read and shows a toast instead.
 */
package com.belrebex.qoffice.biz.contacts.manager.contactadmin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.biz.contacts.data.ContactClientWrapper;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import io.reactivex.Observable;

/**
 * The administrators of an organisation (the current one unless told) with their mobiles, for the
 * user to contact.
 */
public class ContactAdminActivity extends SwipeBackActivity {

    public static void startActivity(Context context, long orgId) {
        context.startActivity(new Intent(context, ContactAdminActivity.class).putExtra("orgId", orgId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current organisation is used only when the extra is absent. startActivity always
        // puts one, so an orgId of 0 stays 0.
        long orgId = getIntent().getLongExtra("orgId", AccountManager.getInstance().getCurrentOrgId());
        LinearLayout column = SimplePage.create(this, getString(R.string.contact_admin_title));
        mCompositeSubscription.add(ContactClientWrapper.getInstance().syncOrgStruct(orgId)
                .andThen(Observable.fromCallable(() -> DatabaseManager.getInstance().getContactManager().getOrgUsers(orgId)))
                .compose(TransformUtils.schedule())
                .subscribe(users -> {
                    for (UserVo user : users) {
                        // Members whose admin flag is false get no row, and the rows that are
                        // added get no click listener.
                        if (user.admin) {
                            SimplePage.row(column, user.name + "  " + user.mobile, null);
                        }
                    }
                }, e -> ErrorCodeUtil.handleCommon(e, (code, message) -> ToastUtil.show(this, message))));
    }
}
