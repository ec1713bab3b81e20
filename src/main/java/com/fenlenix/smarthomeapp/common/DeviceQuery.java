/*
 * Runs greenDAO queries over the Device table, always limited to the logged-in family. The family
 * comes from AppState.getLoginInfo().getFamilyId(), so each method needs the app set and a login
 * record present. Otherwise getFamilyId is called on null and throws. Some methods return lists;
 * findFirstHub and findFirstPanel return the first match or null, and hasHub returns whether a hub
 * query finds anything.
 */
package com.fenlenix.smarthomeapp.common;

import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DeviceQuery {
    public static List<Device> getSupportedDevices() {
        // Builds one condition that ANDs the family match, a null Cc and an OR over the sixteen
        // listed typeIds. A device of a listed type that has Cc set is left out.
        QueryBuilder<Device> qbDevice = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder();
        qbDevice.where(
                qbDevice.and(
                        DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.Cc.isNull(),
                        qbDevice.or(
                                DeviceDao.Properties.TypeId.eq("002001"),
                                DeviceDao.Properties.TypeId.eq("002003"),
                                DeviceDao.Properties.TypeId.eq("002004"),
                                DeviceDao.Properties.TypeId.eq("002008"),
                                DeviceDao.Properties.TypeId.eq("003001"),
                                DeviceDao.Properties.TypeId.eq("003002"),
                                DeviceDao.Properties.TypeId.eq("003003"),
                                DeviceDao.Properties.TypeId.eq("003004"),
                                DeviceDao.Properties.TypeId.eq("003005"),
                                DeviceDao.Properties.TypeId.eq("003006"),
                                DeviceDao.Properties.TypeId.eq("003007"),
                                DeviceDao.Properties.TypeId.eq("003501"),
                                DeviceDao.Properties.TypeId.eq("003502"),
                                DeviceDao.Properties.TypeId.eq("003503"),
                                DeviceDao.Properties.TypeId.eq("003504"),
                                DeviceDao.Properties.TypeId.eq("007001")
                        )));
        List<Device> devices = qbDevice.list();
        return devices;
    }

    /**
     * 查询第一个集线器
     */
    public static Device findFirstHub() {
        // LIKE "001%" matches every typeId that starts with 001, including the 001001 that
        // findFirstPanel looks for. No order is set, so "first" means the first row the database
        // happens to return.
        List<Device> devices = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.TypeId.like("001%"))
                .list();
        if (devices != null && devices.size() > 0)
            return devices.get(0);
        return null;
    }

    public static List<Device> getSwitchDevices() {
        // The conditions passed to where are ANDed together: same family, no Cc value, and a
        // typeId of exactly 002001.
        List<Device> devices = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(
                        DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.Cc.isNull(),
                        DeviceDao.Properties.TypeId.eq("002001")
                )
                .list();
        return devices;
    }


    public static List<Device> getType017Devices() {
        // Prefix match, so typeIds such as 017001 and 017999 are both returned. Unlike the switch
        // query, there is no Cc filter here.
        List<Device> devices = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(
                        DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.TypeId.like("017%")
                )
                .list();
        return devices;
    }

    public static List<Device> getType018Devices() {
        // Same prefix rule as the 017 query, applied to typeIds starting with 018.
        List<Device> devices = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(
                        DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.TypeId.like("018%")
                )
                .list();
        return devices;
    }


    /**
     * 查询第一个极控
     */
    public static Device findFirstPanel() {
        // Exact typeId match. Returns null when the family has no such device, and otherwise the
        // first row returned, since no order is set.
        List<Device> devices = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(
                        DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.TypeId.eq("001001")
                )
                .list();
        if (devices != null && devices.size() > 0)
            return devices.get(0);
        return null;
    }


    /**
     * 查询彩屏面板
     */
    public static List<Device> getType010002Devices() {
        // Exact match on 010002 with no Cc filter, so every such device in the family is returned.
        List<Device> devices = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(
                        DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.TypeId.eq("010002")
                )
                .list();
        return devices;
    }

    public static List<Device> getType006Devices() {
        // An OR of two exact typeIds nested inside an AND with the family. There is no Cc
        // condition.
        QueryBuilder<Device> qbDevice = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder();
        qbDevice.where(
                qbDevice.and(
                        DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        qbDevice.or(
                                DeviceDao.Properties.TypeId.eq("006001"),
                                DeviceDao.Properties.TypeId.eq("006002")
                        )));
        List<Device> devices = qbDevice.list();
        return devices;
    }

    /**
     * Runs the same query as findFirstHub and reports true as soon as at least one row comes back.
     */
    public static boolean hasHub() {
        boolean has=false;
        List<Device> devices = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.TypeId.like("001%"))
                .list();
        if (devices != null && devices.size() > 0)
            has= true;
        return has;
    }

}
