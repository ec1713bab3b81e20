/*
 * Handles device deletion, renaming and favourite changes, and the cleanup that depends on the
 * deleted device's type. removeDevice sends the device and every local device whose id starts with
 * its id to bindDevices, then deletes those rows locally. If the type starts with "001", it
 * uploads an empty scene file for that gateway and clears local scenes. If the type is "002001",
 * it calls unlinkDevice for each device using it as cc, and pendingRequests counts those calls
 * down before the page closes. updateDevice and countRelatedDevices are independent calls the view
 * makes on demand.
 */
package com.fenlenix.smarthomeapp.page.device.setting;

import android.os.Message;

import com.google.gson.GsonBuilder;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.SceneFileBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.common.PrefsUtil;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.dao.SceneDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for device deletion, device updates and relation cleanup.
 */
public class DeviceSettingPresenter extends BasePresenter<DeviceSettingView> {
    /**
     * Outstanding unlinkDevice calls. removeDevice sets it, and each unlink completion path
     * decrements it once. Whichever completion brings it to zero or below closes the page.
     */
    private int pendingRequests = 0;

    public DeviceSettingPresenter(DeviceSettingView baseView) {
        super(baseView);
    }

    /**
     * Wraps a string as a text/plain part for the multipart scene upload.
     */
    private RequestBody createTextBody(String content) {
        return RequestBody.create(MediaType.parse("text/plain"), content);
    }

