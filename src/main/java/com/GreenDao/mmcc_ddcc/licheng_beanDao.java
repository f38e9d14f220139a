/*
 * Maps licheng_bean to the four-column LICHENG_BEAN table, keyed by a nullable Long in the "_id"
 * column. A null id is left unbound on insert, so SQLite picks the rowid, and updateKeyAfterInsert
 * writes that rowid back into the entity. Rows are read only into new objects through the
 * four-argument constructor. The variant that refills an existing entity throws.
 */
package com.GreenDao.mmcc_ddcc;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrelio.licheng_bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table of chain steps (licheng_bean).
 */
public class licheng_beanDao extends AbstractDao<licheng_bean, Long> {
    public static final String TABLENAME = "LICHENG_BEAN";

    public static class Properties {
        /**
         * A null Long marks an entity that has not been stored yet. hasKey relies on this.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pid = new Property(1, int.class, "pid", false, "PID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Mmclick = new Property(3, String.class, "mmclick", false, "MMCLICK");
    }

    public licheng_beanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"LICHENG_BEAN\" (\"_id\" INTEGER PRIMARY KEY, \"PID\" INTEGER NOT NULL, \"NAME\" TEXT, \"MMCLICK\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LICHENG_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, licheng_bean entity) {
        stmt.clearBindings();
        // Leaving parameter 1 unbound makes _id NULL, which lets SQLite assign the next rowid.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getPid());
        if (entity.getName() != null) {
            stmt.bindString(3, entity.getName());
        }
        if (entity.getMmclick() != null) {
            stmt.bindString(4, entity.getMmclick());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, licheng_bean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL key as null instead of reading it as 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public licheng_bean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0 to offset + 3 in Property order. The key goes through
        // readKey so its null handling matches.
        return new licheng_bean(readKey(cursor, offset), cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, licheng_bean entity, int offset) {
        // Any caller that refills an existing instance from a cursor gets this exception.
        throw new UnsupportedOperationException("licheng_bean is read whole");
    }

    @Override
    protected final Long updateKeyAfterInsert(licheng_bean entity, long rowId) {
        // Copies the SQLite-assigned rowid into the entity, so a later update or delete targets
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(licheng_bean entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(licheng_bean entity) {
        // Only entities with a non-null id count as stored. save() therefore inserts new ones and
        // updates stored ones.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
