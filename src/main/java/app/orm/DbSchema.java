/*
 * Callback contract for opening, closing, destroying, creating and upgrading a SQLite database.
 */
package app.orm;

import android.database.sqlite.SQLiteDatabase;

public interface DbSchema {
	public void onOpen();
	public void onClose();
	public void onDestroy();
	public void onCreate(SQLiteDatabase db);
	public void upgrade();
}
