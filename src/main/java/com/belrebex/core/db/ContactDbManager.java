/*
 * Stores organisations' departments and members in the "contact" and "department" tables and
 * answers lookups from them. saveOrgStruct replaces one organisation's data in one step. Every
 * read of full rows goes through queryUsers or queryDepartments, which turn a WHERE clause and its
 * arguments into value objects. The volatile updating flag only records, for callers of
 * hasUpdateEnd, whether a server update is in progress.
 */
package com.belrebex.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The contacts kept on this device: the organisations whose contacts the user has here.
 */
public class ContactDbManager {

    /**
     * The key (uid, org_id) allows one row per user per organisation, so the same person can be
     * stored under several organisations.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS contact (uid INTEGER NOT NULL, org_id INTEGER NOT NULL, name TEXT, "
            + "PRIMARY KEY (uid, org_id))";

    /**
     * Version 3: a contact's department, mobile, whether the account is activated and whether the
     * user administers the organisation; the organisations' departments.
     */
    static final String[] UPGRADE_3 = {
            "ALTER TABLE contact ADD COLUMN dept_id INTEGER NOT NULL DEFAULT 0",
            "ALTER TABLE contact ADD COLUMN mobile TEXT",
            "ALTER TABLE contact ADD COLUMN active INTEGER NOT NULL DEFAULT 1",
            "ALTER TABLE contact ADD COLUMN admin INTEGER NOT NULL DEFAULT 0",
            "CREATE TABLE IF NOT EXISTS department (dept_id INTEGER NOT NULL, org_id INTEGER NOT NULL, parent_id INTEGER NOT NULL, "
                    + "name TEXT, PRIMARY KEY (dept_id, org_id))"};
    /**
     * The order matters: queryUsers reads by index, from 0 uid through 6 admin.
     */
    private static final String[] USER_COLUMNS = {"uid", "org_id", "name", "dept_id", "mobile", "active", "admin"};
    /**
     * Same order as the BranchVo constructor arguments in queryDepartments: dept_id, org_id,
     * parent_id, name.
     */
    private static final String[] DEPT_COLUMNS = {"dept_id", "org_id", "parent_id", "name"};

    private final SQLiteOpenHelper mHelper;
    /**
     * Volatile so that a change made on one thread is seen by hasUpdateEnd on another.
     */
    private volatile boolean updating;

