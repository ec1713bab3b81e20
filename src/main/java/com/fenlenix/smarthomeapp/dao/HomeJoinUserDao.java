/*
 * Maps HomeJoinUser link rows to the HOME_JOIN_USER table; each row pairs one USER_ID with one
 * FAMILY_ID and is keyed by an auto-incremented Long id. Writes bind the three columns in property
 * order, and reads rebuild an entity from a cursor offset. After an insert, the database row id is
 * copied back into the entity. HomeDao joins on this table's FAMILY_ID and filters on USER_ID to
 * list a user's homes.
 */
package com.fenlenix.smarthomeapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.fenlenix.smarthomeapp.model.HomeJoinUser;

/** 
 * DAO for table "HOME_JOIN_USER".
*/
public class HomeJoinUserDao extends AbstractDao<HomeJoinUser, Long> {

    public static final String TABLENAME = "HOME_JOIN_USER";

    /**
     * Properties of entity HomeJoinUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column is named _id while the field is id; ordinal 0 becomes bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property FamilyId = new Property(2, String.class, "familyId", false, "FAMILY_ID");
    }

    public HomeJoinUserDao(DaoConfig config) {
        super(config);
    }
    
    public HomeJoinUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No uniqueness is declared on USER_ID or FAMILY_ID, so the same pair can be stored more
        // than once and would then appear twice in HomeDao's join result.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_JOIN_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"FAMILY_ID\" TEXT);"); // 2: familyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_JOIN_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeJoinUser entity) {
        // Clears earlier bindings so that any null field skipped below is stored as NULL.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays unbound, so SQLite assigns the next AUTOINCREMENT
        // value on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(3, familyId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeJoinUser entity) {
        // Must bind the same three indexes as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(3, familyId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the INTEGER key with getLong; a NULL column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HomeJoinUser readEntity(Cursor cursor, int offset) {
        // With offset 2, id comes from column 2, userId from column 3 and familyId from column 4.
        HomeJoinUser entity = new HomeJoinUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // familyId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeJoinUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFamilyId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HomeJoinUser entity, long rowId) {
        // The id is the INTEGER PRIMARY KEY, so the new rowId is the key: inserting with a null id
        // that SQLite stores as row 12 leaves getId() at 12 and returns 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HomeJoinUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeJoinUser entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