    /**
     * Builds a scene file with an empty list. The version is the given millisecond value, and
     * u_date formats that same instant as "yyyy-MM-dd HH:mm:ss".
     */
    private String buildSceneJson(long version) {
        List<Scene> sceneList = new ArrayList<>();
        SceneFileBean sceneFileBean = new SceneFileBean();
        sceneFileBean.setVersion(Long.toString(version));
        sceneFileBean.setU_date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(version)));
        sceneFileBean.setList(sceneList);
        // Gson serializes only fields that are not public or protected. disableHtmlEscaping keeps
        // characters such as < and = literal in the output.
        return new GsonBuilder().disableHtmlEscaping().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.PUBLIC).create().toJson(sceneFileBean);
    }

    /**
     * Clears one device's cc, first on the device itself and then on the server.
     */
    private void unlinkDevice(Device device) {
        // The set_relation "" command is sent without waiting for any acknowledgement; the server
        // update follows immediately.
        sendDevCtrl("set_relation", "", device.getDevId(), device.getTypeId());
        HashMap map = RequestHeaders.getHeaders();
        try {
            JSONObject body = new JSONObject();
            body.put("devId", device.getDevId());
            body.put("cc", "");
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
            subscribe(dataManager.updateDevice(map, requestBody), new BaseObserver<BaseResponse>(view) {
                @Override
                public void onFailure(String message) {
                    // Failure, success with any retCode, and a thrown exception each decrement
                    // exactly once, so the page still closes when some unlinks fail.
                    pendingRequests--;
                    if (pendingRequests <= 0) {
                        view.finishPage();
                    }
                }

                @Override
                public void onSuccess(BaseResponse objectBaseResponse) {
                    if (objectBaseResponse != null && objectBaseResponse.getRetCode() == 0) {
                        // Locally the cc becomes null rather than "", which keeps
                        // countRelatedDevices' isNotNull filter from matching it.
                        device.setCc(null);
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().update(device);
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                    }
                    pendingRequests--;
                    if (pendingRequests <= 0) {
                        view.finishPage();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            pendingRequests--;
            if (pendingRequests <= 0) {
                view.finishPage();
            }
        }
    }

    /**
     * Deletes a device through bindDevices, sending one entry per affected id with owned set to 1.
     */
    public void removeDevice(Device device) {
        HashMap map = RequestHeaders.getHeaders();
        try {
            JSONArray jsonArray = new JSONArray();
            // Prefix match within the current family. Deleting "ABC" also collects "ABC", "ABC01"
            // and any other id beginning with "ABC".
            List<Device> list = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()), DeviceDao.Properties.DevId.like(device.getDevId() + "%")).list();
            if (list != null && list.size() > 0) {
                for (Device item : list) {
                    if (item != null && !StringUtils.isEmpty(item.getDevId())) {
                        JSONObject data = new JSONObject();
                        data.put("devId", item.getDevId());
                        data.put("familyId", AppState.getInstance().getLoginInfo().getFamilyId());
                        data.put("owned", 1);
                        jsonArray.put(data);
                    }
                }
            } else {
                // When nothing matches locally, the given device alone is sent.
                JSONObject data = new JSONObject();
                data.put("devId", device.getDevId());
                data.put("familyId", AppState.getInstance().getLoginInfo().getFamilyId());
                data.put("owned", 1);
                jsonArray.put(data);
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonArray.toString());
            subscribe(dataManager.bindDevices(map, requestBody), new BaseObserver<BaseResponse>(view) {
                @Override
                public void onFailure(String message) {
                    view.showToast(AppState.getInstance().getActivity().getString(R.string.device_overview_delete_failed));
                }

                @Override
                public void onSuccess(BaseResponse objectBaseResponse) {
                    if (objectBaseResponse != null && objectBaseResponse.getRetCode() == 0) {
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                        // Deletes the same prefix-matched rows. detachAll then drops any cached
                        // entities still held by the session.
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()), DeviceDao.Properties.DevId.like(device.getDevId() + "%")).buildDelete().executeDeleteWithoutDetachingEntities();
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                        // Type-specific cleanup. Ids starting with "001" get their scene file
                        // replaced, "002001" devices release any devices bound to them, and every
                        // other type closes the page at once.
                        if (device.getTypeId().startsWith("001")) {
                            view.showLoading2();
                            // One timestamp serves as the file's version, the remark field and the
                            // value saved to preferences, so all three agree.
                            long current = System.currentTimeMillis();
                            String string = buildSceneJson(current);
                            Map<String, RequestBody> body = new HashMap<>();
                            body.put("type", createTextBody("ifttt"));
                            body.put("remark", createTextBody(Long.toString(current)));
                            body.put("gateway", createTextBody(device.getDevId()));
                            // The file part stays null when the JSON string is empty, and the
                            // upload is then sent without a file.
                            MultipartBody.Part part = null;
                            if (!StringUtils.isEmpty(string)) {
                                part = MultipartBody.Part.createFormData("file", device.getDevId() + ".json", RequestBody.create(MediaType.parse("multipart/form-data"), string.getBytes()));
                            }
                            subscribe(dataManager.uploadScene(map, body, part), new BaseObserver<BaseResponse>(view) {
                                @Override
                                public void onFailure(String message) {
                                    view.hideLoading2();
                                }

                                @Override
                                public void onSuccess(BaseResponse objectBaseResponse) {
                                    if (objectBaseResponse != null && objectBaseResponse.getRetCode() == 0) {
                                        AppState.getInstance().getLoginInfo().getCurrentHome().resetSceneList();
                                        // Removes every scene of the current family from the local
                                        // database, not only the scenes tied to this gateway.
                                        AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder().where(SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId())).buildDelete().executeDeleteWithoutDetachingEntities();
                                        AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
                                        // Stores the version under a per-family key. For family
                                        // "F1", the key is "sceneVersion" followed by "F1".
                                        PrefsUtil.put(AppState.getInstance().getActivity(), "sceneVersion" + AppState.getInstance().getLoginInfo().getFamilyId(), Long.toString(current));
                                        view.onSceneUploaded();
                                    } else {
                                        view.hideLoading2();
                                    }
                                }
                            });
                        } else if (device.getTypeId().equals("002001")) {
                            // Finds 002001 devices whose cc is the device being deleted, using the
                            // same filter as countRelatedDevices.
                            List<Device> list2 = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()), DeviceDao.Properties.Cc.isNotNull(), DeviceDao.Properties.Cc.eq(device.getDevId()), DeviceDao.Properties.TypeId.eq("002001")).list();
                            if (list2 != null && list2.size() > 0) {
                                // The counter is set before the loop because unlinkDevice can
                                // decrement synchronously in its catch block. Set afterwards, an
                                // early failure would drive it to zero and close the page before
                                // the other unlinks finish.
                                pendingRequests = list2.size();
                                for (Device d : list2) {
                                    unlinkDevice(d);
                                }
                            } else {
                                view.finishPage();
                            }
                        } else {
                            view.finishPage();
                        }
                    } else if (objectBaseResponse != null) {
                        // Prefers the server's message and falls back to the generic delete-failed
                        // string when that message is empty.
                        view.showToast(StringUtils.isEmpty(objectBaseResponse.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.device_overview_delete_failed) : objectBaseResponse.getMessage());
                    } else {
                        view.showToast(AppState.getInstance().getActivity().getString(R.string.device_overview_delete_failed));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.showToast(AppState.getInstance().getActivity().getString(R.string.device_overview_delete_failed));
        }
    }

    /**
     * Sends name, favourite and, when present, placeId to the server. On success it writes the
     * whole device object to the local database.
     */
    public void updateDevice(Device device) {
        HashMap map = RequestHeaders.getHeaders();
        try {
            JSONObject body = new JSONObject();
            body.put("devId", device.getDevId());
            body.put("name", device.getName());
            body.put("favourite", device.getFavourite());
            // A blank placeId is left out of the request rather than sent empty.
            if (!StringUtils.isBlank(device.getPlaceId())) {
                body.put("placeId", device.getPlaceId());
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
            subscribe(dataManager.updateDevice(map, requestBody), new BaseObserver<BaseResponse>(view) {
                @Override
                public void onFailure(String message) {
                    view.showToast(AppState.getInstance().getActivity().getString(R.string.device_setting_update_failed));
                }

                @Override
                public void onSuccess(BaseResponse objectBaseResponse) {
                    if (objectBaseResponse != null && objectBaseResponse.getRetCode() == 0) {
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                        // update persists every field of the passed object, so any other local
                        // changes on it are saved too.
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().update(device);
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                        view.onDeviceUpdated();
                    } else if (objectBaseResponse != null) {
                        view.showToast(StringUtils.isEmpty(objectBaseResponse.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.device_setting_update_failed) : objectBaseResponse.getMessage());
                    } else {
                        view.showToast(AppState.getInstance().getActivity().getString(R.string.device_setting_update_failed));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.showToast(AppState.getInstance().getActivity().getString(R.string.device_setting_update_failed));
        }
    }

    /** Counts the 002001 devices whose controller is the given device and reports it to the view. */
    public void countRelatedDevices(String devId) {
        // Counts 002001 devices in the current family whose cc equals devId. Zero is reported when
        // nothing matches.
        List<Device> list = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()), DeviceDao.Properties.Cc.isNotNull(), DeviceDao.Properties.Cc.eq(devId), DeviceDao.Properties.TypeId.eq("002001")).list();
        int count = 0;
        if (list != null && list.size() > 0) {
            count = list.size();
        }
        view.showRelatedCount(count);
    }

    /**
     * Builds the same DevCtrl envelope and Message as DeviceRelationPresenter.sendDevCtrl. Here it
     * is used to send set_relation "" during unlinkDevice.
     */
    public void sendDevCtrl(String attr, String value, String devId, String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("method", "DevCtrl");
            json.put("clientId", DeviceIdentity.getDeviceIdentity(AppState.getInstance().getActivity()));
            json.put("serial", 0);
            JSONObject param = new JSONObject();
            param.put("id", devId);
            JSONObject attrJson = new JSONObject();
            attrJson.put(attr, value);
            param.put("attr", attrJson);
            json.put("param", param);
            Message msg = Message.obtain();
            msg.what = 14;
            Map<String, String> map = new HashMap<>();
            map.put("deviceId", devId);
            map.put("deviceType", type);
            map.put("message", json.toString());
            msg.obj = map;
            AppState.getInstance().sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
