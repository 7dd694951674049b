/*
 * Opens the local SQLite database through SQLiteOpenHelper and hands out one manager per table,
 * all sharing this helper. getInstance builds the single instance on the application context.
 * onUpgrade brings the schema up to VERSION step by step, and a fresh install runs the same steps.
 */
package com.belrebex.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrebex.component.ApplicationContext;

/**
 * The office app's local database ("qoffice.db") and its table managers.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    private static final int VERSION = 4;
    private static DatabaseManager sInstance;

    /**
     * Each manager is given this helper and opens the database only when one of its methods first
     * queries or writes.
     */
    private final AdvertManager mAdvertManager = new AdvertManager(this);
    private final ContactDbManager mContactManager = new ContactDbManager(this);
    private final ConversationDbManager mConversationManager = new ConversationDbManager(this);
    private final DealMessageManager mDealMessageManager = new DealMessageManager(this);
    private final DbDiskManager mDbDiskManager = new DbDiskManager(this);

    private DatabaseManager(Context context) {
        super(context, "qoffice.db", null, VERSION);
    }

    /**
     * Synchronized so that two threads calling at once cannot build two helpers on the same file.
     */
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

    public ConversationDbManager getConversationManager() {
        return mConversationManager;
    }

    public DealMessageManager getDealMessageManager() {
        return mDealMessageManager;
    }

    public DbDiskManager getDbDiskManager() {
        return mDbDiskManager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AdvertManager.CREATE_TABLE);
        // The advert table alone is the version 1 schema, so a new database runs every later step
        // from 1 and ends with the same schema as an upgraded one.
        onUpgrade(db, 1, VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step runs when the stored version is below it, so going from 2 to 4 runs the
        // version 3 and 4 steps in order; the contact table must exist before UPGRADE_3 alters it.
        if (oldVersion < 2) {
            db.execSQL(ConversationDbManager.CREATE_TABLE);
            db.execSQL(DealMessageManager.CREATE_TABLE);
            db.execSQL(ContactDbManager.CREATE_TABLE);
        }
        if (oldVersion < 3) {
            // The added columns take their defaults on rows already stored: dept_id 0, active 1,
            // admin 0 and mobile null.
            for (String sql : ContactDbManager.UPGRADE_3) {
                db.execSQL(sql);
            }
        }
        if (oldVersion < 4) {
            db.execSQL(DbDiskManager.CREATE_TABLE);
        }
    }
}