    ContactDbManager(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    /**
     * Those of the users who are contacts of the organisation.
     */
    public List<UserVo> getUserListByUids(List<Long> uids, long orgId) {
        List<UserVo> list = new ArrayList<>();
        // Returns early because an empty "IN ()" would not be valid SQL.
        if (uids.isEmpty()) {
            return list;
        }
        List<String> args = new ArrayList<>();
        // The org id comes first to match the first "?"; e.g. uids [5, 9] in org 3 give "org_id =
        // ? AND uid IN (?,?)" with the arguments "3", "5", "9".
        args.add(String.valueOf(orgId));
        for (long uid : uids) {
            args.add(String.valueOf(uid));
        }
        // One "?" per uid, so the ids are bound as arguments rather than written into the SQL.
        String marks = TextUtils.join(",", Collections.nCopies(uids.size(), "?"));
        // Only uid, org_id and name are read, so the other UserVo fields keep their defaults. Uids
        // not stored are simply absent, repeated uids still give one row, and the order is not
        // defined.
        try (Cursor cursor = mHelper.getReadableDatabase().query("contact", new String[]{"uid", "org_id", "name"},
                "org_id = ? AND uid IN (" + marks + ")", args.toArray(new String[0]), null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(new UserVo(cursor.getLong(0), cursor.getLong(1), cursor.getString(2)));
            }
        }
        return list;
    }

    /**
     * The organisation's departments and members as the server gave them, in place of those stored.
     */
    public void saveOrgStruct(long orgId, List<BranchVo> branches, List<UserVo> users) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        String[] org = {String.valueOf(orgId)};
        // The deletes and inserts share one transaction: if anything throws, endTransaction runs
        // without setTransactionSuccessful, the transaction rolls back and the old data stays.
        db.beginTransaction();
        try {
            // Both tables are cleared for the organisation first, so empty lists leave it with no
            // stored departments or members.
            db.delete("department", "org_id = ?", org);
            db.delete("contact", "org_id = ?", org);
            for (BranchVo branch : branches) {
                ContentValues values = new ContentValues();
                values.put("dept_id", branch.departmentId);
                values.put("org_id", orgId);
                values.put("parent_id", branch.parentId);
                values.put("name", branch.name);
                // A plain insert: a repeated dept_id makes this insert fail and return -1, so the
                // first one is kept.
                db.insert("department", null, values);
            }
            for (UserVo user : users) {
                ContentValues values = new ContentValues();
                values.put("uid", user.uid);
                values.put("org_id", orgId);
                values.put("name", user.name);
                values.put("dept_id", user.deptId);
                values.put("mobile", user.mobile);
                values.put("active", user.active ? 1 : 0);
                values.put("admin", user.admin ? 1 : 0);
                // A repeated uid replaces the earlier row, so the last one in the list wins.
                db.insertWithOnConflict("contact", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The department, or null when it is not stored.
     */
    public BranchVo getDepartment(long orgId, long deptId) {
        List<BranchVo> list = queryDepartments("org_id = ? AND dept_id = ?", String.valueOf(orgId), String.valueOf(deptId));
        // (dept_id, org_id) is the key, so at most one row comes back.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The departments right under parentId (0: the top of the organisation).
     */
    public List<BranchVo> getSubDepartments(long orgId, long parentId) {
        return queryDepartments("org_id = ? AND parent_id = ?", String.valueOf(orgId), String.valueOf(parentId));
    }

    /**
     * The members of the department.
     */
    public List<UserVo> getDepartmentUsers(long orgId, long deptId) {
        return queryUsers("org_id = ? AND dept_id = ?", String.valueOf(orgId), String.valueOf(deptId));
    }

    /**
     * All members of the organisation.
     */
    public List<UserVo> getOrgUsers(long orgId) {
        return queryUsers("org_id = ?", String.valueOf(orgId));
    }

    /**
     * Members of the organisation whose name or mobile holds the key.
     */
    public List<UserVo> searchUsers(long orgId, String key) {
        String like = "%" + key + "%";
        // The key is passed as an argument, so quotes in it need no escaping, but % and _ act as
        // LIKE wildcards. LIKE ignores ASCII case, and an empty key matches every member whose
        // name or mobile is not null.
        return queryUsers("org_id = ? AND (name LIKE ? OR mobile LIKE ?)", String.valueOf(orgId), like, like);
    }

    /**
     * Departments of the organisation whose name holds the key.
     */
    public List<BranchVo> searchDepartments(long orgId, String key) {
        return queryDepartments("org_id = ? AND name LIKE ?", String.valueOf(orgId), "%" + key + "%");
    }

    private List<BranchVo> queryDepartments(String where, String... args) {
        List<BranchVo> list = new ArrayList<>();
        // Ordered by rowid, which follows insertion, so departments come back in the order
        // saveOrgStruct received them.
        try (Cursor cursor = mHelper.getReadableDatabase().query("department", DEPT_COLUMNS, where, args, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                list.add(new BranchVo(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2), cursor.getString(3)));
            }
        }
        return list;
    }

    private List<UserVo> queryUsers(String where, String... args) {
        List<UserVo> list = new ArrayList<>();
        try (Cursor cursor = mHelper.getReadableDatabase().query("contact", USER_COLUMNS, where, args, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                UserVo user = new UserVo(cursor.getLong(0), cursor.getLong(1), cursor.getString(2));
                user.deptId = cursor.getLong(3);
                user.mobile = cursor.getString(4);
                // saveOrgStruct stores 1 or 0, and only 1 reads as true; rows from before version
                // 3 carry the column defaults, active 1 and admin 0.
                user.active = cursor.getInt(5) == 1;
                user.admin = cursor.getInt(6) == 1;
                list.add(user);
            }
        }
        return list;
    }

    /**
     * Ids of the user's organisations stored on this device.
     */
    public List<Long> queryDefOrgIds() {
        // Comes from OrgHelper, not from this database.
        return OrgHelper.getInstance().getAllOrgIds();
    }

    /**
     * False while the contacts are being updated from the server.
     */
    public boolean hasUpdateEnd() {
        // Reflects only what setUpdating last stored; the flag starts false, so this is true until
        // someone sets it.
        return !updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }
}
