/*
 * Binds a light to a switch controller, or clears that binding, in two phases. bindRelation
 * records the target device and the requested controller id, starts a 10-second timeout, and sends
 * a set_relation command to the device. onRelationReceived is then fed incoming device reports.
 * When a report for the same device echoes the requested value while the timeout is still pending,
 * it cancels the timeout and saveRelation stores the new value on the server, in the local
 * database and in the view. loadCandidates separately queries the local database for controllers
 * the user can pick.
 */
package com.fenlenix.smarthomeapp.page.device.setting;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

/** Presenter for binding lights to switch controllers via device control messages and API calls. */
public class DeviceRelationPresenter extends BasePresenter<LightRelationSettingView> {
    /**
     * Device whose relation is being changed. It stays null until bindRelation runs, and
     * onRelationReceived ignores every report while it is null.
     */
    private Device device;
    /**
     * True from startWaitTimeout until either the timeout fires or a matching acknowledgement
     * arrives. Because the timeout clears it, an acknowledgement that arrives after 10 seconds
     * triggers no server update.
     */
    private boolean waiting;
    /**
     * Requested controller id. Null or empty means unbind, and that choice picks the unbind or
     * bind variant of every toast string in this class.
     */
    private String newCc;

    public DeviceRelationPresenter(LightRelationSettingView baseView) {
        super(baseView);
    }

