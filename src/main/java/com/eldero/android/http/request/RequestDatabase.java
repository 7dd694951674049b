/*
 * Keeps one process-wide Room database, stored in agreement.db, and hands out its RequestDao.
 */
package com.eldero.android.http.request;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class RequestDatabase extends RoomDatabase {

    private static final String DB_NAME = "agreement.db";
    private static volatile RequestDatabase instance;

    private static RequestDatabase create(final Context context){
        return Room.databaseBuilder(context, RequestDatabase.class, DB_NAME).build();
    }

    /**
     * Synchronized so concurrent first calls build one database; later calls ignore the context
     * passed in.
     */
    public static synchronized RequestDatabase getInstance(Context context){
        if (instance == null)
            instance = create(context);
        return instance;
    }

    public abstract RequestDao requestDao();
}
