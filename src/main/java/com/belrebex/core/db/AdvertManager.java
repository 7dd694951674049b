/*
 * Reads adverts from the "advert" table. CREATE_TABLE is executed by DatabaseManager, which also
 * builds the only instance through the package-private constructor.
 */
package com.belrebex.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrebex.base.core.db.entity.AdvertEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adverts stored per organisation and position (0: splash screen).
 */
public class AdvertManager {

    /**
     * New rows default to over 0 and splash_screen_time 3. There is no IF NOT EXISTS, so this runs
     * only on a fresh database.
     */
    static final String CREATE_TABLE = "CREATE TABLE advert (_id INTEGER PRIMARY KEY AUTOINCREMENT, org_id INTEGER NOT NULL, "
            + "position INTEGER NOT NULL, img_url TEXT, action TEXT, over INTEGER NOT NULL DEFAULT 0, "
            + "splash_screen_time INTEGER NOT NULL DEFAULT 3)";

    private final SQLiteOpenHelper mHelper;

    AdvertManager(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    public List<AdvertEntity> queryByPosition(int position, long orgId) {
        List<AdvertEntity> list = new ArrayList<>();
        // Ordered by _id, which AUTOINCREMENT keeps rising, so adverts come back in insertion
        // order.
        try (Cursor cursor = mHelper.getReadableDatabase().query("advert",
                new String[]{"img_url", "action", "over", "splash_screen_time"},
                "position = ? AND org_id = ?", new String[]{String.valueOf(position), String.valueOf(orgId)},
                null, null, "_id")) {
            while (cursor.moveToNext()) {
                // The indices follow the projection: 0 img_url, 1 action, 2 over, 3
                // splash_screen_time. No match gives an empty list.
                list.add(new AdvertEntity(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
            }
        }
        return list;
    }
}
