/*
 * Hands SQLiteOpenHelper's lifecycle callbacks to a DbSchema: creating tables in a new database
 * and handling a version change both go to that schema.
 */
package app.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * class DbOpenHelper
 * desc 数据库操作类
 * 1、构建数据库，插入新表 onCreate
 * 2、升级数据库 onUpgrade
 */
public final class DbOpenHelper extends SQLiteOpenHelper {

  public final DbSchema schema;

  // 传数据库配置信息
  public DbOpenHelper(Context context, String dbName, int version, DbSchema schema) {
    // 调用父类的构造函数
    super(context, dbName, null, version);
    this.schema = schema;
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    schema.onCreate(db);
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // The old and new version numbers are not passed on to the schema.
    schema.upgrade();
  }
}
