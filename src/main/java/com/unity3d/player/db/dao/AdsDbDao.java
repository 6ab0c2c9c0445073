/*
 * Maps AdsDb objects to the ADS_DB SQLite table for greenDAO. DaoMaster calls the static
 * createTable and dropTable when the schema is built or thrown away, and AbstractDao calls the
 * instance methods when inserting, updating and loading rows. Columns sit in one fixed order,
 * index 0 to 10, which the Properties list, the CREATE statement, both bindValues methods and both
 * readEntity methods must all share. Booleans are stored as 0 or 1 integers, and null strings are
 * stored as SQL NULL.
 */
package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.bean.AdsDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "ADS_DB". */
public class AdsDbDao extends AbstractDao<AdsDb, Long> {

    public static final String TABLENAME = "ADS_DB";

    /** Properties of entity AdsDb. */
    public static class Properties {
        /**
         * Each ordinal is the cursor column index that readEntity adds to its offset, and the last
         * argument is the SQL column name used in queries built from these properties.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Adid = new Property(1, String.class, "adid", false, "ADID");
        public final static Property PackName = new Property(2, String.class, "packName", false, "PACK_NAME");
        public final static Property Adtitle = new Property(3, String.class, "adtitle", false, "ADTITLE");
        public final static Property Adurl = new Property(4, String.class, "adurl", false, "ADURL");
        public final static Property IconUrl = new Property(5, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Adweight = new Property(6, int.class, "adweight", false, "ADWEIGHT");
        public final static Property IsForce = new Property(7, boolean.class, "isForce", false, "IS_FORCE");
        public final static Property IsEc = new Property(8, boolean.class, "isEc", false, "IS_EC");
        public final static Property ShowTimes = new Property(9, int.class, "showTimes", false, "SHOW_TIMES");
        public final static Property IsClicked = new Property(10, boolean.class, "isClicked", false, "IS_CLICKED");
    }

    public AdsDbDao(DaoConfig config) {
        super(config);
    }

    public AdsDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists; without it,
        // creating an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns because bindValues always binds them, while the
        // text columns and the key may be left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"ADS_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADID\" TEXT," + // 1: adid
                "\"PACK_NAME\" TEXT," + // 2: packName
                "\"ADTITLE\" TEXT," + // 3: adtitle
                "\"ADURL\" TEXT," + // 4: adurl
                "\"ICON_URL\" TEXT," + // 5: iconUrl
                "\"ADWEIGHT\" INTEGER NOT NULL ," + // 6: adweight
                "\"IS_FORCE\" INTEGER NOT NULL ," + // 7: isForce
                "\"IS_EC\" INTEGER NOT NULL ," + // 8: isEc
                "\"SHOW_TIMES\" INTEGER NOT NULL ," + // 9: showTimes
                "\"IS_CLICKED\" INTEGER NOT NULL );"); // 10: isClicked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADS_DB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AdsDb entity) {
        // Clearing first matters because a null field skips its bind, and the cleared slot then
        // goes in as NULL instead of keeping a value bound for an earlier entity. Bind indexes are
        // 1-based, one above the Property ordinal.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When no id is bound, the INTEGER PRIMARY KEY column takes a new row id from SQLite
            // on insert.
            stmt.bindLong(1, id);
        }

        String adid = entity.getAdid();
        if (adid != null) {
            stmt.bindString(2, adid);
        }

        String packName = entity.getPackName();
        if (packName != null) {
            stmt.bindString(3, packName);
        }

        String adtitle = entity.getAdtitle();
        if (adtitle != null) {
            stmt.bindString(4, adtitle);
        }

        String adurl = entity.getAdurl();
        if (adurl != null) {
            stmt.bindString(5, adurl);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }
        stmt.bindLong(7, entity.getAdweight());
        // Booleans become 1 or 0, matching the getShort(...) != 0 test in readEntity.
        stmt.bindLong(8, entity.getIsForce() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsEc() ? 1L: 0L);
        stmt.bindLong(10, entity.getShowTimes());
        stmt.bindLong(11, entity.getIsClicked() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdsDb entity) {
        // Binds exactly as the DatabaseStatement form does, for callers that hand over a raw
        // Android SQLiteStatement; the two methods must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String adid = entity.getAdid();
        if (adid != null) {
            stmt.bindString(2, adid);
        }

        String packName = entity.getPackName();
        if (packName != null) {
            stmt.bindString(3, packName);
        }

        String adtitle = entity.getAdtitle();
        if (adtitle != null) {
            stmt.bindString(4, adtitle);
        }

        String adurl = entity.getAdurl();
        if (adurl != null) {
            stmt.bindString(5, adurl);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }
        stmt.bindLong(7, entity.getAdweight());
        stmt.bindLong(8, entity.getIsForce() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsEc() ? 1L: 0L);
        stmt.bindLong(10, entity.getShowTimes());
        stmt.bindLong(11, entity.getIsClicked() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row, so index offset + 0 is
        // always _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AdsDb readEntity(Cursor cursor, int offset) {
        // A NULL text column becomes a null String, while the NOT NULL integer columns are read
        // directly; for example, a stored IS_FORCE of 1 gives isForce true and 0 gives false.
        AdsDb entity = new AdsDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // adid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // packName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adtitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adurl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconUrl
            cursor.getInt(offset + 6), // adweight
            cursor.getShort(offset + 7) != 0, // isForce
            cursor.getShort(offset + 8) != 0, // isEc
            cursor.getInt(offset + 9), // showTimes
            cursor.getShort(offset + 10) != 0 // isClicked
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdsDb entity, int offset) {
        // Refills an existing entity in place instead of building a new one, reading the same
        // columns in the same order as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdtitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAdweight(cursor.getInt(offset + 6));
        entity.setIsForce(cursor.getShort(offset + 7) != 0);
        entity.setIsEc(cursor.getShort(offset + 8) != 0);
        entity.setShowTimes(cursor.getInt(offset + 9));
        entity.setIsClicked(cursor.getShort(offset + 10) != 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AdsDb entity, long rowId) {
        // Copies the SQLite row id onto the entity; for example, an AdsDb inserted with a null id
        // comes back holding 7 if SQLite assigned row 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AdsDb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AdsDb entity) {
        // Throws on a null entity, unlike getKey above, which returns null for one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
