/*
 * Registers a device found on the local network with the server and, once the server accepts it,
 * copies it into the local database. addDevice posts a one-element JSON array through dataManager.
 * On retCode 0 it sets dev_new on the first hub through sendDevCtrl, stores a Device with the same
 * fields in DeviceDao and asks the view to refresh; any other outcome ends in a toast. sendDevCtrl
 * never contacts a device itself: it wraps a DevCtrl command in an Android Message and hands it to
 * AppState.sendMessage.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.os.Message;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDevicePresenter extends BasePresenter<AddDeviceView> {

    public AddDevicePresenter(AddDeviceView view) {
        super(view);
    }

    /**
     * The optional fields use different tests: placeId is left out only when empty, while uc is
     * also left out when it is only whitespace. The same two tests decide the setters on the local
     * Device in onSuccess, so the request and the stored row carry the same optional fields.
     */
    public void addDevice(LANDeviceBean device, String placeId, int favourite, String uc) {
        HashMap<String, String> headers = RequestHeaders.getHeaders();
        try {
            JSONObject dev = new JSONObject();
            dev.put("devId", device.getId());
            dev.put("typeId", device.getType());
            dev.put("name", device.getName());
            dev.put("favourite", favourite);
            dev.put("softVer", device.getSoftVer());
            dev.put("hardVer", device.getHardVer());
            // The family id of the logged-in user ties the device to the current family, here in
            // the request and later in Fk_familyId.
            dev.put("familyId", AppState.getInstance().getLoginInfo().getFamilyId());
            if (!StringUtils.isEmpty(placeId)) {
                dev.put("placeId", placeId);
            }
            if (!StringUtils.isBlank(uc)) {
                dev.put("uc", uc);
            }
            // The endpoint takes a list, so the single device is wrapped in an array.
            JSONArray array = new JSONArray();
            array.put(dev);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), array.toString());
            subscribe(dataManager.addDevices(headers, body), new BaseObserver<BaseResponse>(view) {
                @Override
                public void onFailure(String msg) {
                    view.showToast(AppState.getInstance().getActivity().getString(R.string.bind_failed));
                }

                @Override
                public void onSuccess(BaseResponse t) {
                    // A null response or any retCode other than 0 counts as a failure and goes to
                    // the toasts below.
                    if (null != t && t.getRetCode() == 0) {
                        Device hub = DeviceQuery.findFirstHub();
                        if (hub != null && !StringUtils.isBlank(hub.getDevId())) {
                            sendDevCtrl("dev_new", "1", hub.getDevId(), hub.getTypeId());// 新增设备后，将主机的 dev_new 属性置为 1
                        }
                        Device d = new Device();
                        d.setDevId(device.getId());
                        d.setTypeId(device.getType());
                        d.setName(device.getName());
                        d.setFavourite(favourite);
                        d.setSoftVer(device.getSoftVer());
                        d.setHardVer(device.getHardVer());
                        if (!StringUtils.isEmpty(placeId)) {
                            d.setPlaceId(placeId);
                        }
                        if (!StringUtils.isBlank(uc)) {
                            d.setUc(uc);
                        }
                        // Only the exact string "1" maps to state 1; any other value, such as "0"
                        // or "", is stored as 2.
                        if (device.getState().equals("1")) {
                            d.setState(1);
                        } else {
                            d.setState(2);
                        }
                        d.setFk_familyId(AppState.getInstance().getLoginInfo().getFamilyId());
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                        // insertOrReplace overwrites an existing row with the same key, so adding
                        // the same device again updates it. detachAll then clears the DAO's
                        // identity scope, so later queries load fresh entities instead of cached
                        // ones.
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().insertOrReplace(d);
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                        view.refreshDeviceList();
                    } else {
                        if (null != t) {
                            // 30002 gets its own message saying the device already belongs to the
                            // family. Other codes show the server's message, or the generic bind
                            // failure when that message is blank.
                            if (t.getRetCode() == 30002) {
                                view.showToast(AppState.getInstance().getActivity().getString(R.string.device_exist_family));
                            } else {
                                view.showToast(StringUtils.isBlank(t.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.bind_failed) : t.getMessage());
                            }
                        } else {
                            view.showToast(AppState.getInstance().getActivity().getString(R.string.bind_failed));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building the body fails, before any request goes out; the user sees the
            // same bind_failed toast as for a server failure.
            e.printStackTrace();
            view.showToast(AppState.getInstance().getActivity().getString(R.string.bind_failed));
        }
    }

    /**
     * Builds
     * {"method":"DevCtrl","clientId":…,"serial":0,"param":{"id":deviceId,"attr":{attr:value}}};
     * for the hub flag above, attr is {"dev_new":"1"}. The JSON string, deviceId and deviceType
     * travel in a HashMap as message.obj with what set to 14. The caller gets no reply, and JSON
     * errors are only logged.
     */
    public void sendDevCtrl(String attr, String value, String deviceId, String devType) {
        try {
            JSONObject data = new JSONObject();
            data.put("method", "DevCtrl");
            data.put("clientId", DeviceIdentity.getDeviceIdentity(AppState.getInstance().getActivity()));
            data.put("serial", 0);

            JSONObject params = new JSONObject();
            params.put("id", deviceId);
            JSONObject attrs = new JSONObject();
            attrs.put(attr, value);
            params.put("attr", attrs);
            data.put("param", params);

            Message message = Message.obtain();
            message.what = 14;
            HashMap<String, String> deviceMap = new HashMap<>();
            deviceMap.put("deviceId", deviceId);
            deviceMap.put("deviceType", devType);
            deviceMap.put("message", data.toString());
            message.obj = deviceMap;
            AppState.getInstance().sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
