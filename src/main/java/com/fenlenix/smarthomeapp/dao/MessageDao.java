/*
 * Maps Message objects to the MESSAGE table, keyed by the msgId string, with eight columns
 * including an int type and an FK_FAMILY_ID text column. bindValues writes the fields in property
 * order. It skips null strings so they become SQL NULL, but it always binds the type. The two
 * readEntity overloads build or overwrite a Message from a cursor offset. Unlike HomeDao and
 * LoginInfoDao, this DAO keeps no session and attaches none to loaded entities.
 */
package com.fenlenix.smarthomeapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.fenlenix.smarthomeapp.model.Message;

/** 
 * DAO for table "MESSAGE".
*/
public class MessageDao extends AbstractDao<Message, String> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public final static Property DevId = new Property(1, String.class, "devId", false, "DEV_ID");
        /**
         * Declared as int.class, so the field cannot be null, and its column is NOT NULL to match.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Bundle = new Property(5, String.class, "bundle", false, "BUNDLE");
        public final static Property Cdate = new Property(6, String.class, "cdate", false, "CDATE");
        /**
         * Holds a family id as plain TEXT; no foreign key is declared, so the database does not
         * check the link to HOME.
         */
        public final static Property Fk_familyId = new Property(7, String.class, "fk_familyId", false, "FK_FAMILY_ID");
    }

    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TYPE is the only NOT NULL column besides the key, matching the primitive field that has
        // no null value.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"MSG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msgId
                "\"DEV_ID\" TEXT," + // 1: devId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"TITLE\" TEXT," + // 3: title
                "\"CONTENT\" TEXT," + // 4: content
                "\"BUNDLE\" TEXT," + // 5: bundle
                "\"CDATE\" TEXT," + // 6: cdate
                "\"FK_FAMILY_ID\" TEXT);"); // 7: fk_familyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Resets all parameters, so string fields that are null here come out as NULL rather than
        // values from an earlier bind.
        stmt.clearBindings();
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(1, msgId);
        }
 
        String devId = entity.getDevId();
        if (devId != null) {
            stmt.bindString(2, devId);
        }
        // Bound without a null check because the type is an int; it widens to long for bindLong,
        // so type 3 binds as 3L.
        stmt.bindLong(3, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String bundle = entity.getBundle();
        if (bundle != null) {
            stmt.bindString(6, bundle);
        }
 
        String cdate = entity.getCdate();
        if (cdate != null) {
            stmt.bindString(7, cdate);
        }
 
        // FK_FAMILY_ID is the eighth column: ordinal 7 plus one gives bind index 8.
        String fk_familyId = entity.getFk_familyId();
        if (fk_familyId != null) {
            stmt.bindString(8, fk_familyId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        // Twin of the DatabaseStatement overload; each column's index must match in both.
        stmt.clearBindings();
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(1, msgId);
        }
 
        String devId = entity.getDevId();
        if (devId != null) {
            stmt.bindString(2, devId);
        }
        stmt.bindLong(3, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String bundle = entity.getBundle();
        if (bundle != null) {
            stmt.bindString(6, bundle);
        }
 
        String cdate = entity.getCdate();
        if (cdate != null) {
            stmt.bindString(7, cdate);
        }
 
        String fk_familyId = entity.getFk_familyId();
        if (fk_familyId != null) {
            stmt.bindString(8, fk_familyId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the msgId key at offset; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Reads at offset plus ordinal: with offset 2, msgId comes from column 2 and fk_familyId
        // from column 9. The type is read with getInt and no null check because its column is NOT
        // NULL.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // devId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bundle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cdate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // fk_familyId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Overwrites all eight fields of the given instance and sets to null any string whose
        // column is NULL.
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDevId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBundle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCdate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFk_familyId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Message entity, long rowId) {
        // msgId is supplied by the caller, so the SQLite rowId plays no part and the existing key
        // is returned.
        return entity.getMsgId();
    }
    
    @Override
    public String getKey(Message entity) {
        if(entity != null) {
            return entity.getMsgId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // A message with a null msgId has no key; the NOT NULL primary key rejects it on insert.
        return entity.getMsgId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh stored Message rows in place.
        return true;
    }
    
}
