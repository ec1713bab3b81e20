/*
 * Maps Scene objects to rows of the SCENE table through greenDAO, keyed by the string id.
 * createTable and dropTable manage the table itself. bindValues writes a Scene's ten fields into
 * statement parameters in column order, and readEntity builds or refills a Scene from a cursor row
 * in that same order. So the Properties ordinals, the CREATE TABLE columns, the bind indices
 * (ordinal plus one) and the cursor offsets must always change together. Date, trigger and action
 * pass through the three converter fields as text on both write and read, and _queryHome_SceneList
 * returns the scenes whose FK_FAMILY_ID equals a given family id.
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

import com.fenlenix.smarthomeapp.bean.ActionDeviceBean;
import com.fenlenix.smarthomeapp.bean.ConditionDeviceBean;
import com.fenlenix.smarthomeapp.bean.SceneDateBean;
import com.fenlenix.smarthomeapp.model.Scene.ActionConverter;
import com.fenlenix.smarthomeapp.model.Scene.ConditionConverter;
import com.fenlenix.smarthomeapp.model.Scene.DateConverter;

import com.fenlenix.smarthomeapp.model.Scene;

/** 
 * DAO for table "SCENE".
*/
public class SceneDao extends AbstractDao<Scene, String> {

    public static final String TABLENAME = "SCENE";

