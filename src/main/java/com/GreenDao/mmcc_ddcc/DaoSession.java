/*
 * Builds a session's two DAOs from the master's shared configs and registers each one under its
 * entity class. That registration is what lets the session's generic methods, which take only an
 * entity, find the matching DAO. Each config is cloned before its identity scope is set, so
 * sessions opened with different scope types never share one cache.
 */
package com.GreenDao.mmcc_ddcc;

import com.welrelio.jiedian_data_bean;
import com.welrelio.licheng_bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final jiedian_data_beanDao jiedian_data_beanDao;
    private final licheng_beanDao licheng_beanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The map is keyed by DAO class. Cloning keeps this session's identity scope out of the
        // master's shared entry, which later sessions clone again.
        DaoConfig jiedianConfig = daoConfigMap.get(jiedian_data_beanDao.class).clone();
        jiedianConfig.initIdentityScope(type);
        DaoConfig lichengConfig = daoConfigMap.get(licheng_beanDao.class).clone();
        lichengConfig.initIdentityScope(type);
        jiedian_data_beanDao = new jiedian_data_beanDao(jiedianConfig, this);
        licheng_beanDao = new licheng_beanDao(lichengConfig, this);
        registerDao(jiedian_data_bean.class, jiedian_data_beanDao);
        registerDao(licheng_bean.class, licheng_beanDao);
    }

    public jiedian_data_beanDao getJiedian_data_beanDao() {
        return jiedian_data_beanDao;
    }

    public licheng_beanDao getLicheng_beanDao() {
        return licheng_beanDao;
    }
}
