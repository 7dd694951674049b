/*
 * Room DAO for RequestBean rows: insert, update and delete by entity, and lookup by flag.
 */
package com.eldero.android.http.request;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

/**
 * 描述 : RequestBean 表的读写
 */
@Dao
public interface RequestDao {

    @Insert
    void insert(RequestBean... requestBean);

    @Delete
    void delete(RequestBean... requestBean);

    @Update
    void update(RequestBean... requestBean);

    /**
     * Room returns null when no row has that flag.
     */
    @Query("SELECT * FROM RequestBean WHERE flag = :id")
    RequestBean query(String id);
}
