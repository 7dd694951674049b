/*
 * Keeps one row per conversation, keyed by cid, in the "conversation" table. queryAll lists
 * conversations newest first, and refresh writes a conversation's current state over its row.
 * DatabaseManager creates the table when the stored version is below 2.
 */
package com.belrebex.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrebex.qoffice.biz.im.data.impl.ConversationImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's conversations stored on this device.
 */
public class ConversationDbManager {

    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS conversation (cid TEXT PRIMARY KEY, name TEXT, type INTEGER NOT NULL, "
            + "last_msg_id INTEGER NOT NULL DEFAULT 0, last_modify_time INTEGER NOT NULL DEFAULT 0, unread INTEGER NOT NULL DEFAULT 0)";

    private final SQLiteOpenHelper mHelper;

    ConversationDbManager(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    public List<ConversationImpl> queryAll() {
        List<ConversationImpl> list = new ArrayList<>();
        try (Cursor cursor = mHelper.getReadableDatabase().query("conversation",
                new String[]{"cid", "name", "type", "last_msg_id", "last_modify_time", "unread"}, null, null, null, null, "last_modify_time DESC")) {
            while (cursor.moveToNext()) {
                // The column indices follow the projection and the order of the ConversationImpl
                // constructor: cid, name, type, last_msg_id, last_modify_time, unread.
                list.add(new ConversationImpl(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getLong(3), cursor.getLong(4), cursor.getInt(5)));
            }
        }
        return list;
    }

    /**
     * Stores the conversation as it is now (added or replaced).
     */
    public void refresh(ConversationImpl conversation) {
        ContentValues values = new ContentValues();
        values.put("cid", conversation.getCid());
        values.put("name", conversation.getName());
        values.put("type", conversation.getConversationType());
        values.put("last_msg_id", conversation.getLastMsgId());
        values.put("last_modify_time", conversation.getLastModifyTime());
        values.put("unread", conversation.getUnread());
        // REPLACE on the cid key deletes any old row and inserts the new one, so every column
        // comes from the object given and nothing of the old row is kept.
        mHelper.getWritableDatabase().insertWithOnConflict("conversation", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
