/*
 * Maps jiedian_data_bean to the 18-column JIEDIAN_DATA_BEAN table. Each Property ordinal, the
 * column order in createTable, the bind index in bindValues (ordinal + 1) and the cursor position
 * in readEntity (offset + ordinal) all have to agree, so a column is added or moved in all four
 * places together. The key is an int id stored in an INTEGER PRIMARY KEY column and exposed to
 * greenDAO as a Long. Because hasKey always answers true, the entity's own id is always bound on
 * insert rather than being assigned by SQLite.
 */
package com.GreenDao.mmcc_ddcc;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrelio.jiedian_data_bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table of approval nodes (jiedian_data_bean), keyed by the node's id.
 */
public class jiedian_data_beanDao extends AbstractDao<jiedian_data_bean, Long> {
    public static final String TABLENAME = "JIEDIAN_DATA_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 is the primary key. It is an int in the entity but a Long as the DAO key, so
         * getKey and readKey widen it.
         */
        public final static Property Id = new Property(0, int.class, "id", true, "ID");
        public final static Property TransactionId = new Property(1, int.class, "transactionId", false, "TRANSACTION_ID");
        public final static Property NodeId = new Property(2, int.class, "nodeId", false, "NODE_ID");
        public final static Property HandleResult = new Property(3, int.class, "handleResult", false, "HANDLE_RESULT");
        public final static Property SuperStepId = new Property(4, int.class, "superStepId", false, "SUPER_STEP_ID");
        public final static Property Remarks = new Property(5, String.class, "remarks", false, "REMARKS");
        public final static Property HandleId = new Property(6, String.class, "handleId", false, "HANDLE_ID");
        public final static Property HandleUserName = new Property(7, String.class, "handleUserName", false, "HANDLE_USER_NAME");
        public final static Property NodeName = new Property(8, String.class, "nodeName", false, "NODE_NAME");
        public final static Property FollowStepName = new Property(9, String.class, "followStepName", false, "FOLLOW_STEP_NAME");
        public final static Property AssignCheckId = new Property(10, String.class, "assignCheckId", false, "ASSIGN_CHECK_ID");
        public final static Property AssignCheckName = new Property(11, String.class, "assignCheckName", false, "ASSIGN_CHECK_NAME");
        public final static Property OpinionView = new Property(12, String.class, "opinionView", false, "OPINION_VIEW");
        /**
         * Item_num is an int column placed between text columns. It binds at 14 and is read at
         * offset + 13.
         */
        public final static Property Item_num = new Property(13, int.class, "item_num", false, "ITEM_NUM");
        public final static Property Mmclick = new Property(14, String.class, "mmclick", false, "MMCLICK");
        public final static Property First_no_sp = new Property(15, String.class, "first_no_sp", false, "FIRST_NO_SP");
        public final static Property Tixing_ren = new Property(16, String.class, "tixing_ren", false, "TIXING_REN");
        public final static Property CheckTime = new Property(17, String.class, "checkTime", false, "CHECK_TIME");
    }

    public jiedian_data_beanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Primitive int fields map to INTEGER NOT NULL and String fields to nullable TEXT. ID
        // INTEGER PRIMARY KEY aliases SQLite's rowid, so inserting an id that is already stored
        // breaks the key's uniqueness.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"JIEDIAN_DATA_BEAN\" (\"ID\" INTEGER PRIMARY KEY, \"TRANSACTION_ID\" INTEGER NOT NULL, \"NODE_ID\" INTEGER NOT NULL, \"HANDLE_RESULT\" INTEGER NOT NULL, \"SUPER_STEP_ID\" INTEGER NOT NULL, \"REMARKS\" TEXT, \"HANDLE_ID\" TEXT, \"HANDLE_USER_NAME\" TEXT, \"NODE_NAME\" TEXT, \"FOLLOW_STEP_NAME\" TEXT, \"ASSIGN_CHECK_ID\" TEXT, \"ASSIGN_CHECK_NAME\" TEXT, \"OPINION_VIEW\" TEXT, \"ITEM_NUM\" INTEGER NOT NULL, \"MMCLICK\" TEXT, \"FIRST_NO_SP\" TEXT, \"TIXING_REN\" TEXT, \"CHECK_TIME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JIEDIAN_DATA_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, jiedian_data_bean entity) {
        // Statements are reused between entities. Clearing is what makes a null text field, which
        // bindText leaves unbound, come out as NULL instead of the previous entity's value.
        stmt.clearBindings();
        // Bind index = ordinal + 1, because SQLite parameters start at 1; for example Remarks,
        // ordinal 5, binds at 6. The id is always bound, so a default id of 0 is stored as 0.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTransactionId());
        stmt.bindLong(3, entity.getNodeId());
        stmt.bindLong(4, entity.getHandleResult());
        stmt.bindLong(5, entity.getSuperStepId());
        bindText(stmt, 6, entity.getRemarks());
        bindText(stmt, 7, entity.getHandleId());
        bindText(stmt, 8, entity.getHandleUserName());
        bindText(stmt, 9, entity.getNodeName());
        bindText(stmt, 10, entity.getFollowStepName());
        bindText(stmt, 11, entity.getAssignCheckId());
        bindText(stmt, 12, entity.getAssignCheckName());
        bindText(stmt, 13, entity.getOpinionView());
        stmt.bindLong(14, entity.getItem_num());
        bindText(stmt, 15, entity.getMmclick());
        bindText(stmt, 16, entity.getFirst_no_sp());
        bindText(stmt, 17, entity.getTixing_ren());
        bindText(stmt, 18, entity.getCheckTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, jiedian_data_bean entity) {
        // Wraps the raw statement so both entry points share one binding order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * A null value skips binding, and after clearBindings SQLite reads an unbound parameter as
     * NULL.
     */
    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL by its int type, so no isNull check is made.
        return cursor.getLong(offset);
    }

    @Override
    public jiedian_data_bean readEntity(Cursor cursor, int offset) {
        jiedian_data_bean entity = new jiedian_data_bean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, jiedian_data_bean entity, int offset) {
        // Position = offset + ordinal; with offset 0, CheckTime comes from column 17. Text columns
        // are tested with isNull so that NULL in the table comes back as null in the entity.
        entity.setId(cursor.getInt(offset + 0));
        entity.setTransactionId(cursor.getInt(offset + 1));
        entity.setNodeId(cursor.getInt(offset + 2));
        entity.setHandleResult(cursor.getInt(offset + 3));
        entity.setSuperStepId(cursor.getInt(offset + 4));
        entity.setRemarks(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHandleId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHandleUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNodeName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFollowStepName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAssignCheckId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAssignCheckName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpinionView(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setItem_num(cursor.getInt(offset + 13));
        entity.setMmclick(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFirst_no_sp(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTixing_ren(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCheckTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(jiedian_data_bean entity, long rowId) {
        // Narrowing cast: a rowId above Integer.MAX_VALUE wraps, so 2147483648 would be stored in
        // the entity as -2147483648. The untruncated rowId is still returned as the key.
        entity.setId((int) rowId);
        return rowId;
    }

    @Override
    public Long getKey(jiedian_data_bean entity) {
        // A null entity gives a null key; otherwise the int id is widened to long.
        return entity == null ? null : (long) entity.getId();
    }

    @Override
    public boolean hasKey(jiedian_data_bean entity) {
        // Every entity counts as already keyed, even one whose id is still 0. greenDAO calls that
        // check hasKey, such as save(), therefore take the update path.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
