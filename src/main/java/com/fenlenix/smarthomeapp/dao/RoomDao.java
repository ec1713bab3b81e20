/*
 * Maps Room objects to the ROOM table, keyed by the placeId string, with a room name, an int
 * roomIndex and an FK_FAMILY_ID text column. bindValues and the readEntity overloads translate
 * between fields and columns in property order, starting at a cursor offset. _queryHome_RoomList
 * builds a query on FK_FAMILY_ID the first time it runs and caches it. On each call it then binds
 * the requested family id and returns the matching rooms.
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

import com.fenlenix.smarthomeapp.model.Room;

/** 
 * DAO for table "ROOM".
*/
public class RoomDao extends AbstractDao<Room, String> {

    public static final String TABLENAME = "ROOM";

    /**
     * Properties of entity Room.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property PlaceId = new Property(0, String.class, "placeId", true, "PLACE_ID");
        public final static Property Room = new Property(1, String.class, "room", false, "ROOM");
        /**
         * A primitive int in a NOT NULL INTEGER column, so it is always bound and read without a
         * null check.
         */
        public final static Property RoomIndex = new Property(2, int.class, "roomIndex", false, "ROOM_INDEX");
        /**
         * The filter column for _queryHome_RoomList; rooms whose value is NULL never match a
         * family id in that query.
         */
        public final static Property Fk_familyId = new Property(3, String.class, "fk_familyId", false, "FK_FAMILY_ID");
    }

    /**
     * Created lazily under the DAO's lock in _queryHome_RoomList and reused for every later call.
     */
    private Query<Room> home_RoomListQuery;

    public RoomDao(DaoConfig config) {
        super(config);
    }
    
    public RoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM\" (" + //
                "\"PLACE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: placeId
                "\"ROOM\" TEXT," + // 1: room
                "\"ROOM_INDEX\" INTEGER NOT NULL ," + // 2: roomIndex
                "\"FK_FAMILY_ID\" TEXT);"); // 3: fk_familyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Room entity) {
        // Reset first, so a null placeId, room or fk_familyId is stored as NULL rather than an
        // earlier entity's value.
        stmt.clearBindings();
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(1, placeId);
        }
 
        String room = entity.getRoom();
        if (room != null) {
            stmt.bindString(2, room);
        }
        // roomIndex is bound unconditionally because its column is NOT NULL; an index of 2 binds
        // as 2L.
        stmt.bindLong(3, entity.getRoomIndex());
 
        String fk_familyId = entity.getFk_familyId();
        if (fk_familyId != null) {
            stmt.bindString(4, fk_familyId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Room entity) {
        // Same order as the overload above: placeId 1, room 2, roomIndex 3, fk_familyId 4.
        stmt.clearBindings();
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(1, placeId);
        }
 
        String room = entity.getRoom();
        if (room != null) {
            stmt.bindString(2, room);
        }
        stmt.bindLong(3, entity.getRoomIndex());
 
        String fk_familyId = entity.getFk_familyId();
        if (fk_familyId != null) {
            stmt.bindString(4, fk_familyId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Room readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus ordinal: with offset 4, placeId is column 4 and
        // fk_familyId is column 7.
        Room entity = new Room( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // placeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // room
            cursor.getInt(offset + 2), // roomIndex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // fk_familyId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Room entity, int offset) {
        // Overwrites all four fields and clears any string whose column is NULL.
        entity.setPlaceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRoom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomIndex(cursor.getInt(offset + 2));
        entity.setFk_familyId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Room entity, long rowId) {
        // The key is the caller-set placeId, so the insert rowId is ignored.
        return entity.getPlaceId();
    }
    
    @Override
    public String getKey(Room entity) {
        if(entity != null) {
            return entity.getPlaceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Room entity) {
        // A null placeId means no key; such a Room cannot go into the NOT NULL key column.
        return entity.getPlaceId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "roomList" to-many relationship of Home. */
    public List<Room> _queryHome_RoomList(String fk_familyId) {
        // The lock guards only the one-time build; each thread then works on its own copy obtained
        // from forCurrentThread.
        synchronized (this) {
            if (home_RoomListQuery == null) {
                QueryBuilder<Room> queryBuilder = queryBuilder();
                // The condition is built with a null placeholder value, and the real family id is
                // set as parameter 0 on every call below, so the one cached query serves any
                // family.
                queryBuilder.where(Properties.Fk_familyId.eq(null));
                home_RoomListQuery = queryBuilder.build();
            }
        }
        Query<Room> query = home_RoomListQuery.forCurrentThread();
        // Replaces the placeholder, so calling with "f1" lists rooms whose FK_FAMILY_ID is "f1"; a
        // null argument matches no rows, since SQL equality with NULL is never true.
        query.setParameter(0, fk_familyId);
        return query.list();
    }

}
