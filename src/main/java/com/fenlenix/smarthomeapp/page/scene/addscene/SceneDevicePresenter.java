/*
 * Builds the device picker for scene editing by grouping the current family's devices into rooms
 * and keeping only those usable as a scene condition (typeIndex 0) or action (typeIndex 1).
 * loadRoomDevices queries the local device store once per room, plus once for devices with no
 * room, and runs each result through matchesSceneType. That check reads the allowed device types
 * from the scene JSON held in AppState. The view receives the matching rooms in order, together
 * with a map from each room's placeId to its matching devices.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneDevicePresenter extends BasePresenter<SceneDeviceView> {

    public SceneDevicePresenter(SceneDeviceView v) {
        super(v);
    }

    /**
     * 判断设备是否符合场景类型筛选条件
     * @param dps 设备
     * @param typeIndex 选中的场景类型索引
     */
    private boolean matchesSceneType(Device dps,int typeIndex){
        // For the action list, infrared repeaters pass without consulting the scene JSON.
        if (typeIndex == 1 && DeviceHelper.isInfraredRepeaterType(dps.getTypeId())) {
            return true;
        }
        // The JSON is fetched and parsed again for every device checked, so a room with n devices
        // parses it n times.
        String remoteSceneJson=AppState.getInstance().getSceneJson();

        try {
            JSONObject localJson = new JSONObject(remoteSceneJson);
            JSONArray jsonArray;
            // Any index other than 0 reads the "action" array.
            if (0 == typeIndex)
                jsonArray = localJson.getJSONArray("trigger");
            else
                jsonArray = localJson.getJSONArray("action");
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                // A device matches when its type id equals the "type" of any entry in the chosen
                // array; the first hit returns.
                if (jsonObject.getString("type").equals(dps.getTypeId())) {
                    return true;
                }
            }
        } catch (JSONException e) {
            // A parse error, or a missing "trigger"/"action" array or "type" key, ends the check
            // with no match.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 加载房间设备（场景筛选）
     * @param typeIndex 选中的场景类型索引(0:条件 1:动作)
     */
    public void loadRoomDevices(int typeIndex){
        String familyId =AppState.getInstance().getLoginInfo().getFamilyId();
        // Without a family id no query is run and the view gets an empty room list and an empty
        // map.
        if (StringUtils.isEmpty(familyId)){
            view.showRoomDevices(new ArrayList<>(),new HashMap<>());
            return;
        }

        List<Room> rooms=AppState.getInstance().getLoginInfo().getCurrentHome().getRoomList();
        List<Room> filteredRooms=new ArrayList<>();
        HashMap<String, List<Device>> filteredDevices=new HashMap<>();
        if (rooms!=null && rooms.size()>0){
            for (Room room:rooms) {
                List<Device> roomDevices1=new ArrayList<>();
                // Selects this family's devices whose Cc is null and whose PlaceId equals this
                // room's placeId.
                List<Device> list= AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(DeviceDao.Properties.Fk_familyId.eq(familyId),DeviceDao.Properties.Cc.isNull(),DeviceDao.Properties.PlaceId.eq(room.getPlaceId())).list();
                if (list!=null && list.size()>0){
                    for (Device device:list) {
                        if (matchesSceneType(device,typeIndex)){
                            roomDevices1.add(device);
                        }
                    }

                }

                // Rooms with no matching device are left out, so every key in the map has a
                // non-empty list.
                if (roomDevices1.size()>0){
                    filteredRooms.add(room);
                    filteredDevices.put(room.getPlaceId(),roomDevices1);
                }
            }
        }

        List<Device> roomDevices1=new ArrayList<>();
        // A second query picks up devices of the family whose PlaceId is null, which no room query
        // can return.
        List<Device> list= AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(DeviceDao.Properties.Fk_familyId.eq(familyId),DeviceDao.Properties.Cc.isNull(),DeviceDao.Properties.PlaceId.isNull()).list();
        if (list!=null && list.size()>0){
            for (Device device:list) {
                if (matchesSceneType(device,typeIndex)){
                    roomDevices1.add(device);
                }
            }

        }
        if (roomDevices1.size()>0){
            // These devices go under a synthetic room with placeId "-1" and a localized name,
            // added after all real rooms.
            Room r1=new Room("-1", AppState.getInstance().getActivity().getString(R.string.no_assigned_to_room),0,familyId);
            filteredRooms.add(r1);
            filteredDevices.put("-1",roomDevices1);
        }

        view.showRoomDevices(filteredRooms,filteredDevices);
    }
}
