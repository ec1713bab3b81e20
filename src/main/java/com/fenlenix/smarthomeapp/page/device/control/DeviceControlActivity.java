/*
 * Shared base for device control screens. It reads the Device parcelable from the launching
 * intent, listens for app-internal broadcasts about device state, attributes, failed controls and
 * MQTT connection, and turns user actions into JSON requests handed to AppState as Messages.
 * Subclasses supply refreshView, updateOfflineTips and refreshDeviceInfo. The receiver stores
 * incoming attributes in deviceAttrs before calling refreshView, and onResume reloads the device
 * row from the local database before calling refreshDeviceInfo. Infrared repeater devices are
 * addressed by their id minus its last two characters, and broadcasts for them are matched by
 * prefix.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceControlActivity<P extends BasePresenter> extends BaseActivity<P> {

    //广播接收器
    private StateReceiver stateReceiver;

    /**
     * Set in onCreate and replaced by the database copy in onResume; state changes from broadcasts
     * are written onto this object.
     */
    protected Device device;
    /**
     * The latest attr object from a matching device.attr.changed broadcast; it stays null until
     * the first one arrives.
     */
    protected JSONObject deviceAttrs;

    //刷新属性显示
    protected abstract void refreshView();
    //设备在线/离线通知
    protected abstract void updateOfflineTips(boolean isOnline);
    //刷新名称
    protected abstract void refreshDeviceInfo();

    private void registerStateReceiver() {
        stateReceiver = new StateReceiver();
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction("device.state.changed");
        stateFilter.addAction("device.attr.changed");
        stateFilter.addAction("device.ctrl.failed");
        stateFilter.addAction("mqtt.connected");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        registerReceiver(stateReceiver, stateFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    //==================================业务==================================

    /**
     * 发送控制命令
     * @param key 控制类型
     * @param value 控制参数
     */
    public void sendControlCommand(String key, String value) {
        try {
            JSONObject ctrlReq = new JSONObject();
            //请求命令
            ctrlReq.put("method", "DevCtrl");
            //设备标识
            ctrlReq.put("clientId", DeviceIdentity.getDeviceIdentity(context));
            //序号
            ctrlReq.put("serial", 0);
            JSONObject param = new JSONObject();
            // Repeater ids drop their last two characters, so a devId of "ABCD0102" is sent as
            // "ABCD01".
            if(DeviceHelper.isInfraredRepeaterType(device.getTypeId())){
                param.put("id", device.getDevId().substring(0, device.getDevId().length() - 2));
            }else {
                param.put("id", device.getDevId());
            }
            JSONObject attr = new JSONObject();
            attr.put(key, value);
            param.put("attr", attr);
            // The resulting payload has method DevCtrl, the client id, serial 0, and param with
            // the id and an attr object holding the single key and value passed in.
            ctrlReq.put("param", param);

            //发送消息
            Message message = Message.obtain();
            // Code 14 is paired with DevCtrl requests here and 13 with GetDevAttr in
            // requestDeviceAttrs; the map carries the same trimmed id, the type id and the
            // serialized JSON.
            message.what = 14;
            HashMap<String, String> data = new HashMap<>();
            if(DeviceHelper.isInfraredRepeaterType(device.getTypeId())){
                data.put("deviceId", device.getDevId().substring(0, device.getDevId().length() - 2));
            }else {
                data.put("deviceId", device.getDevId());
            }
            data.put("deviceType", device.getTypeId());
            data.put("message", ctrlReq.toString());
            message.obj = data;
            AppState.getInstance().sendMessage(message);

        } catch (JSONException e) {
            // A JSON failure is only logged, so no command is sent and the user gets no feedback.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getExtras can be null when the screen is started without extras; device then stays null
        // and the check below closes the screen.
        if(intent.getExtras() != null){
            device = intent.getExtras().getParcelable("device");
        }

        if(device == null || StringUtils.isEmpty(device.getDevId())){
            showToast(getString(R.string.para_error));
            // finish does not return from onCreate, so the receiver is still registered below and
            // later removed in onDestroy; subclasses also continue past super.onCreate, which is
            // why requestDeviceAttrs checks for a null device.
            finish();
        }

        registerStateReceiver();
    }

    @Override
    protected void onDestroy() {
        // stateReceiver is null only when onCreate never reached registration.
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Looks up the device by the logged-in family and devId; greenDAO's unique() returns null
        // when no row matches, so the intent's copy is kept and the title is not refreshed.
        Device deviceTmp = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.DevId.eq(device.getDevId()))
                .unique();

        if(deviceTmp != null){
            device = deviceTmp;
            //刷新名称
            refreshDeviceInfo();
        }
    }

    /**
     * 主动请求设备属性
     */
    public void requestDeviceAttrs() {
        // 参数错误时页面已关闭，不再请求
        if (device == null) {
            return;
        }
        try {
            JSONObject msgReq = new JSONObject();
            //请求命令
            msgReq.put("method", "GetDevAttr");
            //设备标识
            msgReq.put("clientId", DeviceIdentity.getDeviceIdentity(context));
            //序号
            msgReq.put("serial", 0);
            JSONObject param = new JSONObject();
            JSONArray ids = new JSONArray();
            // The same repeater trimming as in sendControlCommand, wrapped in an ids array with
            // one element.
            if(DeviceHelper.isInfraredRepeaterType(device.getTypeId())){
                ids.put(device.getDevId().substring(0, device.getDevId().length() - 2));
            }else {
                ids.put(device.getDevId());
            }
            param.put("ids", ids);
            msgReq.put("param", param);

            //发送消息
            Message message = Message.obtain();
            message.what = 13;
            HashMap<String, String> data = new HashMap<>();
            if(DeviceHelper.isInfraredRepeaterType(device.getTypeId())){
                data.put("deviceId", device.getDevId().substring(0, device.getDevId().length() - 2));
            }else {
                data.put("deviceId", device.getDevId());
            }
            data.put("deviceType", device.getTypeId());
            data.put("message", msgReq.toString());
            message.obj = data;
            AppState.getInstance().sendMessage(message);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver is an inner class, so it reads and writes the activity's device and deviceAttrs
     * directly and calls the subclass hooks.
     */
    private class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case "device.state.changed": {
                    try {
                        String message = intent.getStringExtra("state");
                        if (!StringUtils.isEmpty(message)) {
                            JSONObject object = new JSONObject(message);
                            String devId = object.getString("id");
                            if (!StringUtils.isEmpty(devId)) {
                                int state = object.getInt("state");
                                // state 0 means offline; any other value is treated as online.
                                if (state == 0) {
                                    //offline
                                    if (device.getDevId().startsWith(devId)) {
                                        device.setState(2);
                                        updateOfflineTips(false);
                                    }
                                } else {
                                    //online
                                    if (DeviceHelper.isInfraredRepeaterType(device.getTypeId())) {
                                        // For repeater-type devices, the reported id must exist in
                                        // this family's database with type 010001 and be a prefix
                                        // of this device's id before it counts.
                                        Device deviceTmp = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                                                .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                                        DeviceDao.Properties.DevId.eq(devId), DeviceDao.Properties.TypeId.eq("010001")
                                                )
                                                .unique();
                                        if (deviceTmp != null && device.getDevId().startsWith(devId)) {
                                            device.setState(1);
                                            updateOfflineTips(true);
                                        }
                                    } else {
                                        // All other devices need an exact id match.
                                        if (device.getDevId().equals(devId)) {
                                            device.setState(1);
                                            updateOfflineTips(true);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A missing id or state field throws JSONException, so the whole broadcast
                        // is ignored.
                        e.printStackTrace();
                    }
                }
                break;

                case "device.attr.changed":
                    try {
                        String message = intent.getStringExtra("attr");
                        if (!StringUtils.isEmpty(message)) {
                            JSONObject attrObj = new JSONObject(message);
                            String devId = attrObj.getString("id");
                            if (!StringUtils.isEmpty(devId)) {
                                if(DeviceHelper.isInfraredRepeaterType(device.getTypeId())){
                                    Device deviceTmp = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                                            .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                                    DeviceDao.Properties.DevId.eq(devId), DeviceDao.Properties.TypeId.eq("010001")
                                            )
                                            .unique();
                                    if(deviceTmp != null && device.getDevId().startsWith(devId)){
                                        // The whole attribute object replaces deviceAttrs instead
                                        // of being merged, so keys missing from this broadcast are
                                        // gone until the next one.
                                        deviceAttrs = attrObj.getJSONObject("attr");
                                        refreshView();
                                    }
                                }else {
                                    if (device.getDevId().equals(devId)) {
                                        deviceAttrs = attrObj.getJSONObject("attr");
                                        refreshView();
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case "device.ctrl.failed":
                    // Unlike the other actions, the failing device id arrives as a plain string
                    // extra, not inside JSON; the match rules are the same as for attributes.
                    String devId = intent.getStringExtra("deviceId");
                    if (!StringUtils.isEmpty(devId)) {
                        if(DeviceHelper.isInfraredRepeaterType(device.getTypeId())){
                            Device deviceTmp = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                                    .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                            DeviceDao.Properties.DevId.eq(devId), DeviceDao.Properties.TypeId.eq("010001")
                                    )
                                    .unique();
                            if(deviceTmp != null && device.getDevId().startsWith(devId)){
                                showToast(getString(R.string.device_control_failed));
                            }
                        }else {
                            if (device.getDevId().equals(devId)) {
                                showToast(getString(R.string.device_control_failed));
                            }
                        }
                    }
                    break;

                case "mqtt.connected":
                    //MQTT连接成功，请求一次属性
                    requestDeviceAttrs();
                    break;
            }
        }

    }
}