    /**
     * Properties of entity Scene.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the zero-based column position that readEntity adds to its offset.
         * The fourth marks Id as the primary key, and the last is the column name used in CREATE
         * TABLE.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        /**
         * Favourite and Enable are primitive ints to match the INTEGER NOT NULL columns, so a row
         * always carries a value for them.
         */
        public final static Property Favourite = new Property(4, int.class, "favourite", false, "FAVOURITE");
        public final static Property Enable = new Property(5, int.class, "enable", false, "ENABLE");
        /**
         * Date, Trigger and Action are declared String because the columns hold the converters'
         * text form, not the SceneDateBean or lists that Scene exposes.
         */
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        public final static Property Fk_familyId = new Property(7, String.class, "fk_familyId", false, "FK_FAMILY_ID");
        public final static Property Trigger = new Property(8, String.class, "trigger", false, "TRIGGER");
        public final static Property Action = new Property(9, String.class, "action", false, "ACTION");
    }

    /**
     * One converter per encoded column, shared by both bindValues overloads and both readEntity
     * methods; changing a converter's text format changes how rows already stored are read back.
     */
    private final DateConverter dateConverter = new DateConverter();
    private final ConditionConverter triggerConverter = new ConditionConverter();
    private final ActionConverter actionConverter = new ActionConverter();
    /**
     * Built on the first family lookup and reused afterwards; creation is guarded by
     * synchronized(this) in _queryHome_SceneList.
     */
    private Query<Scene> home_SceneListQuery;

    public SceneDao(DaoConfig config) {
        super(config);
    }
    
    public SceneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing SCENE table is left untouched, so its columns are not
        // brought in line with this definition.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCENE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ICON\" TEXT," + // 2: icon
                "\"TYPE\" TEXT," + // 3: type
                "\"FAVOURITE\" INTEGER NOT NULL ," + // 4: favourite
                "\"ENABLE\" INTEGER NOT NULL ," + // 5: enable
                "\"DATE\" TEXT," + // 6: date
                "\"FK_FAMILY_ID\" TEXT," + // 7: fk_familyId
                "\"TRIGGER\" TEXT," + // 8: trigger
                "\"ACTION\" TEXT);"); // 9: action
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Scene entity) {
        // Clearing first means every field skipped below because it is null goes in as SQL NULL,
        // instead of a value left over from an earlier use of the statement.
        stmt.clearBindings();
 
        // Bind index is the Properties ordinal plus one because statement parameters start at 1. A
        // null id stays NULL, which the NOT NULL primary key then refuses.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        // Always bound, so the NOT NULL columns FAVOURITE and ENABLE never receive NULL from a
        // Scene.
        stmt.bindLong(5, entity.getFavourite());
        stmt.bindLong(6, entity.getEnable());
 
        SceneDateBean date = entity.getDate();
        if (date != null) {
            // Encoded only when present; a null date stays NULL and reads back as null without
            // passing through the converter.
            stmt.bindString(7, dateConverter.convertToDatabaseValue(date));
        }
 
        String fk_familyId = entity.getFk_familyId();
        if (fk_familyId != null) {
            stmt.bindString(8, fk_familyId);
        }
 
        List<ConditionDeviceBean> trigger = entity.getTrigger();
        if (trigger != null) {
            stmt.bindString(9, triggerConverter.convertToDatabaseValue(trigger));
        }
 
        List<ActionDeviceBean> action = entity.getAction();
        if (action != null) {
            stmt.bindString(10, actionConverter.convertToDatabaseValue(action));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Scene entity) {
        // Same binding as the DatabaseStatement overload above, for a plain Android
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        stmt.bindLong(5, entity.getFavourite());
        stmt.bindLong(6, entity.getEnable());
 
        SceneDateBean date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, dateConverter.convertToDatabaseValue(date));
        }
 
        String fk_familyId = entity.getFk_familyId();
        if (fk_familyId != null) {
            stmt.bindString(8, fk_familyId);
        }
 
        List<ConditionDeviceBean> trigger = entity.getTrigger();
        if (trigger != null) {
            stmt.bindString(9, triggerConverter.convertToDatabaseValue(trigger));
        }
 
        List<ActionDeviceBean> action = entity.getAction();
        if (action != null) {
            stmt.bindString(10, actionConverter.convertToDatabaseValue(action));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is read from
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Scene readEntity(Cursor cursor, int offset) {
        // Arguments follow the Scene constructor's order, which matches the column order. Each
        // nullable column is checked with isNull first, so a NULL becomes null rather than a
        // converter call on a missing value.
        Scene entity = new Scene( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.getInt(offset + 4), // favourite
            cursor.getInt(offset + 5), // enable
            cursor.isNull(offset + 6) ? null : dateConverter.convertToEntityProperty(cursor.getString(offset + 6)), // date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fk_familyId
            cursor.isNull(offset + 8) ? null : triggerConverter.convertToEntityProperty(cursor.getString(offset + 8)), // trigger
            cursor.isNull(offset + 9) ? null : actionConverter.convertToEntityProperty(cursor.getString(offset + 9)) // action
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Scene entity, int offset) {
        // Refills an existing instance using the same column mapping as the constructor form;
        // every field is overwritten, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFavourite(cursor.getInt(offset + 4));
        entity.setEnable(cursor.getInt(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : dateConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setFk_familyId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTrigger(cursor.isNull(offset + 8) ? null : triggerConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setAction(cursor.isNull(offset + 9) ? null : actionConverter.convertToEntityProperty(cursor.getString(offset + 9)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Scene entity, long rowId) {
        // Keys are strings supplied by the caller, so the SQLite rowId is ignored and the id
        // already on the entity is returned unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(Scene entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Scene entity) {
        // Unlike getKey, this reads entity directly, so callers must pass a non-null Scene.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "sceneList" to-many relationship of Home. */
    public List<Scene> _queryHome_SceneList(String fk_familyId) {
        // Only building the shared query is synchronized, so concurrent first callers build it
        // just once.
        synchronized (this) {
            if (home_SceneListQuery == null) {
                QueryBuilder<Scene> queryBuilder = queryBuilder();
                // eq(null) creates a placeholder parameter so the built query can be reused; the
                // real family id is filled in on each call below.
                queryBuilder.where(Properties.Fk_familyId.eq(null));
                home_SceneListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance bound to the calling thread, so setting parameter 0
        // here does not disturb the same query running on another thread.
        Query<Scene> query = home_SceneListQuery.forCurrentThread();
        query.setParameter(0, fk_familyId);
        return query.list();
    }

}
