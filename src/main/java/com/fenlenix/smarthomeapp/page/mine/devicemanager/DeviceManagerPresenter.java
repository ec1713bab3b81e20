/*
 * Sends the device manager screen's delete and update requests, then keeps the local greenDAO
 * tables and the current home's cached lists in step with the server. deleteDevice sends the
 * device, plus any locally stored devices whose IDs start with its ID. On success it drops those
 * rows and takes one of three paths by type ID: re-upload a scene file, clear the cc link on
 * related devices, or finish at once. The cc path calls clearDeviceCc once per device; each call
 * sends a DevCtrl message through AppState and an update request. The shared pendingCount counts
 * those calls down until the view is told the operation finished. updateDevice saves edits the
 * same way and reports onUpdateSuccess.
 */
package com.fenlenix.smarthomeapp.page.mine.devicemanager;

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
 * Every request reads familyId from AppState's login info, so a family must be selected before any
 * method runs. A server reply counts as success only when it is non-null and its retCode is 0.
 */
public class DeviceManagerPresenter extends BasePresenter<DeviceManagerView> {

    public DeviceManagerPresenter(DeviceManagerView v) {
        super(v);
    }

    public void deleteDevice(Device device) {
        // These headers are fetched once and reused for the scene file upload made inside the
        // success callback.
        HashMap headers = RequestHeaders.getHeaders();

        try {
            JSONArray data = new JSONArray();
            //按设备ID前缀查询当前家庭下要删除的设备
            List<Device> list = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().
                    where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                            DeviceDao.Properties.DevId.like(device.getDevId() + "%")).list();
            // The pattern devId + "%" matches the device itself and every ID that extends it. For
            // example, deleting "A1" with local rows "A1" and "A1-2" sends two entries. With no
            // local match, the else branch still sends the given device alone.
            if (null != list && list.size() > 0) {
                for (Device d : list) {
                    // Null rows and rows with a blank ID are skipped, so every entry in the array
                    // carries a devId.
                    if (null == d) continue;
                    if (StringUtils.isBlank(d.getDevId())) continue;

                    JSONObject p = new JSONObject();
                    p.put("devId", d.getDevId());
                    p.put("familyId", AppState.getInstance().getLoginInfo().getFamilyId());
                    p.put("owned", 1); //1 家庭拥有设备 0 家庭未拥有设备
                    data.put(p);
                }
            } else {
                JSONObject p = new JSONObject();
                p.put("devId", device.getDevId());
                p.put("familyId", AppState.getInstance().getLoginInfo().getFamilyId());
                p.put("owned", 1); //1 家庭拥有设备 0 家庭未拥有设备
                data.put(p);
            }

            // The whole body is the JSON array, one object per device to delete.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString());

            subscribe(apiService.deleteDevices(headers, requestBody), new BaseObserver<BaseResponse>(view) {
                @Override
                public void onFailure(String msg) {
                    view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_delete_device_failed));
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // On success the same prefix query deletes the local rows. That bulk delete
                    // bypasses the DAO's entity cache, so detachAll follows it to stop later loads
                    // returning the removed devices from memory.
                    if (null != baseResponse && baseResponse.getRetCode() == 0) {
                        //删除成功-刷新当前家庭的设备列表
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                        //删除成功-删除数据库中的设备数据
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().
                                where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                        DeviceDao.Properties.DevId.like(device.getDevId() + "%")).
                                buildDelete().executeDeleteWithoutDetachingEntities();
                        //清除缓存
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();

                        // Type IDs starting with "001" trigger a scene file upload, the exact ID
                        // "002001" triggers cc cleanup, and any other type finishes immediately.
                        if (device.getTypeId().startsWith("001")) {
                            //删除成功-设备类型以001开头，则重新生成场景文件并上传
                            view.showLoading3();
                            // This one timestamp is the file's version, the upload's remark and
                            // the version saved to preferences, so all three always match.
                            long time = System.currentTimeMillis();
                            String sceneJson = buildSceneJson(time);

                            // The form fields are plain-text parts; the deleted device's ID goes
                            // in as the gateway field.
                            Map<String, RequestBody> paramMap = new HashMap<>();
                            paramMap.put("type", createTextBody("ifttt"));
                            paramMap.put("remark", createTextBody(Long.toString(time)));
                            paramMap.put("gateway", createTextBody(device.getDevId()));

                            // The file part is named after the device, e.g. "A1.json". It stays
                            // null, and the upload goes out without a file, when the JSON is
                            // blank.
                            MultipartBody.Part part = null;
                            if (!StringUtils.isBlank(sceneJson)) {
                                part = MultipartBody.Part.createFormData("file", device.getDevId() + ".json",
                                        RequestBody.create(MediaType.parse("multipart/form-data"), sceneJson.getBytes()));
                            }
                            subscribe(apiService.uploadFile(headers, paramMap, part), new BaseObserver<BaseResponse>(view) {
                                @Override
                                public void onFailure(String msg) {
                                    view.hideLoading3();
                                }

                                @Override
                                public void onSuccess(BaseResponse baseResponse) {
                                    // A successful upload clears every local scene of the family
                                    // and resets the home's scene list, so scenes are loaded again
                                    // rather than read from stale rows.
                                    if (baseResponse != null && baseResponse.getRetCode() == 0) {
                                        //刷新当前家庭的场景列表
                                        AppState.getInstance().getLoginInfo().getCurrentHome().resetSceneList();
                                        //清空本地该家庭的场景数据
                                        AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder().
                                                where(SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId())).
                                                buildDelete().executeDeleteWithoutDetachingEntities();
                                        AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
                                        //保存新同步的版本号
                                        PrefsUtil.put(AppState.getInstance().getActivity(),
                                                "sceneVersion"+AppState.getInstance().getLoginInfo().getFamilyId(),
                                                Long.toString(time));

                                        view.onSceneSyncSuccess();
                                    } else {
                                        // On a non-zero retCode or null reply only the loading
                                        // indicator is hidden; no toast is shown.
                                        view.hideLoading3();
                                    }
                                }
                            });
                        } else if (device.getTypeId().equals("002001")) {
                            //删除成功-设备类型为002001，则清除关联到该设备的所有002001设备的cc
                            List<Device> cc_list = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().
                                    where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                            DeviceDao.Properties.Cc.isNotNull(), DeviceDao.Properties.Cc.eq(device.getDevId()),
                                            DeviceDao.Properties.TypeId.eq("002001")).list();
                            if (null != cc_list && cc_list.size() > 0) {
                                // The count is set before any clearDeviceCc call, so each reply
                                // decrements from the full total. For example, three linked
                                // devices start it at 3, and the view hears onOperationFinished
                                // after the third reply.
                                pendingCount = cc_list.size();
                                for (Device d : cc_list) {
                                    clearDeviceCc(d);
                                }
                            } else {
                                // With no linked devices there is nothing to wait for, so the
                                // operation finishes at once.
                                view.onOperationFinished();
                            }
                        } else {
                            view.onOperationFinished();
                        }
                    } else {
                        // The server's message is shown when it is non-blank; otherwise the
                        // generic delete-failed text is used.
                        if (null != baseResponse) {
                            view.showToast(StringUtils.isBlank(baseResponse.getMessage()) ?
                                    AppState.getInstance().getActivity().getString(R.string.tips_delete_device_failed) :
                                    baseResponse.getMessage());
                        } else {
                            view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_delete_device_failed));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers the JSON building, the local query and the subscribe call.
            e.printStackTrace();
            view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_delete_device_failed));
        }
    }

    /**
     * Holds the number of clearDeviceCc calls that have not yet reported back. Only the "002001"
     * branch of deleteDevice sets it. Each of clearDeviceCc's three exit paths lowers it by one,
     * and the view is told the operation finished once it is zero or below.
     */
    private int pendingCount = 0;

    /**
     * 生成场景JSON文件
     */
    private String buildSceneJson(long currentVersion) {
        // The list handed to the bean is empty, so the serialized file carries the version and
        // date with an empty scene list.
        ArrayList<Scene> scenes = new ArrayList<>();

        //生成SceneFileBean对象
        SceneFileBean bean = new SceneFileBean();
        bean.setVersion(Long.toString(currentVersion));
        // The date is the same instant as the version, formatted in the device's default time
        // zone.
        bean.setU_date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(currentVersion)));

        bean.setList(scenes);

        // Fields that are public or protected are left out, and HTML characters are written
        // literally. Passing modifiers to Gson this way replaces its default rule of skipping
        // static and transient fields.
        return new GsonBuilder().disableHtmlEscaping()
                .excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.PUBLIC)
                .create().toJson(bean);
    }

    /**
     * 清除一个设备的cc关联信息
     */
    private void clearDeviceCc(final Device device) {
        // The control message is sent first, whatever the server later answers, asking to set the
        // relation attribute to an empty value.
        sendDevCtrlMessage("set_relation", null, device.getDevId(), device.getTypeId());

        HashMap headers = RequestHeaders.getHeaders();
        try {
            JSONObject data = new JSONObject();
            data.put("devId", device.getDevId());
            // The server gets cc as an empty string, while the local entity is set to null only
            // after a successful reply.
            data.put("cc", "");

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), data.toString());
            subscribe(apiService.updateDevice(headers, body), new BaseObserver<BaseResponse>(view) {
                @Override
                public void onFailure(String msg) {
                    // A failed request still counts as done, so one failure cannot keep the
                    // operation from finishing.
                    pendingCount--;
                    if (pendingCount <= 0) {
                        view.onOperationFinished();
                    }
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    if (null != baseResponse && baseResponse.getRetCode() == 0) {
                        // The passed entity itself is changed and then written back, so the cached
                        // home list and the table both lose the link.
                        device.setCc(null);
                        //刷新当前家庭的设备列表
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                        //更新本地数据库
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().update(device);
                        //清除缓存
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                    }
                    // The count drops whether or not retCode was 0, so a rejected update also
                    // counts as a completed step.
                    pendingCount--;
                    if (pendingCount <= 0) {
                        view.onOperationFinished();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception before the request also counts as done, so pendingCount still reaches
            // zero.
            pendingCount--;
            if (pendingCount <= 0) {
                view.onOperationFinished();
            }
        }
    }

    /**
     * The caller must pass a Device that already holds the edited values, because the same object
     * is written to the local table on success.
     */
    public void updateDevice(final Device device) {
        HashMap headers = RequestHeaders.getHeaders();

        try {
            JSONObject data = new JSONObject();
            data.put("devId", device.getDevId());
            data.put("name", device.getName());
            data.put("favourite", device.getFavourite());
            // placeId is left out of the body when empty; org.json's put with a null value also
            // leaves that key out.
            if (!StringUtils.isEmpty(device.getPlaceId())) {
                data.put("placeId", device.getPlaceId());
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), data.toString());
            subscribe(apiService.updateDevice(headers, body), new BaseObserver<BaseResponse>(view) {
                @Override
                public void onFailure(String msg) {
                    view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_save_failed));
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // On success the home's device list is reset and the edited entity is stored
                    // and detached before onUpdateSuccess is called, so the next load reads fresh
                    // data.
                    if (null != baseResponse && baseResponse.getRetCode() == 0) {
                        //刷新当前家庭的设备列表
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                        //更新本地数据库
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().update(device);
                        //清除缓存
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                        //回调修改成功
                        view.onUpdateSuccess();
                    } else {
                        if (null != baseResponse) {
                            view.showToast(StringUtils.isBlank(baseResponse.getMessage()) ?
                                    AppState.getInstance().getActivity().getString(R.string.tips_save_failed) :
                                    baseResponse.getMessage());
                        } else {
                            view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_save_failed));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_save_failed));
        }
    }

    /**
     * Builds {"method":"DevCtrl","clientId":…,"serial":0,"param":{"id":devId,"attr":{key:value}}}
     * and hands it to AppState inside an Android Message.
     */
    public void sendDevCtrlMessage(String key, String value, String devId, String typeId) {
        try {
            JSONObject data = new JSONObject();
            data.put("method", "DevCtrl");
            data.put("clientId", DeviceIdentity.getDeviceIdentity(AppState.getInstance().getActivity()));
            data.put("serial", 0);

            JSONObject param = new JSONObject();
            param.put("id", devId);

            JSONObject attr = new JSONObject();
            // A null value is sent as an empty string, as the other screens clear a relation.
            attr.put(key, value == null ? "" : value);

            param.put("attr", attr);
            data.put("param", param);

            // Message.obtain reuses a pooled instance. The receiver gets the device ID and type
            // next to the serialized JSON in a String map.
            Message msg = Message.obtain();
            msg.what = 14;
            Map<String, String> map = new HashMap<>();
            map.put("deviceId", devId);
            map.put("deviceType", typeId);
            map.put("message", data.toString());
            msg.obj = map;
            AppState.getInstance().sendMessage(msg);
        } catch (JSONException e) {
            // Only JSON errors are caught; when one occurs, no message is sent.
            e.printStackTrace();
        }
    }

    /**
     * Wraps a string as a text/plain part for the multipart upload.
     */
    private RequestBody createTextBody(String str) {
        return RequestBody.create(MediaType.parse("text/plain"), str);
    }
}
