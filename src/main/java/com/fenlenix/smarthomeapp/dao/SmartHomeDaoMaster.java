/*
 * Ties the eight DAO classes to one database at schema version 1. The static helpers create or
 * drop every table. The constructor registers each DAO class so its configuration lands in
 * daoConfigMap, which newSession hands to a DaoSession. DropAllOpenHelper uses the static helpers
 * as its create and upgrade steps.
 */
package com.fenlenix.smarthomeapp.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class SmartHomeDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it makes DropAllOpenHelper wipe and
     * rebuild every table on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates only its own table. The same eight DAOs are listed in dropAllTables and
        // in the constructor, so a new DAO must be added in all three places.
        DeviceDao.createTable(db, ifNotExists);
        HomeDao.createTable(db, ifNotExists);
        HomeJoinUserDao.createTable(db, ifNotExists);
        LoginInfoDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        RoomDao.createTable(db, ifNotExists);
        SceneDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DeviceDao.dropTable(db, ifExists);
        HomeDao.dropTable(db, ifExists);
        HomeJoinUserDao.dropTable(db, ifExists);
        LoginInfoDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        RoomDao.dropTable(db, ifExists);
        SceneDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    public SmartHomeDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DeviceDao.class);
        registerDaoClass(HomeDao.class);
        registerDaoClass(HomeJoinUserDao.class);
        registerDaoClass(LoginInfoDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(RoomDao.class);
        registerDaoClass(SceneDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope means that, within one session, loading the same key again
        // returns the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables on create; drops and recreates them on upgrade, so local data is lost. */
    public static class DropAllOpenHelper extends DatabaseOpenHelper {
        public DropAllOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false here means a table that already exists on a fresh database causes an error
            // instead of being kept silently.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // oldVersion and newVersion are not consulted; every upgrade drops each table with IF
            // EXISTS and then recreates it through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
