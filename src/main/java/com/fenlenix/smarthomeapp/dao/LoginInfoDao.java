/*
 * Maps LoginInfo objects to the LOGIN_INFO table, keyed by the userId string, with six columns.
 * EXPIRE_AT is an INTEGER column read and written as a Long. bindValues writes the fields in
 * property order and leaves null fields as SQL NULL. The two readEntity overloads either build a
 * new instance or overwrite an existing one from a cursor offset. The session from the second
 * constructor is passed to each attached LoginInfo, and HomeDao offers a join query that takes a
 * user id and lists the homes linked to it.
 */
package com.fenlenix.smarthomeapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.fenlenix.smarthomeapp.model.LoginInfo;

/** 
 * DAO for table "LOGIN_INFO".
*/
public class LoginInfoDao extends AbstractDao<LoginInfo, String> {

    public static final String TABLENAME = "LOGIN_INFO";

    /**
     * Properties of entity LoginInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * As primary key, userId allows one row per user; a second plain insert with the same
         * userId fails, while greenDAO's insertOrReplace overwrites the row.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property FamilyId = new Property(1, String.class, "familyId", false, "FAMILY_ID");
        public final static Property AccessToken = new Property(2, String.class, "accessToken", false, "ACCESS_TOKEN");
        /**
         * A Long rather than a long, so a missing expiry is stored as NULL instead of 0.
         */
        public final static Property ExpireAt = new Property(3, Long.class, "expireAt", false, "EXPIRE_AT");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;

    public LoginInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LoginInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FAMILY_ID is a plain TEXT column with no foreign key, so the database does not check
        // that it names an existing HOME row.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_INFO\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"FAMILY_ID\" TEXT," + // 1: familyId
                "\"ACCESS_TOKEN\" TEXT," + // 2: accessToken
                "\"EXPIRE_AT\" INTEGER," + // 3: expireAt
                "\"PHONE\" TEXT," + // 4: phone
                "\"PASSWORD\" TEXT);"); // 5: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginInfo entity) {
        // Clears parameters from the statement's previous use, so each skipped null field ends up
        // NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(2, familyId);
        }
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(3, accessToken);
        }
 
        // Unboxed into bindLong only after the null check; binding a null Long directly would
        // throw a NullPointerException.
        Long expireAt = entity.getExpireAt();
        if (expireAt != null) {
            stmt.bindLong(4, expireAt);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginInfo entity) {
        // Must stay in step with the DatabaseStatement overload above; both bind the same six
        // indexes in the same order.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(2, familyId);
        }
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(3, accessToken);
        }
 
        Long expireAt = entity.getExpireAt();
        if (expireAt != null) {
            stmt.bindLong(4, expireAt);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
    }

    @Override
    protected final void attachEntity(LoginInfo entity) {
        super.attachEntity(entity);
        // Gives the entity the DAO session after the base class has attached it, so the entity can
        // reach other DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the column at offset; NULL reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public LoginInfo readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal, so with offset 0 expireAt comes from
        // column 3 through getLong, and a NULL there becomes null.
        LoginInfo entity = new LoginInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // familyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accessToken
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // expireAt
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // password
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginInfo entity, int offset) {
        // Every field is overwritten, so a column that is now NULL clears the old value in the
        // existing instance.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFamilyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccessToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpireAt(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(LoginInfo entity, long rowId) {
        // The rowId is not the key; the caller-assigned userId is returned unchanged.
        return entity.getUserId();
    }
    
    @Override
    public String getKey(LoginInfo entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginInfo entity) {
        // Entities without a userId count as keyless; the NOT NULL key column rejects inserting
        // them.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
