/*
 * Generic greenDAO table helper: a subclass supplies the DAO for entity type M with key type K,
 * and each method forwards one insert, update, delete or query to that DAO.
 */
package com.eldero.android.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 描述 : greenDAO 表操作封装
 * 子类只需给出当前会话中的 DAO；每次调用都重新取 DAO，因此重新初始化数据库后仍可使用。
 *
 * @param <M> 实体类型
 * @param <K> 主键类型
 */
public abstract class DBManager<M, K> {

    public abstract AbstractDao<M, K> getAbstractDao();

    /**
     * Returns the row id that greenDAO assigns to the new row.
     */
    public long insert(M entity) {
        return getAbstractDao().insert(entity);
    }

    public long insertOrReplace(M entity) {
        return getAbstractDao().insertOrReplace(entity);
    }

    public void update(M entity) {
        getAbstractDao().update(entity);
    }

    public void deleteInTx(Iterable<M> entities) {
        getAbstractDao().deleteInTx(entities);
    }

    public QueryBuilder<M> queryBuilder() {
        return getAbstractDao().queryBuilder();
    }
}
