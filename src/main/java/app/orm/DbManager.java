/*
 * Maps annotated entity classes to rows of one SQLite file by reflection, and runs queries and
 * updates on it. The constructor runs the schema's init and load before it builds the open helper.
 * query and update each lock on the schema, open a connection into the shared database field, use
 * it, then close it and clear the field. Each Column annotation carries a numeric type code, and
 * toContentValues and cursorToObject use the same codes in opposite directions.
 */
package app.orm;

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

/**
 * class DbManager
 * desc 数据库操作管理类
 * 1、构建数据库，插入新表
 * 2、根据条件更新记录
 * 3、根据条件查询记录
 */
public final class DbManager {

  // 数据库配置信息
  static final String DB_NAME = "logdb.db";
  /**
   * Passed to DbOpenHelper; a higher value makes SQLiteOpenHelper call onUpgrade on databases
   * created at a lower version.
   */
  static final int DB_VERSION = 1;

  // schemas 缓存，同一个schema只初始化一次
  public static final HashMap<Class<? extends DbSchema>, DbSchema> instanceCache = new HashMap<>();

  /**
   * Null when schema init, load or helper construction threw; query then returns an empty list and
   * update writes nothing, because the failing open is caught.
   */
  public final DbOpenHelper helper;
  public final DbSchema schema;

  // 数据库链接缓存，用完即关闭
  public SQLiteDatabase database;

  /**
   * The schema is stored even when init, load or helper creation throws; the error is printed and
   * helper is left null.
   */
  public DbManager(Context context, DbSchema schema) {
    DbOpenHelper helper;
    try {
      Context appContext = context.getApplicationContext();
      schema.init();
      schema.load();
      helper = new DbOpenHelper(appContext, DB_NAME, DB_VERSION, schema);
    } catch (Throwable e) {
      e.printStackTrace();
      helper = null;
    }
    this.helper = helper;
    this.schema = schema;
  }

  // 获取 schema (单例，常驻内存)
  public static DbSchema getSchemaInstance() throws IllegalAccessException, InstantiationException {
    // Locking the class means concurrent first calls create only one DefaultSchema, and every
    // later call gets that cached instance.
    synchronized (DbManager.class) {
      DbSchema schema = instanceCache.get(DefaultSchema.class);
      if (schema == null) {
        // Reflective no-arg construction; its checked exceptions propagate to the caller.
        schema = DefaultSchema.class.newInstance();
        instanceCache.put(DefaultSchema.class, schema);
      }
      return schema;
    }
  }

  // 获取类含有@Table注解的类属性，没有则无效
  public static Table getTableAnnotation(Class clazz) {
    // Classes without @Table give null, which makes query return an empty list and update return
    // without writing.
    Annotation columnAnno = clazz.getAnnotation(Table.class);
    boolean isValid = columnAnno != null;
    if (!isValid) {
      return null;
    }
    return (Table) columnAnno;
  }

