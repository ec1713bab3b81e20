/*
 * Builds one data-access session over a database, holding a DAO for each of the eight entity
 * types. The constructor clones each config from the map, sets up its identity scope with the
 * given type, creates the DAO over it and registers it under its entity class. The getters hand
 * out those same DAO instances. clearAllIdentityScopes empties the entity caches that all these
 * DAOs read through.
 */
package com.fenlenix.smarthomeapp.dao;

import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.model.HomeJoinUser;
import com.fenlenix.smarthomeapp.model.LoginInfo;
import com.fenlenix.smarthomeapp.model.Message;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.model.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs passed in; each carries this session's identity scope,
     * which clearAllIdentityScopes empties.
     */
    private final DaoConfig deviceConfig;
    private final DaoConfig homeConfig;
    private final DaoConfig homeJoinUserConfig;
    private final DaoConfig loginInfoConfig;
    private final DaoConfig messageConfig;
    private final DaoConfig roomConfig;
    private final DaoConfig sceneConfig;
    private final DaoConfig userConfig;

    /**
     * One DAO per entity, each built over its own config and this session, so entities it loads
     * can be attached back to this session.
     */
    private final DeviceDao deviceDao;
    private final HomeDao homeDao;
    private final HomeJoinUserDao homeJoinUserDao;
    private final LoginInfoDao loginInfoDao;
    private final MessageDao messageDao;
    private final RoomDao roomDao;
    private final SceneDao sceneDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for every DAO class used here, or get returns null and clone
        // throws a NullPointerException. Cloning lets this session set up its own identity scope
        // without touching the shared entry in the map.
        deviceConfig = daoConfigMap.get(DeviceDao.class).clone();
        deviceConfig.initIdentityScope(type);

        homeConfig = daoConfigMap.get(HomeDao.class).clone();
        homeConfig.initIdentityScope(type);

        homeJoinUserConfig = daoConfigMap.get(HomeJoinUserDao.class).clone();
        homeJoinUserConfig.initIdentityScope(type);

        loginInfoConfig = daoConfigMap.get(LoginInfoDao.class).clone();
        loginInfoConfig.initIdentityScope(type);

        messageConfig = daoConfigMap.get(MessageDao.class).clone();
        messageConfig.initIdentityScope(type);

        roomConfig = daoConfigMap.get(RoomDao.class).clone();
        roomConfig.initIdentityScope(type);

        sceneConfig = daoConfigMap.get(SceneDao.class).clone();
        sceneConfig.initIdentityScope(type);

        userConfig = daoConfigMap.get(UserDao.class).clone();
        userConfig.initIdentityScope(type);

        // Every config has its identity scope initialised before its DAO is built, because each
        // DAO takes its config at construction.
        deviceDao = new DeviceDao(deviceConfig, this);
        homeDao = new HomeDao(homeConfig, this);
        homeJoinUserDao = new HomeJoinUserDao(homeJoinUserConfig, this);
        loginInfoDao = new LoginInfoDao(loginInfoConfig, this);
        messageDao = new MessageDao(messageConfig, this);
        roomDao = new RoomDao(roomConfig, this);
        sceneDao = new SceneDao(sceneConfig, this);
        userDao = new UserDao(userConfig, this);

        // Maps each entity class to its DAO, so the base session's generic entity operations can
        // find the right DAO for a given object.
        registerDao(Device.class, deviceDao);
        registerDao(Home.class, homeDao);
        registerDao(HomeJoinUser.class, homeJoinUserDao);
        registerDao(LoginInfo.class, loginInfoDao);
        registerDao(Message.class, messageDao);
        registerDao(Room.class, roomDao);
        registerDao(Scene.class, sceneDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Empties the cached entities of every config, so later loads read rows from the database
     * instead of returning earlier instances.
     */
    public void clearAllIdentityScopes(){
        deviceConfig.clearIdentityScope();
        homeConfig.clearIdentityScope();
        homeJoinUserConfig.clearIdentityScope();
        loginInfoConfig.clearIdentityScope();
        messageConfig.clearIdentityScope();
        roomConfig.clearIdentityScope();
        sceneConfig.clearIdentityScope();
        userConfig.clearIdentityScope();
    }

    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public HomeDao getHomeDao() {
        return homeDao;
    }

    public HomeJoinUserDao getHomeJoinUserDao() {
        return homeJoinUserDao;
    }

    public LoginInfoDao getLoginInfoDao() {
        return loginInfoDao;
    }

    public RoomDao getRoomDao() {
        return roomDao;
    }

    public SceneDao getSceneDao() {
        return sceneDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
