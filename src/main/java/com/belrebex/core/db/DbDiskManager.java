/*
 * Keeps a table of where downloaded cloud-disk files sit on this device, reached through the
 * SQLiteOpenHelper given at construction. saveFileInfo writes or replaces a row, queryFileInfo
 * reads it back only while the local file still exists, and deleteFileInfo drops a row by
 * organisation and file. All three open the database through the shared helper on each call, and
 * the class holds no other state.
 */
package com.belrebex.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrebex.base.core.db.entity.CloudDiskFileEntity;

import java.io.File;

/**
 * The cloud-disk files downloaded to this device (table disk_file).
 */
public class DbDiskManager {

    /**
     * The key is (org_id, file_id), so share_type and share_id are stored but don't separate rows.
     * Saving file 42 of org 7 under share 3 and then under share 5 leaves only the share 5 row.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS disk_file (org_id INTEGER NOT NULL, share_type INTEGER NOT NULL, "
            + "share_id INTEGER NOT NULL, file_id INTEGER NOT NULL, local_path TEXT, PRIMARY KEY (org_id, file_id))";

    private final SQLiteOpenHelper mHelper;

    DbDiskManager(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    /**
     * The file's copy on this device, or null when there is none (or it was deleted since).
     */
    public CloudDiskFileEntity queryFileInfo(long orgId, int shareType, long shareId, long fileId) {
        // All four ids must match, so after that replacement a query with share 3 finds nothing
        // and returns null.
        try (Cursor cursor = mHelper.getReadableDatabase().query("disk_file", new String[]{"local_path"},
                "org_id = ? AND share_type = ? AND share_id = ? AND file_id = ?",
                new String[]{String.valueOf(orgId), String.valueOf(shareType), String.valueOf(shareId), String.valueOf(fileId)},
                null, null, null)) {
            // A row whose path no longer names a regular file also yields null; the row itself
            // stays until deleteFileInfo removes it.
            if (cursor.moveToFirst() && new File(cursor.getString(0)).isFile()) {
                return new CloudDiskFileEntity(orgId, shareType, shareId, fileId, cursor.getString(0));
            }
        }
        return null;
    }

    public void saveFileInfo(CloudDiskFileEntity entity) {
        ContentValues values = new ContentValues();
        values.put("org_id", entity.orgId);
        values.put("share_type", entity.shareType);
        values.put("share_id", entity.shareId);
        values.put("file_id", entity.fileId);
        values.put("local_path", entity.localPath);
        // CONFLICT_REPLACE deletes any row with the same (org_id, file_id) before inserting, which
        // is how a repeat download overwrites the old path.
        mHelper.getWritableDatabase().insertWithOnConflict("disk_file", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteFileInfo(long orgId, long fileId) {
        // Removes only the row; the local file is left on disk.
        mHelper.getWritableDatabase().delete("disk_file", "org_id = ? AND file_id = ?", new String[]{String.valueOf(orgId), String.valueOf(fileId)});
    }
}
