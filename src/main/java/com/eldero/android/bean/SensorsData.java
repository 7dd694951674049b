/*
 * greenDAO entity for analytics events, kept in the local sensorsdata table. Each row holds the
 * event JSON and its type, with an id assigned on insert.
 */
package com.eldero.android.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 描述 : 埋点数据（本地缓存，批量上传）
 */
@Entity(nameInDb = "sensorsdata")
public class SensorsData {

    /**
     * Left null on a new object, so greenDAO assigns the next autoincrement id when the row is
     * inserted.
     */
    @Id(autoincrement = true)
    private Long id;

    private String data;    //埋点内容（JSON）

    private String type;    //埋点类型：collectHeatData / collectStepData

    public SensorsData(Long id, String data, String type) {
        this.id = id;
        this.data = data;
        this.type = type;
    }

    public SensorsData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
