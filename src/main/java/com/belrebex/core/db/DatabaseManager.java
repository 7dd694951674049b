package com.belrebex.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrebex.component.ApplicationContext;

/**
 * The office app's local database ("qoffice.db") and its table managers.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    private static final int VERSION = 1;
    private static DatabaseManager sInstance;

    private final AdvertManager mAdvertManager = new AdvertManager(this);
    private final ContactDbManager mContactManager = new ContactDbManager();

    private DatabaseManager(Context context) {
        super(context, "qoffice.db", null, VERSION);
    }

    public static synchronized DatabaseManager getInstance() {
        if (sInstance == null) {
            sInstance = new DatabaseManager(ApplicationContext.getInstance());
        }
        return sInstance;
    }

    public AdvertManager getAdvertManager() {
        return mAdvertManager;
    }

    public ContactDbManager getContactManager() {
        return mContactManager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AdvertManager.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
