/*
 * Maps SensorsData entities to the greenDAO table sensorsdata, which has three columns: the _id
 * primary key and the nullable text columns DATA and TYPE. createTable and dropTable run raw SQL
 * against that name. On insert or update, bindValues fills statement slots 1 to 3. On query,
 * readEntity reads cursor columns offset+0 to offset+2. Both orders must match the ordinals in
 * Properties. After an insert, updateKeyAfterInsert copies the new rowid back into the entity.
 */
package com.eldero.android.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "sensorsdata".
 */
public class SensorsDataDao extends AbstractDao<SensorsData, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "sensorsdata";

    /**
     * Properties of entity SensorsData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, and it must equal the cursor offset used in
         * readEntity and readKey minus one from the bind slot, e.g. ordinal 0 is cursor offset+0
         * and bind slot 1.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
    }


    public SensorsDataDao(DaoConfig config) {
        super(config);
    }
    
    public SensorsDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"sensorsdata\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"DATA\" TEXT," + // 1: data
                "\"TYPE\" TEXT);"); // 2: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sensorsdata\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SensorsData entity) {
        // A statement is reused across entities, so without clearing, a null data or type would
        // keep the value bound for the previous entity instead of becoming SQL NULL.
        stmt.clearBindings();
        // A null id is left unbound, so SQLite assigns the next rowid and updateKeyAfterInsert
        // copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform statement type; the two must stay
     * identical or rows written through each path will differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SensorsData entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    @Override
    public final Long updateKeyAfterInsert(SensorsData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SensorsData entity) {
        // Null comes back for a null entity and for one not inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override 
    public boolean hasKey(SensorsData entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public SensorsData readEntity(Cursor cursor, int offset) {
        // _id is read with no null check because the column is declared NOT NULL; DATA and TYPE go
        // through isNull so SQL NULL comes back as a Java null.
        SensorsData entity = new SensorsData( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // data
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SensorsData entity, int offset) {
        // Refreshes an existing entity in place with the same column order as the constructor form
        // above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    
    
}
