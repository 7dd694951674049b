/*
 * Extends the generated greenDAO development helper so that a registered listener is told the old
 * and new schema versions after each upgrade.
 */
package com.eldero.android.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eldero.android.bean.DaoMaster;
import com.eldero.android.listener.OnUserUpgradeListener;

import org.greenrobot.greendao.database.Database;

public class MyDevOpenHelper extends DaoMaster.DevOpenHelper {

    private OnUserUpgradeListener mListener;

    public MyDevOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MyDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The parent upgrade runs first, so the listener is called only once it has finished. With
        // no listener set, the upgrade runs silently.
        super.onUpgrade(db, oldVersion, newVersion);
        if (mListener != null) {
            mListener.onUpgrade(oldVersion, newVersion);
        }
    }

    public void setOnUserUpgradeListener(OnUserUpgradeListener listener) {
        mListener = listener;
    }
}
