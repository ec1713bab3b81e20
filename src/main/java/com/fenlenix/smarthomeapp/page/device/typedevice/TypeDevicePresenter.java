/*
 * Builds the type-to-devices grouping shown by the view from the local device database, and sends
 * attribute changes as control messages. For each known device type, loadDevices gathers that
 * type's devices room by room and then the unassigned ones, placing a header Device with devId
 * "-1" before each non-empty group. Types without devices are left out. Devices with no type id go
 * under an extra "-1" type placed last. Every query filters by the current family, a null Cc and
 * Favourite above -1. The result reaches the view through a single showDeviceTypes call.
 */
package com.fenlenix.smarthomeapp.page.device.typedevice;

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

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeDevicePresenter extends BasePresenter<TypeDeviceView> {
    public TypeDevicePresenter(TypeDeviceView view) {
        super(view);
    }

    public void loadDevices(boolean isRefresh) {
        String familyId = AppState.getInstance().getLoginInfo().getFamilyId();
        if (StringUtils.isEmpty(familyId)) {
            // Without a family id, empty data is shown, so the view clears both lists.
            view.showDeviceTypes(new ArrayList<>(), new HashMap<>(), isRefresh);
            return;
        }

        List<Room> roomList = AppState.getInstance().getLoginInfo().getCurrentHome().getRoomList();

        // 获取设备类型列表
        List<DeviceTypeBean> allDeviceTypes = DeviceHelper.getDeviceTypeList();

        List<DeviceTypeBean> deviceTypes = new ArrayList<>();
        HashMap devicesByType = new HashMap<>();

        for (DeviceTypeBean dt : allDeviceTypes) {
            List devices = new ArrayList<>();

            // 按房间加载该类型的设备
            if (roomList != null && roomList.size() > 0) {
                for (Room r : roomList) {
                    QueryBuilder<Device> queryBuilder = AppState.getInstance().getApp().getDaoSession().getDeviceDao()
                            .queryBuilder();

                    // The prefix match means type "12" matches device types "12" and "123". A
                    // device can therefore match more than one type when type ids share a prefix.
                    queryBuilder.where(DeviceDao.Properties.Fk_familyId.eq(familyId),
                            DeviceDao.Properties.Cc.isNull(), DeviceDao.Properties.Favourite.gt(-1),
                            DeviceDao.Properties.PlaceId.eq(r.getPlaceId()),
                            DeviceDao.Properties.TypeId.like(dt.getTypeId() + "%"));

                    List<Device> deviceList = queryBuilder.list();
                    if (deviceList != null && deviceList.size() > 0) {
                        // This header row is named after the room and inserted at index 0 of that
                        // room's results, so the right list reads header and then its devices.
                        Device device = new Device();
                        device.setDevId("-1");
                        device.setName(r.getRoom());
                        deviceList.add(0, device);
                        devices.addAll(deviceList);
                    }
                }
            }

            // 未分配房间的设备
            QueryBuilder queryBuilder = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder();

            queryBuilder.where(DeviceDao.Properties.Fk_familyId.eq(familyId),
                    DeviceDao.Properties.Cc.isNull(), DeviceDao.Properties.Favourite.gt(-1),
                    DeviceDao.Properties.PlaceId.isNull(),
                    DeviceDao.Properties.TypeId.like(dt.getTypeId() + "%"));

            List<Device> deviceList = queryBuilder.list();
            if (deviceList != null && deviceList.size() > 0) {
                Device device = new Device();
                device.setDevId("-1");
                // Unassigned devices get a header with the "undefined room" string and follow all
                // room groups.
                device.setName(AppState.getInstance().getActivity().getString(R.string.type_undefined_room));
                deviceList.add(0, device);
                devices.addAll(deviceList);
            }

            // Only types with at least one device reach the left list. The map key is the same
            // typeId the fragment looks up.
            if (devices.size() > 0) {
                deviceTypes.add(dt);
                devicesByType.put(dt.getTypeId(), devices);
            }
        }

        // `List` collects devices whose TypeId is null, in the same order: rooms first, then the
        // unassigned group.
        List List = new ArrayList<>();
        if (roomList != null && roomList.size() > 0) {
            for (Room r : roomList) {
                QueryBuilder queryBuilder = AppState.getInstance().getApp().getDaoSession().getDeviceDao()
                        .queryBuilder();

                queryBuilder.where(DeviceDao.Properties.Fk_familyId.eq(familyId),
                        DeviceDao.Properties.Cc.isNull(), DeviceDao.Properties.Favourite.gt(-1),
                        DeviceDao.Properties.PlaceId.eq(r.getPlaceId()),
                        DeviceDao.Properties.TypeId.isNull());

                List<Device> deviceList = queryBuilder.list();
                if (deviceList != null && deviceList.size() > 0) {
                    Device device = new Device();
                    device.setDevId("-1");
                    device.setName(r.getRoom());
                    deviceList.add(0, device);
                    List.addAll(deviceList);
                }
            }
        }

        QueryBuilder queryBuilder = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder();

        queryBuilder.where(DeviceDao.Properties.Fk_familyId.eq(familyId),
                DeviceDao.Properties.Cc.isNull(), DeviceDao.Properties.Favourite.gt(-1),
                DeviceDao.Properties.PlaceId.isNull(), DeviceDao.Properties.TypeId.isNull());

        List<Device> deviceList = queryBuilder.list();
        if (deviceList != null && deviceList.size() > 0) {
            Device device = new Device();
            device.setDevId("-1");
            device.setName(AppState.getInstance().getActivity().getString(R.string.type_undefined_room));
            deviceList.add(0, device);
            List.addAll(deviceList);
        }

        // The "other" type is added only when such devices exist, after all real types, under id
        // "-1".
        if (List.size() > 0) {
            deviceTypes.add(
                    new DeviceTypeBean("-1", AppState.getInstance().getActivity().getString(R.string.type_other_type)));
            devicesByType.put("-1", List);
        }

        view.showDeviceTypes(deviceTypes, devicesByType, isRefresh);
    }

    /**
     * Builds {"method":"DevCtrl","clientId":…,"serial":0,"param":{"id":devId,"attr":{key:value}}}.
     * For example, key "power" and value "1" on device "a1" gives "attr":{"power":"1"}. The JSON
     * text, device id and type id go in a map on a Message with what 14, which is handed to
     * AppState.
     */
    public void sendDeviceAttr(DeviceAttrBean attrBean, String attrKey, String attrValue) {
        try {
            // 构造设备控制消息
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "DevCtrl");
            jsonObject.put("clientId", DeviceIdentity.getDeviceIdentity(AppState.getInstance()
                    .getActivity()));
            jsonObject.put("serial", 0);

            JSONObject paramObj = new JSONObject();
            paramObj.put("id", attrBean.getDevice().getDevId());

            JSONObject attrObj = new JSONObject();
            attrObj.put(attrKey, attrValue);
            paramObj.put("attr", attrObj);

            jsonObject.put("param", paramObj);

            Message message = Message.obtain();
            message.what = 14;

            HashMap data = new HashMap();
            data.put("deviceId", attrBean.getDevice().getDevId());
            data.put("deviceType", attrBean.getDevice().getTypeId());
            data.put("message", jsonObject.toString());

            message.obj = data;
            AppState.getInstance().sendMessage(message);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

}
