/*
 * Holds the result of a login (user id, access token, expiry, phone, password and current family
 * id) as a persisted entity. It also lazily loads the related User and current Home by key, and
 * the list of homes by user id. These loads go through a DaoSession that must first be attached
 * with __setDaoSession; until then the relation getters and delete, refresh and update throw
 * DaoException. Loaded values are cached alongside the key they were loaded for, and the setters
 * keep entity, foreign key and cached key consistent.
 */
package com.fenlenix.smarthomeapp.model;

import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DaoSession;
import com.fenlenix.smarthomeapp.dao.HomeDao;
import com.fenlenix.smarthomeapp.dao.LoginInfoDao;
import com.fenlenix.smarthomeapp.dao.UserDao;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

@SuppressWarnings("unused")
public class LoginInfo extends BaseResponse {
    private String userId;
    private String accessToken;
    /**
     * Nullable expiry value; no code in this class checks it.
     */
    private Long expireAt;
    private String phone;
    private String password;

    private User user;

    /**
     * Cached result of the home-list query; null means it has not been loaded yet or was reset.
     */
    private List<Home> homeList;


    private Home currentHome;

    /**
     * Key used at the last user load; getUser reloads whenever this is not the same object as
     * userId.
     */
    private transient String user__resolvedKey;

    private transient String currentHome__resolvedKey;

    /**
     * Foreign key of the current home; getCurrentHome loads by this raw value, not by the
     * empty-string form that getFamilyId returns.
     */
    private String familyId;


    public LoginInfo() {
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Home getCurrentHome() {
        // Reloads when the key recorded at the last load is null or is not the same object as
        // familyId; otherwise it returns the cached home. While familyId is null the recorded key
        // stays null, so every call goes to the DAO again.
        String __key = this.familyId;
        if (currentHome__resolvedKey == null || currentHome__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            HomeDao targetDao = daoSession.getHomeDao();
            // The load runs outside the lock; only storing the entity and its key is synchronized,
            // so the two are always updated as a pair.
            Home currentHomeNew = targetDao.load(__key);
            synchronized (this) {
                currentHome = currentHomeNew;
                currentHome__resolvedKey = __key;
            }
        }
        return currentHome;
    }


    public LoginInfo(String userId, String familyId,
                     String accessToken, Long expireAt,
                     String phone,
                     String password) {
        this.userId = userId;
        this.familyId = familyId;
        this.accessToken = accessToken;
        this.expireAt = expireAt;
        this.phone = phone;
        this.password = password;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(Long expireAt) {
        this.expireAt = expireAt;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public User getUser() {
        String __key = this.userId;
        // Same caching rule as getCurrentHome, keyed on userId instead of familyId.
        if (user__resolvedKey == null || user__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User userNew = targetDao.load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setUser(User user) {
        synchronized (this) {
            this.user = user;
            // Copies the user's own id into userId and records it as the resolved key, so the next
            // getUser sees the same reference and returns this user without a load. Passing null
            // clears both, so the next getUser queries again.
            userId = user == null ? null : user.getUserId();
            user__resolvedKey = userId;
        }
    }

    public String getFamilyId() {
        // Returns "" whenever StringUtils.isEmpty reports the family id empty; otherwise it
        // returns the stored id.
        return StringUtils.isEmpty(this.familyId) ? "" : this.familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setCurrentHome(Home currentHome) {
        synchronized (this) {
            this.currentHome = currentHome;
            // Mirrors setUser: stores the home, takes its familyId as the foreign key and marks it
            // resolved, so getCurrentHome returns this home without a load.
            familyId = currentHome == null ? null : currentHome.getFamilyId();
            currentHome__resolvedKey = familyId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Home> getHomeList() {
        if (homeList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            HomeDao targetDao = daoSession.getHomeDao();
            // Queries homes by userId once; a later change to userId does not reload the list
            // until resetHomeList sets the cache back to null.
            List<Home> homeListNew = targetDao._queryLoginInfo_HomeList(userId);
            synchronized (this) {
                // Checked again under the lock so that if two threads loaded at the same time, the
                // first stored list is kept and both callers return it.
                if (homeList == null) {
                    homeList = homeListNew;
                }
            }
        }
        return homeList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetHomeList() {
        homeList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient LoginInfoDao myDao;

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Sets both the session used for relations and this entity's own DAO. Passing null
        // detaches the entity, after which the relation getters and delete, refresh and update
        // throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLoginInfoDao() : null;
    }

}
