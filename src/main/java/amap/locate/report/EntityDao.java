/*
 * Stores LocationRecord rows in SQLite through DatabaseHelper, mapping fields to columns by
 * reflection. A Table annotation on the class gives the table name and whether fields come from
 * the superclass; a Column annotation on each field gives the column name and a type code 1 to 7
 * (short, int, float, double, long, String, blob). insert, update and queryAll each lock the
 * shared DbLock, open the one cached connection, do their work and close it in finally, setting
 * database back to null, so no connection stays open between calls. update and queryAll only touch
 * rows with _id=1.
 */
package amap.locate.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

public final class EntityDao {
    /**
     * prepare runs on the lock before the helper is built; if building fails the error is printed
     * and helper stays null, so later opens throw, are caught and logged, and the operations do
     * nothing or return an empty list.
     */
    public EntityDao(Context context, DbLock lock) {
        try {
            Context context2 = context.getApplicationContext();
            lock.prepare();
            this.helper = new DatabaseHelper(context2, "alsn20170807.db", lock);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.lock = lock;
    }

    /**
     * Creates the entity through its no-arg constructor, made accessible so a private one works,
     * then fills each Column field from the cursor column of the same name. For example a field
     * with type 2 gets cursor.getInt boxed as Integer, which Field.set unboxes into an int field.
     * Fields without Column, or with a code outside 1 to 7, keep their default values.
     */
    public static <T> T toEntity(Cursor cursor, Class<T> entityClazz, Table table) throws InstantiationException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Field[] fields;
        // With includeSuperclass only the superclass's own declared fields are mapped, not the
        // subclass's.
        if (table.includeSuperclass()) {
            fields = entityClazz.getSuperclass().getDeclaredFields();
        } else {
            fields = entityClazz.getDeclaredFields();
        }
        Constructor constructor = entityClazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        T t = (T) constructor.newInstance();
        for (int i = 0; i < fields.length; i++) {
            Field filed = fields[i];
            filed.setAccessible(true);
            Column column = filed.getAnnotation(Column.class);
            if (column != null) {
                Object data;
                int type = column.type();
                int index = cursor.getColumnIndex(column.name());
                switch (type) {
                    case 1: {
                        data = cursor.getShort(index);
                        break;
                    }
                    case 2: {
                        data = cursor.getInt(index);
                        break;
                    }
                    case 3: {
                        data = cursor.getFloat(index);
                        break;
                    }
                    case 4: {
                        data = cursor.getDouble(index);
                        break;
                    }
                    case 5: {
                        data = cursor.getLong(index);
                        break;
                    }
                    case 6: {
                        data = cursor.getString(index);
                        break;
                    }
                    case 7: {
                        // Blob bytes are set directly and continue skips the shared set below.
                        filed.set(t, cursor.getBlob(index));
                        continue;
                    }
                    default: {
                        continue;
                    }
                }
                filed.set(t, data);

            }
        }
        return t;
    }

    /**
     * Lazily creates one LockHolder per class key in the static instances map, under the EntityDao
     * class monitor so two threads cannot create two; any reflection failure propagates to the
     * caller.
     */
    public static DbLock getInstance() throws IllegalAccessException, InstantiationException {
        synchronized (EntityDao.class) {
            Class<?> classs = LockHolder.class;
            if (EntityDao.instances.get(classs) == null) {
                EntityDao.instances.put(classs, classs.newInstance());
            }
            return (DbLock) EntityDao.instances.get(classs);
        }
    }

    /**
     * Returns null for a class without Table; callers turn that into an empty table name and skip
     * their work.
     */
    public static <T> Table getTable(Class<T> clazz) {
        Table table;
        Annotation annotation = clazz.getAnnotation(Table.class);
        if (annotation == null) {
            return null;
        }
        table = (Table) annotation;
        return table;
    }

