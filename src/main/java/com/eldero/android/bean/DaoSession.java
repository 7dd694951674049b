/*
 * greenDAO session that owns a DAO for each of SensorsData and UserInfoBean, each with its own
 * copy of the shared DAO configuration and identity cache. The constructor builds and registers
 * both DAOs, and clear empties both caches.
 */
package com.eldero.android.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sensorsDataDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;

    private final SensorsDataDao sensorsDataDao;
    private final UserInfoBeanDao userInfoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions made from the
        // same map; a map without this key makes get return null and clone throw.
        sensorsDataDaoConfig = daoConfigMap.get(SensorsDataDao.class).clone();
        sensorsDataDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        sensorsDataDao = new SensorsDataDao(sensorsDataDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);

        // Registering maps the entity class to its DAO, so the base session's generic insert, load
        // and query calls can find it.
        registerDao(SensorsData.class, sensorsDataDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
    }
    
    public void clear() {
        sensorsDataDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
    }

    public SensorsDataDao getSensorsDataDao() {
        return sensorsDataDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

}
