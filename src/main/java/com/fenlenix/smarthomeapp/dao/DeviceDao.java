/*
 * greenDAO data access for Device rows in the DEVICE table, keyed by the string devId. Properties
 * fixes each field's ordinal. createTable uses that column order, the bindValues pair binds at
 * ordinal plus one, and readEntity reads at offset plus ordinal, so all four must move together
 * when a column changes. _queryHome_DeviceList fetches the devices of one family with a lazily
 * built, cached query.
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

import com.fenlenix.smarthomeapp.model.Device;

/** 
 * DAO for table "DEVICE".
*/
public class DeviceDao extends AbstractDao<Device, String> {

    public static final String TABLENAME = "DEVICE";

    /**
     * Properties of entity Device.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position. The true flag marks devId as the only primary-key
         * property.
         */
        public final static Property DevId = new Property(0, String.class, "devId", true, "DEV_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property TypeId = new Property(2, String.class, "typeId", false, "TYPE_ID");
        public final static Property PlaceId = new Property(3, String.class, "placeId", false, "PLACE_ID");
        /**
         * State and Favourite are primitive ints, so their columns are INTEGER NOT NULL and always
         * get a value.
         */
        public final static Property State = new Property(4, int.class, "state", false, "STATE");
        public final static Property Favourite = new Property(5, int.class, "favourite", false, "FAVOURITE");
        public final static Property Uc = new Property(6, String.class, "uc", false, "UC");
        public final static Property Cc = new Property(7, String.class, "cc", false, "CC");
        public final static Property SoftVer = new Property(8, String.class, "softVer", false, "SOFT_VER");
        public final static Property HardVer = new Property(9, String.class, "hardVer", false, "HARD_VER");
        /**
         * Holds the family id that _queryHome_DeviceList matches on.
         */
        public final static Property Fk_familyId = new Property(10, String.class, "fk_familyId", false, "FK_FAMILY_ID");
    }

    /**
     * Built on first use and then reused, with a per-thread copy taken for each call.
     */
    private Query<Device> home_DeviceListQuery;

    public DeviceDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the indices used in bindValues
        // and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE\" (" + //
                "\"DEV_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: devId
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE_ID\" TEXT," + // 2: typeId
                "\"PLACE_ID\" TEXT," + // 3: placeId
                "\"STATE\" INTEGER NOT NULL ," + // 4: state
                "\"FAVOURITE\" INTEGER NOT NULL ," + // 5: favourite
                "\"UC\" TEXT," + // 6: uc
                "\"CC\" TEXT," + // 7: cc
                "\"SOFT_VER\" TEXT," + // 8: softVer
                "\"HARD_VER\" TEXT," + // 9: hardVer
                "\"FK_FAMILY_ID\" TEXT);"); // 10: fk_familyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Device entity) {
        // Statements are reused, so bindings are cleared first; a null field then stays NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String devId = entity.getDevId();
        // A null devId leaves DEV_ID unbound, and the NOT NULL primary key then rejects the
        // insert.
        if (devId != null) {
            // SQLite parameters are 1-based, so each index is the property ordinal plus one.
            stmt.bindString(1, devId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(3, typeId);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(4, placeId);
        }
        // The primitive fields are always bound, with no null check.
        stmt.bindLong(5, entity.getState());
        stmt.bindLong(6, entity.getFavourite());
 
        String uc = entity.getUc();
        if (uc != null) {
            stmt.bindString(7, uc);
        }
 
        String cc = entity.getCc();
        if (cc != null) {
            stmt.bindString(8, cc);
        }
 
        String softVer = entity.getSoftVer();
        if (softVer != null) {
            stmt.bindString(9, softVer);
        }
 
        String hardVer = entity.getHardVer();
        if (hardVer != null) {
            stmt.bindString(10, hardVer);
        }
 
        String fk_familyId = entity.getFk_familyId();
        if (fk_familyId != null) {
            stmt.bindString(11, fk_familyId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Device entity) {
        // Same binding as the DatabaseStatement variant above, index for index, for the platform
        // SQLiteStatement type.
        stmt.clearBindings();
 
        String devId = entity.getDevId();
        if (devId != null) {
            stmt.bindString(1, devId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(3, typeId);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(4, placeId);
        }
        stmt.bindLong(5, entity.getState());
        stmt.bindLong(6, entity.getFavourite());
 
        String uc = entity.getUc();
        if (uc != null) {
            stmt.bindString(7, uc);
        }
 
        String cc = entity.getCc();
        if (cc != null) {
            stmt.bindString(8, cc);
        }
 
        String softVer = entity.getSoftVer();
        if (softVer != null) {
            stmt.bindString(9, softVer);
        }
 
        String hardVer = entity.getHardVer();
        if (hardVer != null) {
            stmt.bindString(10, hardVer);
        }
 
        String fk_familyId = entity.getFk_familyId();
        if (fk_familyId != null) {
            stmt.bindString(11, fk_familyId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key column is
        // offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Device readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order devId to fk_familyId and must match the Device
        // constructor's parameter order.
        Device entity = new Device( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // devId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // typeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // placeId
            cursor.getInt(offset + 4), // state
            cursor.getInt(offset + 5), // favourite
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // uc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cc
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // softVer
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hardVer
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // fk_familyId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Device entity, int offset) {
        // Refills an existing entity in place from the same column positions, instead of creating
        // a new one.
        entity.setDevId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlaceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.getInt(offset + 4));
        entity.setFavourite(cursor.getInt(offset + 5));
        entity.setUc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSoftVer(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHardVer(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFk_familyId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Device entity, long rowId) {
        // The key is the caller-supplied devId; the SQLite rowId is not used because the key is
        // text, not an auto-increment id.
        return entity.getDevId();
    }
    
    @Override
    public String getKey(Device entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getDevId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Device entity) {
        // True once devId is set; the key always comes from the entity, never from the database.
        return entity.getDevId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "deviceList" to-many relationship of Home. */
    public List<Device> _queryHome_DeviceList(String fk_familyId) {
        // Locking on the DAO ensures only one thread builds and stores the shared query.
        synchronized (this) {
            if (home_DeviceListQuery == null) {
                QueryBuilder<Device> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real family id is set on each call
                // below.
                queryBuilder.where(Properties.Fk_familyId.eq(null));
                home_DeviceListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter does not race with other threads.
        Query<Device> query = home_DeviceListQuery.forCurrentThread();
        query.setParameter(0, fk_familyId);
        // For example, "f1" returns every row whose FK_FAMILY_ID is "f1". A null id matches no
        // rows, because SQL equality with NULL is never true.
        return query.list();
    }

}
