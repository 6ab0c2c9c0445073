/*
 * Maps ConfigDb entities to the CONFIG_DB table for greenDAO: createTable defines the columns,
 * bindValues copies an entity's fields into an insert or update statement, and readKey and
 * readEntity rebuild keys and entities from cursor rows. Property ordinals, column order, 1-based
 * bind indexes and 0-based cursor offsets line up, so id is offset 0 and bind 1, and mMoreUrl is
 * offset 1 and bind 2.
 */
package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.bean.ConfigDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CONFIG_DB".
*/
public class ConfigDbDao extends AbstractDao<ConfigDb, Long> {

    public static final String TABLENAME = "CONFIG_DB";

    /**
     * Properties of entity ConfigDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, stored in the _id column; Dbutils sorts and
         * filters on these properties.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MMoreUrl = new Property(1, String.class, "mMoreUrl", false, "M_MORE_URL");
    }


    public ConfigDbDao(DaoConfig config) {
        super(config);
    }
    
    public ConfigDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted without an id gets a
        // fresh one, while SaveMore's explicit id 1 is kept.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"M_MORE_URL\" TEXT);"); // 1: mMoreUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG_DB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigDb entity) {
        // Clearing drops values from any earlier use of the statement, so a field skipped below as
        // null is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mMoreUrl = entity.getMMoreUrl();
        if (mMoreUrl != null) {
            stmt.bindString(2, mMoreUrl);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigDb entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mMoreUrl = entity.getMMoreUrl();
        if (mMoreUrl != null) {
            stmt.bindString(2, mMoreUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads back as a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConfigDb readEntity(Cursor cursor, int offset) {
        ConfigDb entity = new ConfigDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // mMoreUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConfigDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMMoreUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ConfigDb entity, long rowId) {
        // Copies the row id chosen by SQLite into the entity, so its next save through Dbutils
        // takes the update path.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConfigDb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ConfigDb entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() be used on these entities, as SaveMore does.
        return true;
    }
    
}