    /**
     * Runs only after the device has confirmed the change. It posts devId and cc to updateDevice,
     * and on success updates the local copy of the device.
     */
    private void saveRelation() {
        HashMap map = RequestHeaders.getHeaders();
        try {
            JSONObject body = new JSONObject();
            body.put("devId", device.getDevId());
            // Null is sent as an empty string, so the server receives the same unbind value
            // whether the caller passed null or "".
            body.put("cc", StringUtils.isEmpty(newCc) ? "" : newCc);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
            subscribe(dataManager.updateDevice(map, requestBody), new BaseObserver<BaseResponse>(view) {
                @Override
                public void onFailure(String message) {
                    view.showToast(AppState.getInstance().getActivity().getString(StringUtils.isEmpty(newCc) ? R.string.light_relation_setting_unbind_failed : R.string.light_relation_setting_bind_failed));
                }

                @Override
                public void onSuccess(BaseResponse objectBaseResponse) {
                    // Only a non-null response with retCode 0 counts as success; any other code
                    // shows the failure toast.
                    if (objectBaseResponse != null && objectBaseResponse.getRetCode() == 0) {
                        // Order: the in-memory object first, then the cached home device list,
                        // then the database row, then detachAll. detachAll clears greenDAO's
                        // identity scope so later queries read the updated row instead of a stale
                        // cached entity.
                        device.setCc(newCc);
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().update(device);
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                        view.showToast(AppState.getInstance().getActivity().getString(StringUtils.isEmpty(newCc) ?
                                R.string.light_relation_setting_unbind_success : R.string.light_relation_setting_bind_success));
                        view.refreshDevice();
                    } else {
                        view.showToast(AppState.getInstance().getActivity().getString(StringUtils.isEmpty(newCc) ? R.string.light_relation_setting_unbind_failed : R.string.light_relation_setting_bind_failed));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.showToast(AppState.getInstance().getActivity().getString(StringUtils.isEmpty(newCc) ? R.string.light_relation_setting_unbind_failed : R.string.light_relation_setting_bind_failed));
        }
    }

    /**
     * Shows the loading indicator and schedules the failure path 10 seconds (10 * 1000 ms) ahead.
     * onRelationReceived cancels it when confirmation arrives in time.
     */
    private void startWaitTimeout() {
        waiting = true;
        view.showLoading();
        if (handler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread.
            handler = new Handler();
        }
        handler.postDelayed(() -> {
            waiting = false;
            view.hideLoading();
            view.showToast(AppState.getInstance().getActivity().getString(StringUtils.isEmpty(newCc) ? R.string.light_relation_setting_unbind_failed : R.string.light_relation_setting_bind_failed));
        }, 10 * 1000);
    }

    /** Loads the 002001 devices sharing the device's id prefix that are not yet used as a controller. */
    public void loadCandidates(String devId) {
        List<Device> list = new ArrayList<>();
        // Builds two prefixes from the id. For example, "ABCDEF12" gives "ABCDE" (all but three
        // characters) and "ABCDEF1" (all but one). Ids shorter than three characters make
        // substring throw.
        String substring = devId.substring(0, devId.length() - 3);
        String substring2 = devId.substring(0, devId.length() - 1);
        AbstractDao abstractDao = AppState.getInstance().getApp().getDaoSession().getDeviceDao();
        // Selects type 002001 devices in the current family whose id starts with the short prefix
        // but not the long one, which excludes the device itself. The NOT IN subquery also removes
        // any id already stored as the cc of another 002001 device in the family.
        String query = "SELECT * FROM " + abstractDao.getTablename() + " WHERE " + DeviceDao.Properties.Fk_familyId.columnName + " = ?" +
                " AND " + DeviceDao.Properties.DevId.columnName + " LIKE ?" +
                " AND " + DeviceDao.Properties.DevId.columnName + " NOT LIKE ?" +
                " AND " + DeviceDao.Properties.DevId.columnName + " NOT IN(SELECT " + DeviceDao.Properties.Cc.columnName +
                " FROM " + abstractDao.getTablename() +
                " WHERE " + DeviceDao.Properties.Fk_familyId.columnName + " = ?" +
                " AND " + DeviceDao.Properties.Cc.columnName + " IS NOT NULL" +
                " AND " + DeviceDao.Properties.TypeId.columnName + " = ?)" +
                " AND " + DeviceDao.Properties.TypeId.columnName + " = ?";
        // Argument order must match the six placeholders: family, LIKE prefix, NOT LIKE prefix,
        // subquery family, subquery type, outer type.
        String[] strings = new String[]{AppState.getInstance().getLoginInfo().getFamilyId(),
                substring + "%", substring2 + "%",
                AppState.getInstance().getLoginInfo().getFamilyId(), "002001", "002001"};
        Cursor cursor = abstractDao.getDatabase().rawQuery(query, strings);
        // Column indexes are resolved once so the loop reads each row by position.
        int index_devId = cursor.getColumnIndex(DeviceDao.Properties.DevId.columnName);
        int index_name = cursor.getColumnIndex(DeviceDao.Properties.Name.columnName);
        int index_typeId = cursor.getColumnIndex(DeviceDao.Properties.TypeId.columnName);
        int index_placeId = cursor.getColumnIndex(DeviceDao.Properties.PlaceId.columnName);
        int index_state = cursor.getColumnIndex(DeviceDao.Properties.State.columnName);
        int index_favourite = cursor.getColumnIndex(DeviceDao.Properties.Favourite.columnName);
        int index_uc = cursor.getColumnIndex(DeviceDao.Properties.Uc.columnName);
        int index_cc = cursor.getColumnIndex(DeviceDao.Properties.Cc.columnName);
        int index_softVer = cursor.getColumnIndex(DeviceDao.Properties.SoftVer.columnName);
        int index_hardVer = cursor.getColumnIndex(DeviceDao.Properties.HardVer.columnName);
        int index_familyId = cursor.getColumnIndex(DeviceDao.Properties.Fk_familyId.columnName);
        while (cursor.moveToNext()) {
            Device device = new Device();
            device.setDevId(cursor.getString(index_devId));
            device.setName(cursor.getString(index_name));
            device.setTypeId(cursor.getString(index_typeId));
            device.setPlaceId(cursor.getString(index_placeId));
            device.setState(cursor.getInt(index_state));
            device.setFavourite(cursor.getInt(index_favourite));
            device.setUc(cursor.getString(index_uc));
            device.setCc(cursor.getString(index_cc));
            device.setSoftVer(cursor.getString(index_softVer));
            device.setHardVer(cursor.getString(index_hardVer));
            device.setFk_familyId(cursor.getString(index_familyId));
            list.add(device);
        }
        // The cursor is closed before the list reaches the view; every field needed was already
        // copied into new Device objects.
        cursor.close();
        view.showRelationDevices(list);
    }

    /** Called once the switch acknowledges relation changes. */
    public void onRelationReceived(Intent intent) {
        try {
            // Expects a JSON string with an "id" and a nested "attr" object containing
            // "set_relation". A missing key throws JSONException, which is caught below and
            // ignored.
            String attr = intent.getStringExtra("attr");
            if (!StringUtils.isEmpty(attr)) {
                JSONObject jsonObject = new JSONObject(attr);
                String jsonId = jsonObject.getString("id");
                if (!StringUtils.isEmpty(jsonId) && device != null && device.getDevId().equals(jsonId)) {
                    JSONObject jsonAttr = jsonObject.getJSONObject("attr");
                    String set_relation = jsonAttr.getString("set_relation");
                    // Accepts when both values are empty (unbind confirmed), or when both are
                    // non-empty and equal. For example, requested "X" and reported "X" saves;
                    // reported "" while "X" is requested does nothing, and the timeout will report
                    // failure.
                    if ((StringUtils.isEmpty(set_relation) && StringUtils.isEmpty(newCc)) || (!StringUtils.isEmpty(set_relation) && !StringUtils.isEmpty(newCc) && set_relation.equals(newCc))) {
                        if (waiting) {
                            if (handler != null) {
                                // Passing null removes every pending callback and message on this
                                // handler, including the scheduled timeout.
                                handler.removeCallbacksAndMessages(null);
                            }
                            waiting = false;
                            saveRelation();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a single attribute/value pair in a DevCtrl JSON envelope with serial 0 and this
     * client's identity. It then hands the envelope to AppState as a Message whose obj map also
     * carries the device id and type.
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
            // Message.obtain takes a message from the platform's pool instead of allocating a new
            // one.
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

    /** Submit bind request and wait for confirmation. */
    public void bindRelation(String cc, Device device) {
        // The fields are set and the timeout is started before the command is sent, so an
        // acknowledgement that arrives immediately already finds the matching device and waiting
        // set to true.
        this.newCc = cc;
        this.device = device;
        startWaitTimeout();
        sendDevCtrl("set_relation", StringUtils.isEmpty(cc) ? "" : cc, device.getDevId(), device.getTypeId());
    }
}
