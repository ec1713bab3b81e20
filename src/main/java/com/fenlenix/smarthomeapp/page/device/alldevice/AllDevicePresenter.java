/*
 * Supplies the device grid with data and turns control taps into outgoing commands. loadDevices
 * reads the logged-in family's devices from the local database and the current home's rooms, then
 * hands both to the view. sendDeviceAttr wraps one attribute change in a DevCtrl JSON request and
 * passes it to AppState as an internal message.
 */
package com.fenlenix.smarthomeapp.page.device.alldevice;

import android.os.Message;

import com.fenlenix.smarthomeapp.bean.DeviceAttrBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AllDevicePresenter extends BasePresenter<AllDeviceView> {

    public AllDevicePresenter(AllDeviceView view) {
        super(view);
    }

    public void loadDevices(boolean is_refresh){
        //加载所有的设备
        if(StringUtils.isEmpty(AppState.getInstance().getLoginInfo().getFamilyId())){
            //未分配家庭，直接返回
            view.showDevices(null, null, is_refresh);
            return;
        }
        // Keeps devices of that family whose Cc is null and whose Favourite is greater than -1, so
        // a row with Favourite -1 is left out.
        List<Device> deviceList = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
            .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                DeviceDao.Properties.Cc.isNull(),
                DeviceDao.Properties.Favourite.gt(-1))
            .list();

        List<Room> roomList = AppState.getInstance().getLoginInfo().getCurrentHome().getRoomList();

        view.showDevices(deviceList, roomList, is_refresh);
    }

    public void sendDeviceAttr(DeviceAttrBean deviceAttr, String controlCommand, String controlParam){
        //发送控制指令
        String deviceIdentity = DeviceIdentity.getDeviceIdentity(AppState.getInstance().getActivity());
        try {

            // Builds
            // {"method":"DevCtrl","clientId":…,"serial":0,"param":{"id":devId,"attr":{command:param}}}.
            // For command on_off and param 1, the attr part is {"on_off":"1"}.
            JSONObject j_m = new JSONObject();
            j_m.put("method", "DevCtrl");
            j_m.put("clientId", deviceIdentity);
            j_m.put("serial", 0);
            JSONObject j_p = new JSONObject();
            j_p.put("id", deviceAttr.getDevice().getDevId());
            JSONObject j_a = new JSONObject();
            j_a.put(controlCommand, controlParam);
            j_p.put("attr", j_a);
            j_m.put("param", j_p);

            //发送内部消息
            Message message = Message.obtain();
            // Message code 14, with a map of device id, type id and the JSON text, is handed to
            // AppState.sendMessage for delivery.
            message.what = 14;
            Map<String, Object> map = new HashMap<>();
            map.put("deviceId", deviceAttr.getDevice().getDevId());
            map.put("deviceType", deviceAttr.getDevice().getTypeId());
            map.put("message", j_m.toString());
            message.obj = map;
            AppState.getInstance().sendMessage(message);
        }
        catch (JSONException e) {
            // If building the JSON fails, the error is only printed and nothing is sent.
            e.printStackTrace();
        }
    }
}
