/*
 * Maps RateDb objects to the four-column RATE_DB SQLite table for greenDAO. DaoMaster calls the
 * static createTable and dropTable to build or remove the table, and AbstractDao calls the
 * instance hooks to bind values on insert or update and to read rows back. Properties, the CREATE
 * statement, bindValues and readEntity all share the column order 0 to 3, and each bind index is
 * one above its column index.
 */
package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.bean.RateDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "RATE_DB". */
public class RateDbDao extends AbstractDao<RateDb, Long> {

    public static final String TABLENAME = "RATE_DB";

    /** Properties of entity RateDb. */
    public static class Properties {
        /**
         * The first argument is the column index within this table's part of a cursor row; the
         * last is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MIsRated = new Property(1, boolean.class, "mIsRated", false, "M_IS_RATED");
        public final static Property MMinStar = new Property(2, int.class, "mMinStar", false, "M_MIN_STAR");
        public final static Property MQuitTimes = new Property(3, int.class, "mQuitTimes", false, "M_QUIT_TIMES");
    }

    public RateDbDao(DaoConfig config) {
        super(config);
    }

    public RateDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id may be NULL; the rating flag and the two counts are NOT NULL, matching their
        // primitive fields, which bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"RATE_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"M_IS_RATED\" INTEGER NOT NULL ," + // 1: mIsRated
                "\"M_MIN_STAR\" INTEGER NOT NULL ," + // 2: mMinStar
                "\"M_QUIT_TIMES\" INTEGER NOT NULL );"); // 3: mQuitTimes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RATE_DB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RateDb entity) {
        // Clearing stops an earlier entity's id from staying in slot 1 when this entity's id is
        // null and that bind is skipped.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // mIsRated is stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(2, entity.getMIsRated() ? 1L: 0L);
        stmt.bindLong(3, entity.getMMinStar());
        stmt.bindLong(4, entity.getMQuitTimes());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RateDb entity) {
        // Twin of the DatabaseStatement form for raw SQLiteStatement use; the two must bind
        // identically.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMIsRated() ? 1L: 0L);
        stmt.bindLong(3, entity.getMMinStar());
        stmt.bindLong(4, entity.getMQuitTimes());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public RateDb readEntity(Cursor cursor, int offset) {
        // For example, a row (5, 1, 3, 2) read at offset 0 yields id 5, mIsRated true, mMinStar 3
        // and mQuitTimes 2.
        RateDb entity = new RateDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // mIsRated
            cursor.getInt(offset + 2), // mMinStar
            cursor.getInt(offset + 3) // mQuitTimes
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RateDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMIsRated(cursor.getShort(offset + 1) != 0);
        entity.setMMinStar(cursor.getInt(offset + 2));
        entity.setMQuitTimes(cursor.getInt(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RateDb entity, long rowId) {
        // Gives the entity the id SQLite assigned on insert, so later updates and deletes of this
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(RateDb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RateDb entity) {
        // Unlike getKey, this throws on a null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