  // 将实体转换为 ContentValues (获取实体类类属性并赋值，将Entity标记有【@Column】的属性值添加到values中)
  public static ContentValues toContentValues(Entity entity, Table tablePath) {
    ContentValues values = new ContentValues();
    Class<? extends Entity> clazz = entity.getClass();
    // With useSuperclass only the direct superclass's declared fields are read; for RecordB that
    // is Entity, so only rowId is written, under column b2.
    Field[] fields = tablePath.useSuperclass() ? clazz.getSuperclass().getDeclaredFields() : clazz.getDeclaredFields();

    for (Field field : fields) {
      field.setAccessible(true);
      Annotation columnAnno = field.getAnnotation(Column.class);
      if (columnAnno != null) {
        Column columnPath = (Column) columnAnno;
        try {
          // Codes 1 to 5 read primitives, 6 a String and 7 a byte array; any other code adds
          // nothing. Example: rowId has type 2, so a new record puts b2 = -1.
          switch (columnPath.type()) {
            case 1:
              short vShort = field.getShort(entity);
              values.put(columnPath.name(), vShort);
              break;
            case 2:
              int vInt = field.getInt(entity);
              values.put(columnPath.name(), vInt);
              break;
            case 3:
              float vFloat = field.getFloat(entity);
              values.put(columnPath.name(), vFloat);
              break;
            case 4:
              double vDouble = field.getDouble(entity);
              values.put(columnPath.name(), vDouble);
              break;
            case 5:
              long vLong = field.getLong(entity);
              values.put(columnPath.name(), vLong);
              break;
            case 6:
              String vText = (String) field.get(entity);
              values.put(columnPath.name(), vText);
              break;
            case 7:
              byte[] vBlob = (byte[]) field.get(entity);
              values.put(columnPath.name(), vBlob);
              break;
          }
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    }
    return values;
  }

  // 获取cursor当前行的实体对象 (使用反射并赋值，将 cursor 数据库数据给 类属性赋值，并输出 clazz 实例对象)
  public static Object cursorToObject(Cursor cursor, Class clazz, Table tablePath)
      throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
    Object obj;
    int colIndex;
    Field[] fields = tablePath.useSuperclass() ? clazz.getSuperclass().getDeclaredFields() : clazz.getDeclaredFields();
    // clazz needs a no-arg constructor, which may be private because it is made accessible.
    Constructor constructor = clazz.getDeclaredConstructor();
    constructor.setAccessible(true);
    obj = constructor.newInstance();
    for (Field field : fields) {
      field.setAccessible(true);
      Annotation columnAnno = field.getAnnotation(Column.class);
      if (columnAnno != null) {
        Column columnPath = (Column) columnAnno;
        int type = columnPath.type();
        // getColumnIndex gives -1 when the result has no column of that name; exceptions from the
        // getters propagate to query.
        colIndex = cursor.getColumnIndex(columnPath.name());
        switch (type) {
          case 1:
            short vShort = cursor.getShort(colIndex);
            field.set(obj, vShort);
            break;
          case 2:
            int vInt = cursor.getInt(colIndex);
            field.set(obj, vInt);
            break;
          case 3:
            float vFloat = cursor.getFloat(colIndex);
            field.set(obj, vFloat);
            break;
          case 4:
            double vDouble = cursor.getDouble(colIndex);
            field.set(obj, vDouble);
            break;
          case 5:
            long vLong = cursor.getLong(colIndex);
            field.set(obj, vLong);
            break;
          case 6:
            String vText = cursor.getString(colIndex);
            field.set(obj, vText);
            break;
          case 7:
            byte[] vBlob = cursor.getBlob(colIndex);
            field.set(obj, vBlob);
            break;
        }
      }
    }
    return obj;
  }

  // 查询，根据where条件获取clazz对应表的数据
  @SuppressWarnings("unchecked")
  public final ArrayList query(String where, Class clazz) {
    // Locking the schema serializes this with update and with any other DbManager built on the
    // same schema instance.
    synchronized (schema) {
      ArrayList result = new ArrayList();
      Table tablePath = getTableAnnotation(clazz);
      String tableName = tablePath == null ? null : tablePath.name();
      if (database == null) {
        if (database == null) {
          try {
            // A failed open is printed and leaves database null, so the check below returns an
            // empty list.
            database = helper.getReadableDatabase();
          } catch (Throwable e) {
            e.printStackTrace();
          }
        }
        database = database;
      }
      // Only a null where is rejected; an empty string passes on to the query.
      if (database == null || TextUtils.isEmpty(tableName) || where == null) {
        return result;
      }
      Cursor cursor = null;
      try {
        //获得Cursor，相当于结果集
        cursor = database.query(tableName, null, where, null, null, null, null);
        if (cursor == null) {
          database.close();
          database = null;
          return result;
        }
        // Each row becomes a new clazz instance; if cursorToObject throws, the loop stops and the
        // catch keeps the rows already added.
        while (cursor.moveToNext()) {
          Object obj = cursorToObject(cursor, clazz, tablePath);
          result.add(obj);
        }
      } catch (Throwable e) {
        // 查询失败时返回已读取的结果
      } finally {
        //关闭资源
        try {
          // Cursor and connection are closed and the field cleared on every exit from the try, so
          // the next call opens a new connection.
          if (cursor != null) {
            cursor.close();
          }
        } catch (Throwable ignore) {
        }
        try {
          if (database != null) {
            database.close();
            database = null;
          }
        } catch (Throwable ignore) {
        }
      }
      return result;
    }
  }

  // 更新，根据where条件更新数据库数据
  public final void update(Entity entity, String where) {
    synchronized (schema) {
      // A null entity or a class with no table name returns before any connection is opened.
      if (entity == null) {
        return;
      }
      Table tablePath = getTableAnnotation(entity.getClass());
      String tableName = tablePath == null ? null : tablePath.name();
      if (TextUtils.isEmpty(tableName)) {
        return;
      }
      //将该javabean实例对象转换成ContentValues类型
      ContentValues values = toContentValues(entity, tablePath);
      //获得可写的数据库连接
      database = getWritableDatabase();
      // Null when the helper could not give a writable database.
      if (database == null) {
        return;
      }
      try {
        // where goes in verbatim without arguments; every matching row receives all mapped
        // columns, including b2.
        database.update(tableName, values, where, null);
      } catch (Throwable e) {
        e.printStackTrace();
      } finally {
        //关闭数据库连接
        if (database != null) {
          database.close();
          database = null;
        }
      }
    }
  }

  // 获取一个可写的SQLiteDatabase对象
  public final SQLiteDatabase getWritableDatabase() {
    // A cached writable connection is reused; a read-only one is closed and replaced. On failure
    // the current field value, possibly null, is returned.
    try {
      if (database == null || database.isReadOnly()) {
        if (database != null) {
          database.close();
        }
        database = helper.getWritableDatabase();
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return database;
  }
}
