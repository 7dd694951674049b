/*
 * Wraps greenDAO behind a lazily created singleton. init builds the open helper with an upgrade
 * listener and opens a writable database, encrypted first and plain if that throws. It then starts
 * a DaoSession. The DBManager accessors and getDaoSession all read that session, so init must run
 * before any data access. close clears the session and closes the helper.
 */
package com.eldero.android.utils;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldero.android.bean.DaoMaster;
import com.eldero.android.bean.DaoSession;
import com.eldero.android.bean.SensorsData;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.database.DBManager;
import com.eldero.android.listener.OnUserUpgradeListener;

import org.greenrobot.greendao.AbstractDao;

public class MyDevDbUtils {

    private static final String DB_NAME = "jmportal.db";

    private MyDevOpenHelper mHelper;

    private DaoMaster mDaoMaster;

    private DaoSession mDaoSession;

    private static volatile MyDevDbUtils singleton = null;

    private MyDevDbUtils() {

    }


    /**
     * This is double-checked locking. The volatile field ensures another thread never sees a
     * half-built instance.
     */
    public static MyDevDbUtils getInstance() {
        if (singleton == null) {
            synchronized (MyDevDbUtils.class) {
                if (singleton == null) {
                    singleton = new MyDevDbUtils();
                }
            }
        }
        return singleton;
    }

    public void init(Context context, OnUserUpgradeListener listener) {
        init(context, DB_NAME, listener);
    }

    public void init(Context context, String dbName, OnUserUpgradeListener listener) {
        mHelper = new MyDevOpenHelper(context, dbName, null);
        // 添加一个监听升级的接口
        mHelper.setOnUserUpgradeListener(listener);
        // If the encrypted open throws, the same helper opens an unencrypted writable database
        // instead.
        try {
            mDaoMaster = new DaoMaster(mHelper.getEncryptedWritableDb("DB_PASSWORD_PLACEHOLDER"));
        }catch (Exception e){
            mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        }
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Afterwards getDaoSession returns null until init runs again, while getDaoMaster still
     * returns the last master.
     */
    public void close() {
        closeDaoSession();
        closeHelper();
    }

    public void closeDaoSession() {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    public void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * These are created once and shared statically. Each one asks for the current session every
     * time it needs its DAO, so it follows a re-init.
     */
    private static DBManager<UserInfoBean, String> user;

    public DBManager<UserInfoBean, String> user() {
        if (user == null) {
            user = new DBManager<UserInfoBean, String>() {
                @Override
                public AbstractDao<UserInfoBean, String> getAbstractDao() {
                    // This fails with NullPointerException if called before init or after close,
                    // because the session is then null.
                    return getDaoSession().getUserInfoBeanDao();
                }
            };
        }

        return user;
    }

    private static DBManager<SensorsData, Long> sensors;

    public DBManager<SensorsData, Long> sensors() {
        if (sensors == null) {
            sensors = new DBManager<SensorsData, Long>() {
                @Override
                public AbstractDao<SensorsData, Long> getAbstractDao() {
                    return getDaoSession().getSensorsDataDao();
                }
            };
        }

        return sensors;
    }
}
