/*
 * Stores messages awaiting action in table deal_message, keyed by mid, and reads them back newest
 * first. Each call opens the database through the shared helper, and the class keeps no cache.
 */
package com.belrebex.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrebex.base.core.db.entity.DealMessage;

import java.util.List;
import java.util.ArrayList;

/**
 * The messages waiting to be dealt with, newest first.
 */
public class DealMessageManager {

    /**
     * send_time defaults to 0, so rows inserted without it sort after all timed ones in queryAll.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS deal_message (mid INTEGER PRIMARY KEY, title TEXT, content TEXT, "
            + "send_time INTEGER NOT NULL DEFAULT 0)";

    private final SQLiteOpenHelper mHelper;

    DealMessageManager(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    public List<DealMessage> queryAll() {
        List<DealMessage> list = new ArrayList<>();
        // Rows with equal send_time come back in no set order.
        try (Cursor cursor = mHelper.getReadableDatabase().query("deal_message", new String[]{"mid", "title", "content", "send_time"},
                null, null, null, null, "send_time DESC")) {
            while (cursor.moveToNext()) {
                list.add(new DealMessage(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
            }
        }
        // Never null; an empty table yields an empty list.
        return list;
    }

    public void deleteByMid(long mid) {
        mHelper.getWritableDatabase().delete("deal_message", "mid = ?", new String[]{String.valueOf(mid)});
    }

    /**
     * Each mid is a separate delete with no enclosing transaction, so a failure midway leaves the
     * earlier deletes done; an unknown mid deletes nothing.
     */
    public void deleteByMids(List<Long> mids) {
        for (long mid : mids) {
            deleteByMid(mid);
        }
    }
}
