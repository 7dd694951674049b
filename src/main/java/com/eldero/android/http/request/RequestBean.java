/*
 * Room entity that stores one cached response string per flag.
 */
package com.eldero.android.http.request;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 描述 : 本地缓存的接口数据，按 flag 存一条
 */
@Entity
public class RequestBean {

    /**
     * flag is the primary key, so there is at most one row per flag, and a second insert with the
     * same flag conflicts.
     */
    @PrimaryKey
    @NonNull
    private String flag;

    private String data;

    @NonNull
    public String getFlag() {
        return flag;
    }

    public void setFlag(@NonNull String flag) {
        this.flag = flag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
