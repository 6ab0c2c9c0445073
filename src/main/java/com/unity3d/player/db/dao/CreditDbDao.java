/*
 * Maps CreditDb entities to CREDIT_DB with columns _id, GETTED, CREDIT and PACKNAME, in the same
 * order as the property ordinals, the cursor offsets and the bind indexes less one. bindValues
 * writes an entity's non-null fields, readEntity rebuilds entities from query rows, and
 * updateKeyAfterInsert stores the new row id. Dbutils keeps one row per package here, and InitDBs
 * calls createTable with IF NOT EXISTS when the table reads as empty or fails to read.
 */
package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.bean.CreditDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CREDIT_DB".
*/
public class CreditDbDao extends AbstractDao<CreditDb, Long> {

    public static final String TABLENAME = "CREDIT_DB";

    /**
     * Properties of entity CreditDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Getted = new Property(1, Boolean.class, "getted", false, "GETTED");
        public final static Property Credit = new Property(2, Integer.class, "credit", false, "CREDIT");
        public final static Property Packname = new Property(3, String.class, "packname", false, "PACKNAME");
    }


    public CreditDbDao(DaoConfig config) {
        super(config);
    }
    
    public CreditDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, which is why
        // InitDBs can call it whenever the credit query comes back empty.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CREDIT_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GETTED\" INTEGER," + // 1: getted
                "\"CREDIT\" INTEGER," + // 2: credit
                "\"PACKNAME\" TEXT);"); // 3: packname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREDIT_DB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CreditDb entity) {
        // Clearing drops values from any earlier use of the statement, so fields skipped as null
        // are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean getted = entity.getGetted();
        if (getted != null) {
            // Booleans are stored as 1 or 0; a null getted leaves the column NULL.
            stmt.bindLong(2, getted ? 1L: 0L);
        }
 
        Integer credit = entity.getCredit();
        if (credit != null) {
            stmt.bindLong(3, credit);
        }
 
        String packname = entity.getPackname();
        if (packname != null) {
            stmt.bindString(4, packname);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CreditDb entity) {
        // Same mapping for Android's SQLiteStatement form of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean getted = entity.getGetted();
        if (getted != null) {
            stmt.bindLong(2, getted ? 1L: 0L);
        }
 
        Integer credit = entity.getCredit();
        if (credit != null) {
            stmt.bindLong(3, credit);
        }
 
        String packname = entity.getPackname();
        if (packname != null) {
            stmt.bindString(4, packname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CreditDb readEntity(Cursor cursor, int offset) {
        // getted reads back as getShort != 0, so a stored 1 gives true and 0 gives false; NULL
        // columns give null fields.
        CreditDb entity = new CreditDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // getted
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // credit
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // packname
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CreditDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refills an existing entity in place with the same conversions as the constructor path
        // above.
        entity.setGetted(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setCredit(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPackname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CreditDb entity, long rowId) {
        // Writes the SQLite row id back, so a CreditDb inserted by SaveCreditDb is updated rather
        // than inserted on its next save.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CreditDb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CreditDb entity) {
        // Key presence is just a non-null id, the same test SaveCreditDb makes to choose insert or
        // update.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
