/*
 * Works out the uid from the intent, then builds a fallback UserVo from that uid, the current
 * organisation and the passed name. It replaces the fallback with the stored contact of the
 * current organisation when one matches. It also checks the locally stored especially followed
 * list, then hands both results to PersonDetailHeader, the page's only content.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.persondetail.view.PersonDetailHeader;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.uban.R;

/**
 * A person's details (PersonDetailHeader) from the contacts of the current organisation on this
 * device; opened by startActivity or the route "/app/personDetail?uid=…".
 */
public class PersonDetailActivity extends SwipeBackActivity {

    /**
     * uid: the person's id as text (the trail map's members).
     */
    public static void startActivity(Context context, String name, String uid) {
        // Long.parseLong throws NumberFormatException unless uid is a decimal number, and also
        // throws it for null.
        startActivity(context, name, Long.parseLong(uid), "", null);
    }

    public static void startActivity(Context context, String name, long uid, String remark, String avatarUrl) {
        context.startActivity(new Intent(context, PersonDetailActivity.class).putExtra("name", name).putExtra("uid", uid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero is the fallback when the intent carries no uid extra.
        long uid = getIntent().getLongExtra("uid", 0);
        // A route link's uid query parameter wins over the extra. It must also parse as a long, or
        // parseLong throws.
        if (getIntent().getData() != null && getIntent().getData().getQueryParameter("uid") != null) {
            uid = Long.parseLong(getIntent().getData().getQueryParameter("uid"));
        }
        // The fallback belongs to the current organisation, so a person who is not stored there
        // shows only the passed name.
        UserVo person = new UserVo(uid, AccountManager.getInstance().getCurrentOrgId(), getIntent().getStringExtra("name"));
        // Scans all of the organisation's users without stopping early, so if several share the
        // uid, the last one wins.
        for (UserVo user : DatabaseManager.getInstance().getContactManager().getOrgUsers(person.orgId)) {
            if (user.uid == uid) {
                person = user;
            }
        }
        boolean especially = false;
        for (MemberVo member : ServiceManager.getInstance().getEspeciallyMemberManager().getAllEspeciallyUser()) {
            // Whether the person is followed is decided by uid against the local copy only; no
            // server request is made.
            especially |= member.getUid() == uid;
        }
        LinearLayout column = SimplePage.create(this, getString(R.string.person_detail_title));
        PersonDetailHeader header = new PersonDetailHeader(this, null);
        header.setUser(person, especially);
        column.addView(header);
    }
}
