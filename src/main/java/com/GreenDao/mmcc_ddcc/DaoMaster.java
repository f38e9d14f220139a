/*
 * Defines a greenDAO schema at version 1 with two tables, JIEDIAN_DATA_BEAN and LICHENG_BEAN, and
 * hands out sessions over one Database. The constructor registers both DAO classes so their
 * configs end up in daoConfigMap, which every newSession call passes to DaoSession. DevOpenHelper
 * creates both tables on a fresh database. On any version change it drops both tables and creates
 * them again, so stored rows do not survive an upgrade.
 */
package com.GreenDao.mmcc_ddcc;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The app's local database: its tables and sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this value makes DevOpenHelper.onUpgrade run on existing databases, which discards
     * every row in both tables.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        jiedian_data_beanDao.createTable(db, ifNotExists);
        licheng_beanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        jiedian_data_beanDao.dropTable(db, ifExists);
        licheng_beanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(jiedian_data_beanDao.class);
        registerDaoClass(licheng_beanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session keeps one entity instance per key for the life of the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first use; a new schema version drops and recreates them. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS lets the drop succeed even when a table is absent; no rows are copied
            // across before onCreate rebuilds the tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
