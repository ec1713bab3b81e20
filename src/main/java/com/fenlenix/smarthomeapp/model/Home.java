package com.fenlenix.smarthomeapp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.smarthomeapp.bean.HomeMemberBean;
import com.fenlenix.smarthomeapp.bean.HomeOwnerBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DaoSession;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.dao.HomeDao;
import com.fenlenix.smarthomeapp.dao.RoomDao;
import com.fenlenix.smarthomeapp.dao.SceneDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Home entity. owner and members are stored as JSON strings through the converters below. The
 * device, room and scene lists load lazily through the attached session.
 */
public class Home {
    /**
     * familyId : string 家庭ID
     * name : string 家庭名称
     * location: string 家庭所在地区
     * owner : {"userId":"string","name":"string","nickName":"string"} 所有者信息
     * members : [{"userId":"string","name":"","nickName":"string","state":"integer"}] 家庭成员
     * <p>
     * userId : string 用户ID
     * name : string 用户名
     * nickName: string 用户别名
     * state: integer (不在结构体内) 邀请状态，1-未接受该用户的邀请，2接受状态
     */
    private String familyId;
    private String name;
    private String location;
    private HomeOwnerBean owner;
    private List<HomeMemberBean> members;

    private List<Device> deviceList;
    private List<Room> roomList;
    private List<Scene> sceneList;


    public String getName() {
        // Never returns null. A null or empty name comes back as "".
        return StringUtils.isEmpty(name) ? "" : name;
    }

    // 1 = owner, 2 = accepted member, 3 = invited but not accepted, 0 = none
    public int getUserType() {
        String userId = AppState.getInstance().getLoginInfo().getUserId();
        // The owner check runs first, so an owner who also appears in members still reads as 1.
        if (owner != null && owner.getUserId().equals(userId)) {
            return 1;

        }
        if (members != null && members.size() > 0)
            for (HomeMemberBean bean : members) {
                if (bean.getUserId().equals(userId)) {
                    // The first member whose id matches decides the result. A matching member with
                    // any state other than 1 or 2 is skipped, and the loop carries on.
                    if (bean.getState() == 2) {
                        return 2;
                    } else if (bean.getState() == 1) {
                        return 3;
                    }
                }
            }
        return 0;
    }

    public Home() {
    }


    public Home(String familyId, String name, String location, HomeOwnerBean owner, List<HomeMemberBean> members) {
        this.familyId = familyId;
        this.name = name;
        this.location = location;
        this.owner = owner;
        this.members = members;
    }

    public HomeOwnerBean getOwner() {
        return owner;
    }

    public void setOwner(HomeOwnerBean owner) {
        this.owner = owner;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<HomeMemberBean> getMembers() {
        return members;
    }

    public void setMembers(List<HomeMemberBean> members) {
        this.members = members;
    }



    /**
     * Stores the owner as a JSON column. Null maps to null both ways, so a missing owner
     * round-trips as null rather than as an empty object.
     */
    public static class OwnerConverter implements PropertyConverter<HomeOwnerBean, String> {
        @Override
        public HomeOwnerBean convertToEntityProperty(String databaseValue) {
            if (databaseValue == null)
                return null;
            else {
                Gson gson = new Gson();
                return gson.fromJson(databaseValue, new TypeToken<HomeOwnerBean>() {
                }.getType());
            }
        }

        @Override
        public String convertToDatabaseValue(HomeOwnerBean entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                Gson gson = new Gson();
                return gson.toJson(entityProperty);
            }
        }
    }

    /**
     * Stores the member list as a JSON array. A null list is stored as null, while an empty list
     * is stored as "[]" and read back as an empty list.
     */
    public static class MemberConverter implements PropertyConverter<List<HomeMemberBean>, String> {
        @Override
        public List<HomeMemberBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null)
                return null;
            else {
                Gson gson = new Gson();
                return gson.fromJson(databaseValue, new TypeToken<List<HomeMemberBean>>() {
                }.getType());
            }
        }

        @Override
        public String convertToDatabaseValue(List<HomeMemberBean> entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                Gson gson = new Gson();
                return gson.toJson(entityProperty);
            }
        }
    }

    public String getFamilyId() {
        return this.familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Device> getDeviceList() {
        if (deviceList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DeviceDao targetDao = daoSession.getDeviceDao();
            // The query runs outside the lock. If two threads race, both may query, but only the
            // first result is kept, so callers see one stable list.
            List<Device> deviceListNew = targetDao._queryHome_DeviceList(familyId);
            synchronized (this) {
                if (deviceList == null) {
                    deviceList = deviceListNew;
                }
            }
        }
        return deviceList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetDeviceList() {
        // The next getDeviceList call queries again. Lists already returned to callers are not
        // changed.
        deviceList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Room> getRoomList() {
        if (roomList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RoomDao targetDao = daoSession.getRoomDao();
            List<Room> roomListNew = targetDao._queryHome_RoomList(familyId);
            synchronized (this) {
                if (roomList == null) {
                    roomList = roomListNew;
                }
            }
        }
        return roomList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetRoomList() {
        roomList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Scene> getSceneList() {
        if (sceneList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SceneDao targetDao = daoSession.getSceneDao();
            List<Scene> sceneListNew = targetDao._queryHome_SceneList(familyId);
            synchronized (this) {
                if (sceneList == null) {
                    sceneList = sceneListNew;
                }
            }
        }
        return sceneList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetSceneList() {
        sceneList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Only works after the session has attached this entity through __setDaoSession. A Home
        // built by hand or parsed from JSON throws here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient HomeDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHomeDao() : null;
    }
}
