/*
 * Builds the data for the room-device page from the local database and hands it to the view. For
 * each room with devices, it collects device groups per known device type, then a group of devices
 * without a type, and puts each group after a header Device whose devId is "-1". Devices with no
 * room are gathered the same way under a synthetic room with id "-1", which is appended last.
 * sendDeviceControl wraps one attribute change as JSON and posts it through AppState as a Message.
 */
package com.fenlenix.smarthomeapp.page.device.roomdevice;

import android.os.Message;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.DeviceAttrBean;
import com.fenlenix.smarthomeapp.bean.DeviceTypeBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomDevicePresenter extends BasePresenter<RoomDeviceView> {
    public RoomDevicePresenter(RoomDeviceView view) {
        super(view);
    }

    /**
     * 加载房间数据
     * @param isAlign 是否需要从上面位置开始显示列表项目
     * 只显示有设备的房间
     * 未分配房间的设备归入全屋
     * 如果都没有设备则任何数据都不显示
     */
    public void loadRooms(boolean isAlign) {
        // Without a family there is nothing to query, so the view gets empty lists, with the
        // scroll flag passed through.
        String familyId = AppState.getInstance().getLoginInfo().getFamilyId();
        if (StringUtils.isEmpty(familyId)) {
            view.showRooms(new ArrayList<>(), new HashMap<>(),isAlign);
            return;
        }
        List<Room> roomList = AppState.getInstance().getLoginInfo().getCurrentHome().getRoomList();
        List<DeviceTypeBean> deviceTypeList = DeviceHelper.getDeviceTypeList();
        List<Room> rooms = new ArrayList<>();
        HashMap hashMap = new HashMap<String, List<Device>>();
        // A null or empty room list skips straight to the unassigned devices.
        if (roomList != null && roomList.size() > 0) {
            for (Room room : roomList) {
                List<Device> deviceList = new ArrayList<>();
                for (DeviceTypeBean deviceTypeBean : deviceTypeList) {
                    // Every query keeps only devices of this family with Cc null and Favourite
                    // above -1. TypeId is matched by prefix, so the type id followed by any suffix
                    // counts as that type.
                    List<Device> list = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                            .where(
                                    DeviceDao.Properties.Fk_familyId.eq(familyId),
                                    DeviceDao.Properties.Cc.isNull(),
                                    DeviceDao.Properties.Favourite.gt(-1),
                                    DeviceDao.Properties.PlaceId.eq(room.getPlaceId()),//房间Id
                                    DeviceDao.Properties.TypeId.like(deviceTypeBean.getTypeId() + "%")//类别Id
                            )
                            .list();
                    if (list != null && list.size() > 0) {
                        //分组标题项加到每组数据的头部
                        Device deviceEnd = new Device();
                        deviceEnd.setDevId("-1");
                        deviceEnd.setName(deviceTypeBean.getTypeName());
                        list.add(0, deviceEnd);
                        deviceList.addAll(list);
                    }
                }
                //查找房间中没有类别的设备
                List<Device> tempList = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                        .where(
                                DeviceDao.Properties.Fk_familyId.eq(familyId),
                                DeviceDao.Properties.Cc.isNull(),
                                DeviceDao.Properties.Favourite.gt(-1),
                                DeviceDao.Properties.PlaceId.eq(room.getPlaceId()),//房间Id
                                DeviceDao.Properties.TypeId.isNull()//设备类别为null
                        )
                        .list();
                // Devices with a null TypeId match no prefix query above, so they get their own
                // group at the end.
                if (tempList != null && tempList.size() > 0) {
                    Device deviceEnd = new Device();
                    deviceEnd.setDevId("-1");
                    //无类别设备分组标题
                    deviceEnd.setName(AppState.getInstance().getActivity().getString(R.string.type_other_type));
                    tempList.add(0, deviceEnd);
                    deviceList.addAll(tempList);
                }
                //房间中没有设备则不显示
                if (deviceList.size() > 0) {
                    // Only rooms with at least one group are listed and mapped, so the room list
                    // and the map keys stay in step.
                    rooms.add(room);
                    hashMap.put(room.getPlaceId(), deviceList);
                }

            }
        }
        //只显示有设备的全屋
        List<Device> devices = new ArrayList<>();
        // The same grouping runs for devices with a null PlaceId.
        for (DeviceTypeBean deviceTypeBean : deviceTypeList) {
            List<Device> list = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                    .where(
                            DeviceDao.Properties.Fk_familyId.eq(familyId),
                            DeviceDao.Properties.Cc.isNull(),
                            DeviceDao.Properties.Favourite.gt(-1),
                            DeviceDao.Properties.PlaceId.isNull(),//未分配房间
                            DeviceDao.Properties.TypeId.like(deviceTypeBean.getTypeId() + "%")//类别Id
                    )
                    .list();
            if (list != null && list.size() > 0) {
                //分组标题项加到每组数据的头部
                Device deviceEnd = new Device();
                deviceEnd.setDevId("-1");
                deviceEnd.setName(deviceTypeBean.getTypeName());
                list.add(0, deviceEnd);
                devices.addAll(list);
            }
        }
        //查找没有类别的设备
        List<Device> tempList = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(
                        DeviceDao.Properties.Fk_familyId.eq(familyId),
                        DeviceDao.Properties.Cc.isNull(),
                        DeviceDao.Properties.Favourite.gt(-1),
                        DeviceDao.Properties.PlaceId.isNull(),//未分配房间
                        DeviceDao.Properties.TypeId.isNull()//设备类别为null
                )
                .list();
        if (tempList != null && tempList.size() > 0) {
            Device deviceEnd = new Device();
            deviceEnd.setDevId("-1");
            //无类别设备分组标题
            deviceEnd.setName(AppState.getInstance().getActivity().getString(R.string.type_other_type));
            tempList.add(0, deviceEnd);
            devices.addAll(tempList);
        }
        if (devices.size() > 0) {
            // The synthetic room uses "-1" both as its placeId and as the map key, so the
            // fragment's lookup by getPlaceId finds this group.
            rooms.add(new Room("-1", AppState.getInstance().getActivity().getString(R.string.type_undefined_room), 0, familyId));
            hashMap.put("-1", devices);
        }
        // This may run on a background thread; showRooms moves the work to the UI thread itself.
        view.showRooms(rooms, hashMap,isAlign);
    }

    /**
     * 发送设备控制命令
     */
    public void sendDeviceControl(DeviceAttrBean bean, String cmdCode, String attrVal) {
        try {
            // Resulting shape:
            // {"method":"DevCtrl","clientId":…,"serial":0,"param":{"id":devId,"attr":{cmdCode:attrVal}}},
            // with exactly one attribute per call.
            JSONObject jobj = new JSONObject();
            jobj.put("method", "DevCtrl");
            jobj.put("clientId", DeviceIdentity.getDeviceIdentity(AppState.getInstance().getActivity()));
            jobj.put("serial", 0);
            JSONObject params = new JSONObject();
            params.put("id", bean.getDevice().getDevId());
            JSONObject attr = new JSONObject();
            attr.put(cmdCode, attrVal);
            params.put("attr", attr);
            jobj.put("param", params);
            Message message = Message.obtain();
            message.what = 14;
            // Besides the JSON text, the device id and type id travel as separate entries for the
            // receiver.
            HashMap hashMap = new HashMap();
            hashMap.put("deviceId", bean.getDevice().getDevId());
            hashMap.put("deviceType", bean.getDevice().getTypeId());
            hashMap.put("message", jobj.toString());
            message.obj = hashMap;
            AppState.getInstance().sendMessage(message);
        } catch (JSONException e) {
            // A JSON failure is only printed, and no message is sent.
            e.printStackTrace();
        }
    }
}
