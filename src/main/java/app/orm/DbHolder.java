/*
 * Builds a DbManager over the shared default schema and keeps it beside the context; if
 * construction throws, manager is null.
 */
package app.orm;

import android.content.Context;

/**
 * class DbHolder
 * desc 持有数据库管理对象
 */
public final class DbHolder {

  public final Object context;
  public final Object manager;

  public DbHolder(Context context) {
    this.context = context;
    DbManager manager;
    try { manager = new DbManager(context, DbManager.getSchemaInstance()); } catch (Throwable e) {
      e.printStackTrace();
      manager = null;
    }
    this.manager = manager;
  }
}
