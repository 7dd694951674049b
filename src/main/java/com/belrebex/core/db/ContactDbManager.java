package com.belrebex.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The contacts kept on this device: the organisations whose contacts the user has here.
 */
public class ContactDbManager {

    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS contact (uid INTEGER NOT NULL, org_id INTEGER NOT NULL, name TEXT, "
            + "PRIMARY KEY (uid, org_id))";

    private final SQLiteOpenHelper mHelper;
    private volatile boolean updating;

    ContactDbManager(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    /**
     * Those of the users who are contacts of the organisation.
     */
    public List<UserVo> getUserListByUids(List<Long> uids, long orgId) {
        List<UserVo> list = new ArrayList<>();
        if (uids.isEmpty()) {
            return list;
        }
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(orgId));
        for (long uid : uids) {
            args.add(String.valueOf(uid));
        }
        String marks = TextUtils.join(",", Collections.nCopies(uids.size(), "?"));
        try (Cursor cursor = mHelper.getReadableDatabase().query("contact", new String[]{"uid", "org_id", "name"},
                "org_id = ? AND uid IN (" + marks + ")", args.toArray(new String[0]), null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(new UserVo(cursor.getLong(0), cursor.getLong(1), cursor.getString(2)));
            }
        }
        return list;
    }

    /**
     * Ids of the user's organisations stored on this device.
     */
    public List<Long> queryDefOrgIds() {
        return OrgHelper.getInstance().getAllOrgIds();
    }

    /**
     * False while the contacts are being updated from the server.
     */
    public boolean hasUpdateEnd() {
        return !updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }
}
