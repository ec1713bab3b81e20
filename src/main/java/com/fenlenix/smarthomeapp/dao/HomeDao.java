/*
 * Maps Home objects to rows of the HOME table and back for greenDAO, keyed by the familyId string.
 * Writes bind five columns in property order and turn the owner bean and member list into TEXT
 * through two converters. Reads reverse that from a cursor at a given column offset. The session
 * kept by the second constructor is handed to each attached Home, and a join query, built once and
 * then cached, lists the homes linked to one user through the HOME_JOIN_USER table.
 */
package com.fenlenix.smarthomeapp.dao;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import com.fenlenix.smarthomeapp.bean.HomeMemberBean;
import com.fenlenix.smarthomeapp.bean.HomeOwnerBean;
import com.fenlenix.smarthomeapp.model.Home.MemberConverter;
import com.fenlenix.smarthomeapp.model.Home.OwnerConverter;
import com.fenlenix.smarthomeapp.model.HomeJoinUser;

import com.fenlenix.smarthomeapp.model.Home;

/** 
 * DAO for table "HOME".
*/
public class HomeDao extends AbstractDao<Home, String> {

    public static final String TABLENAME = "HOME";

    /**
     * Properties of entity Home.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is both the cursor offset used in readEntity and, plus one, the bind index
         * used in bindValues, so every mapping below depends on this ordering.
         */
        public final static Property FamilyId = new Property(0, String.class, "familyId", true, "FAMILY_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Location = new Property(2, String.class, "location", false, "LOCATION");
        public final static Property Owner = new Property(3, String.class, "owner", false, "OWNER");
        public final static Property Members = new Property(4, String.class, "members", false, "MEMBERS");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then passes null to every
     * loaded Home.
     */
    private DaoSession daoSession;

    /**
     * Both converters serve reads and writes alike, so rows already stored are read back through
     * the same convertToEntityProperty calls that must understand whatever convertToDatabaseValue
     * wrote.
     */
    private final OwnerConverter ownerConverter = new OwnerConverter();
    private final MemberConverter membersConverter = new MemberConverter();
    /**
     * Built on the first call to _queryLoginInfo_HomeList under this DAO's lock and reused
     * afterwards.
     */
    private Query<Home> loginInfo_HomeListQuery;

    public HomeDao(DaoConfig config) {
        super(config);
    }
    
    public HomeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "HOME" (...), so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME\" (" + //
                "\"FAMILY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: familyId
                "\"NAME\" TEXT," + // 1: name
                "\"LOCATION\" TEXT," + // 2: location
                "\"OWNER\" TEXT," + // 3: owner
                "\"MEMBERS\" TEXT);"); // 4: members
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Home entity) {
        // The statement is reused, and null fields below are skipped rather than bound, so
        // clearing first is what makes them NULL instead of a value left over from the previous
        // entity.
        stmt.clearBindings();
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(1, familyId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(3, location);
        }
 
        // Owner and members have no columns of their own: each becomes one TEXT value, so a null
        // owner gives a NULL OWNER column, while any owner object gives its converted string.
        HomeOwnerBean owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(4, ownerConverter.convertToDatabaseValue(owner));
        }
 
        List<HomeMemberBean> members = entity.getMembers();
        if (members != null) {
            stmt.bindString(5, membersConverter.convertToDatabaseValue(members));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Home entity) {
        // Same binding as the DatabaseStatement overload above; both must change together when a
        // column is added or reordered.
        stmt.clearBindings();
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(1, familyId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(3, location);
        }
 
        HomeOwnerBean owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(4, ownerConverter.convertToDatabaseValue(owner));
        }
 
        List<HomeMemberBean> members = entity.getMembers();
        if (members != null) {
            stmt.bindString(5, membersConverter.convertToDatabaseValue(members));
        }
    }

    @Override
    protected final void attachEntity(Home entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, giving the Home the session through
        // which it can reach other DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Home readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal: with offset 5, familyId comes from column 5 and
        // members from column 9. The converters are only called for non-NULL columns, so they
        // never receive a null string from here.
        Home entity = new Home( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // familyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // location
            cursor.isNull(offset + 3) ? null : ownerConverter.convertToEntityProperty(cursor.getString(offset + 3)), // owner
            cursor.isNull(offset + 4) ? null : membersConverter.convertToEntityProperty(cursor.getString(offset + 4)) // members
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Home entity, int offset) {
        // Overwrites every field of the given instance, setting owner and members to null when
        // their columns are NULL, so no old value survives a refresh.
        entity.setFamilyId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOwner(cursor.isNull(offset + 3) ? null : ownerConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setMembers(cursor.isNull(offset + 4) ? null : membersConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Home entity, long rowId) {
        // The SQLite rowId is ignored because the key is the caller-supplied familyId, which is
        // returned unchanged.
        return entity.getFamilyId();
    }
    
    @Override
    public String getKey(Home entity) {
        if(entity != null) {
            return entity.getFamilyId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Home entity) {
        // A null familyId means no key; FAMILY_ID is declared NOT NULL, so the database rejects
        // inserting such a Home.
        return entity.getFamilyId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "homeList" to-many relationship of LoginInfo. */
    public List<Home> _queryLoginInfo_HomeList(String userId) {
        // The lock covers only building the shared query; the per-thread copy taken below lets
        // concurrent callers set their own parameter independently.
        synchronized (this) {
            if (loginInfo_HomeListQuery == null) {
                QueryBuilder<Home> queryBuilder = queryBuilder();
                // Joins HOME_JOIN_USER rows whose FAMILY_ID equals this table's key and keeps
                // those with the given USER_ID; the userId of the first call only seeds the built
                // query.
                queryBuilder.join(HomeJoinUser.class, HomeJoinUserDao.Properties.FamilyId)
                    .where(HomeJoinUserDao.Properties.UserId.eq(userId));
                loginInfo_HomeListQuery = queryBuilder.build();
            }
        }
        Query<Home> query = loginInfo_HomeListQuery.forCurrentThread();
        // Parameter 0 is the USER_ID condition and is replaced on every call, so calling with "u1"
        // and then "u2" returns homes linked to u1, then to u2, from the same cached query.
        query.setParameter(0, userId);
        return query.list();
    }

}