    /**
     * Always reads the declared fields of LocationRecord (or its superclass), whatever the runtime
     * class of location. Each Column field is put under its column name as the boxed value; a
     * field that throws IllegalAccessException is printed and left out, and unknown type codes are
     * left out too.
     */
    public static ContentValues toContentValues(LocationRecord location, Table table) {
        ContentValues map = new ContentValues();
        Field[] fields;
        if (table.includeSuperclass()) {
            fields = LocationRecord.class.getSuperclass().getDeclaredFields();

        } else {
            fields = LocationRecord.class.getDeclaredFields();
        }
        for (int i = 0; i < fields.length; i++) {
            Field filed = fields[i];
            filed.setAccessible(true);
            Annotation annotation = filed.getAnnotation(Column.class);
            if (annotation != null) {
                Column column = (Column) annotation;
                try {
                    switch (column.type()) {
                        case 1: {
                            map.put(column.name(), Short.valueOf(filed.getShort(location)));
                            break;
                        }
                        case 2: {
                            map.put(column.name(), Integer.valueOf(filed.getInt(location)));
                            break;
                        }
                        case 3: {
                            map.put(column.name(), Float.valueOf(filed.getFloat(location)));
                            break;
                        }
                        case 4: {
                            map.put(column.name(), Double.valueOf(filed.getDouble(location)));
                            break;
                        }
                        case 5: {
                            map.put(column.name(), Long.valueOf(filed.getLong(location)));
                            break;
                        }
                        case 6: {
                            map.put(column.name(), (String) filed.get(location));
                            break;
                        }
                        case 7: {
                            map.put(column.name(), (byte[]) filed.get(location));
                            break;
                        }
                        default:
                            break;
                    }
                } catch (IllegalAccessException ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        return map;
    }

    /**
     * The table name check happens after the connection is opened, and finally closes it either
     * way; if openWritable returns null nothing is written.
     */
    public final void insert(LocationRecord location) {
        synchronized (this.lock) {
            this.database = openWritable();
            SQLiteDatabase database = this.database;
            if (database != null) {
                try {
                    Table t = EntityDao.getTable(LocationRecord.class);
                    String tname = null;
                    if (t == null) {
                        tname = null;
                    } else {
                        tname = t.tableName();

                    }
                    if (!TextUtils.isEmpty(tname)) {
                        ContentValues map = EntityDao.toContentValues(location, t);
                        database.insert(tname, null, map);
                    }
                } catch (Throwable t) {
                    Log2.logError("dbs", "itd", t);
                } finally {
                    // Re-reads the field rather than the local, so whatever connection is cached
                    // at this point is the one closed.
                    database = this.database;
                    if (database != null) {
                        database.close();
                        this.database = null;
                    }
                }
            }
        }
    }

    /**
     * Reuses the cached connection unless it is null or read-only; a read-only one is closed first
     * and replaced by a writable one. Failures are logged and the current field value, possibly
     * null, is returned.
     */
    public final SQLiteDatabase openWritable() {
        try {
            if (database == null || this.database.isReadOnly()) {
                if (database != null) {
                    database.close();
                }
                database = this.helper.getWritableDatabase();

            }
        } catch (Throwable t) {
            Log2.logError("dbs", "gwd", t);
        }
        return this.database;
    }

    /**
     * Reuses the cached connection if one exists, otherwise opens a readable one, then maps every
     * row with _id=1 to an entity of entityCls. The list is empty when there is no table name, the
     * database cannot be opened or no row matches; if a row fails to convert, the error is logged
     * and entities already added are still returned.
     */
    public final ArrayList queryAll(final Class entityCls) {
        synchronized (this.lock) {
            ArrayList logs = new ArrayList();
            Table t = EntityDao.getTable(entityCls);
            String tname = null;
            if (t == null) {
                tname = null;
            } else {
                tname = t.tableName();

            }
            SQLiteDatabase database = this.database;
            if (database == null) {
                try {
                    if (database == null) {
                        database = this.helper.getReadableDatabase();
                        this.database = database;
                    }
                } catch (Throwable t2) {
                    Log2.logError("dbs", "grd", t2);
                }
            }
            this.database = database;
            if (database != null && !TextUtils.isEmpty(tname)) {
                Cursor cur = null;
                try {
                    cur = database.query(tname, null, "_id=1", null, null, null, null);
                    // A null cursor means nothing to read, so the connection is closed at once.
                    if (cur == null) {
                        database.close();
                        this.database = null;
                    } else {
                        while (cur.moveToNext()) {
                            logs.add(EntityDao.toEntity(cur, entityCls, t));

                        }
                    }

                } catch (Throwable t2) {
                    Log2.logError("dbs", "sld", t2);
                } finally {
                    // Cursor and connection are closed in separate try blocks so a failure closing
                    // one still lets the other close.
                    if (cur != null) {
                        try {
                            cur.close();

                        } catch (Throwable t2) {
                            Log2.logError("dbs", "sld", t2);
                        }
                    }
                    try {
                        database = this.database;
                        if (database != null) {
                            database.close();
                            this.database = null;

                        }
                    } catch (Throwable t2) {
                        Log2.logError("dbs", "sld", t2);
                    }
                }
            }
            return logs;
        }
    }

    /**
     * Values are built before the connection is opened, so an empty table name means no database
     * is opened at all.
     */
    public final void update(LocationRecord location) {
        String tname2 = null;
        synchronized (this.lock) {
            Table table = getTable(LocationRecord.class);
            if (table == null) {
                tname2 = null;
            } else {
                tname2 = table.tableName();

            }
            if (!TextUtils.isEmpty(tname2)) {
                ContentValues map = EntityDao.toContentValues(location, table);
                this.database = openWritable();
                SQLiteDatabase database = this.database;
                if (database != null) {
                    try {
                        // Only rows with _id=1 are changed; if none exists the call updates
                        // nothing and inserts nothing.
                        database.update(tname2, map, "_id=1", null);
                    } catch (Throwable t) {
                        Log2.logError("dbs", "udd", t);
                    } finally {
                        database = this.database;
                        if (database != null) {
                            database.close();
                            this.database = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * The single connection shared by all operations; it is null between calls and only valid
     * inside a block holding lock.
     */
    public SQLiteDatabase database;
    public DatabaseHelper helper;
    /**
     * Monitor that serialises insert, update and queryAll for every EntityDao built with the same
     * DbLock.
     */
    public final DbLock lock;
    /**
     * Per-class lock singletons keyed by Class, guarded by the EntityDao class monitor in
     * getInstance.
     */
    public static final HashMap instances;
    static {
        instances = new HashMap();
    }
}
