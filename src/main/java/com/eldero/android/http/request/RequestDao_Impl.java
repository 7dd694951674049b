/*
 * Maps RequestBean objects to rows of the RequestBean table, keyed by the flag column. The
 * constructor builds three reusable statement adapters that bind a bean's flag and data as text or
 * SQL NULL. delete, insert and update each run one adapter over every passed bean inside a single
 * transaction, so a failure part way rolls back the whole batch. query reads at most one row back
 * into a new bean.
 */
package com.eldero.android.http.request;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RequestDao_Impl implements RequestDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RequestBean> __insertionAdapterOfRequestBean;

  private final EntityDeletionOrUpdateAdapter<RequestBean> __deletionAdapterOfRequestBean;

  private final EntityDeletionOrUpdateAdapter<RequestBean> __updateAdapterOfRequestBean;

  public RequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order fixes the bind positions: 1 is flag, 2 is data. With OR ABORT, inserting a flag
    // that already exists fails with a constraint error instead of replacing the row.
    this.__insertionAdapterOfRequestBean = new EntityInsertionAdapter<RequestBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `RequestBean` (`flag`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RequestBean value) {
        // A null getter binds SQL NULL rather than throwing; for flag, the table's NOT NULL
        // constraint then rejects the row.
        if (value.getFlag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFlag());
        }
        if (value.getData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getData());
        }
      }
    };
    // Only the key is bound, so a bean deletes the row whose flag matches whatever its data holds;
    // no matching row means nothing is deleted.
    this.__deletionAdapterOfRequestBean = new EntityDeletionOrUpdateAdapter<RequestBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RequestBean` WHERE `flag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RequestBean value) {
        if (value.getFlag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFlag());
        }
      }
    };
    // Flag is bound at positions 1 and 3, so the row is found and rewritten by the same flag and
    // only data really changes: flag "a", data "x" gives SET flag='a', data='x' WHERE flag='a'.
    this.__updateAdapterOfRequestBean = new EntityDeletionOrUpdateAdapter<RequestBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RequestBean` SET `flag` = ?,`data` = ? WHERE `flag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RequestBean value) {
        if (value.getFlag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFlag());
        }
        if (value.getData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getData());
        }
        if (value.getFlag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFlag());
        }
      }
    };
  }

  @Override
  public void delete(final RequestBean... requestBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRequestBean.handleMultiple(requestBean);
      // Marking success before endTransaction is what commits; if the adapter throws, this is
      // skipped and the finally rolls back every bean.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RequestBean... requestBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequestBean.insert(requestBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RequestBean query(final String id) {
    final String _sql = "SELECT * FROM RequestBean WHERE flag = ?";
    // Borrows a statement sized for one argument; the finally releases it on every path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since flag = NULL never matches in SQL, the query then returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final RequestBean _result;
      // Only the first row is read, and flag is the primary key so at most one can match; an empty
      // cursor yields null.
      if(_cursor.moveToFirst()) {
        _result = new RequestBean();
        final String _tmpFlag;
        _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        _result.setFlag(_tmpFlag);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.setData(_tmpData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final RequestBean... requestBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRequestBean.handleMultiple(requestBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
