/*
 * Changes the id of a device in the signed-in family and keeps local data and the scene file in
 * step with that change. loadDevicesByType reads candidate devices from the local greenDAO
 * database. updateDeviceId asks the server to swap an old device id for a new one, and only after
 * the server accepts does it rewrite the local DEVICE row, optionally tell the server to clear the
 * device's cc value, and call replaceSceneId. replaceSceneId rewrites quoted uses of the old id in
 * the home's scene file, uploads the file for the first hub and reloads the local scene table from
 * it. Cached device and scene lists are reset before each table change, and numbered messages go
 * out through AppState afterwards.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.SceneDateBean;
import com.fenlenix.smarthomeapp.bean.SceneFileBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.ObjectCopier;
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

import io.reactivex.Observable;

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

import org.json.JSONObject;

public class DeviceEditPresenter extends BasePresenter<DeviceEditView> {
    public DeviceEditPresenter(DeviceEditView view) {
        super(view);
    }

    /**
     * Filters on both the logged-in family id and the given type id, so devices of other families
     * never reach showDevices; an unmatched type id passes an empty list.
     */
    public void loadDevicesByType(String typeId) {
        List<Device> deviceList = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()), DeviceDao.Properties.TypeId.eq(typeId))
                .list();
        view.showDevices(deviceList);
    }

    /**
     * oldId, newId and typeId go to the server as parameters, and clearCc decides whether the
     * local cc column is set to NULL and whether notifyServer runs. Nothing local changes unless
     * the server answers with retCode 0.
     */
    public void updateDeviceId(String oldId, final String newId, final String typeId, final boolean clearCc) {
        HashMap headers = RequestHeaders.getHeaders();
        HashMap<String, String> params = new HashMap<>();
        params.put("oldId", oldId);
        params.put("newId", newId);
        params.put("typeId", typeId);
        final Observable<BaseResponse> request = apiService.replaceDevice(headers, params);
        subscribe(request, new BaseObserver<BaseResponse>(view) {
            @Override
            public void onFailure(String errorMsg) {
                view.showToast(AppState.getInstance().getActivity().getString(R.string.toast_device_update_failed));
            }

            @Override
            public void onSuccess(BaseResponse result) {
                if (null != result && result.getRetCode() == 0) {
                    // Resets the current home's cached device list before the table changes
                    // underneath it.
                    AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                    // With clearCc true this reads: update DEVICE set devId-column = ?,
                    // typeId-column = ?, cc-column = NULL where devId-column = ?; with clearCc
                    // false the cc clause is absent.
                    String updateSql = "update " +
                            "DEVICE" +
                            " set " +
                            DeviceDao.Properties.DevId.columnName +
                            " = ?, " +
                            DeviceDao.Properties.TypeId.columnName +
                            " = ?" +
                            (clearCc ? ", " + DeviceDao.Properties.Cc.columnName + " = NULL" : "") +
                            " where " +
                            DeviceDao.Properties.DevId.columnName +
                            " = ?";
                    // Bind order must follow the placeholders: the new id and type fill the set
                    // clause and the old id fills the where clause.
                    AppState.getInstance().getApp().getDaoSession().getDatabase().execSQL(updateSql, new Object[]{newId, typeId, oldId});
                    // Raw SQL bypasses greenDAO's entity cache, so detachAll discards cached
                    // Device objects that would still carry the old id.
                    AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                    Message message = Message.obtain();
                    message.what = 30;
                    AppState.getInstance().sendMessage(message);
                    if (clearCc)
                        notifyServer(newId);
                    // Reached only on this success path; replaceSceneId calls finishLoading on
                    // each of its branches.
                    replaceSceneId(oldId, newId);
                } else {
                    view.showToast(AppState.getInstance().getActivity().getString(R.string.toast_device_update_failed));
                }
            }
        });

    }

    /**
     * Sends devId with an empty cc to updateDeviceInfo to match the locally cleared column. Both
     * callbacks are empty, so the outcome is ignored. JSONObject.put declares a checked
     * JSONException, which is why the body is built inside try.
     */
    private void notifyServer(String newId) {
        HashMap headers = RequestHeaders.getHeaders();
        try {
            JSONObject param = new JSONObject();
            param.put("devId", newId);
            param.put("cc", "");
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
            final Observable<BaseResponse> request = apiService.updateDeviceInfo(headers, body);
            subscribe(request, new BaseObserver<BaseResponse>(view, false) {
                @Override
                public void onFailure(String errorMsg) {

                }

                @Override
                public void onSuccess(BaseResponse result) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a plain string as a text/plain part for the multipart upload.
     */
    private RequestBody createTextBody(String body) {
        return RequestBody.create(MediaType.parse("text/plain"), body);
    }

    /**
     * Only calls finishLoading when there is no hub with a device id, or when the built scene file
     * does not contain oldId. The same UDate timestamp becomes the file's version, the upload's
     * remark and, after success, the stored scene version, so all three agree.
     */
    private void replaceSceneId(String oldId, String newId) {
        final Device hub = DeviceQuery.findFirstHub();
        if (null != hub && !StringUtils.isEmpty(hub.getDevId())) {
            final long UDate = System.currentTimeMillis();
            String content = buildSceneFile(UDate);
            // contains is a plain substring test: with oldId A1, a file holding only "A12" passes
            // it, yet the quoted replacement below leaves that file unchanged.
            if (!StringUtils.isEmpty(content) && content.contains(oldId)) {
                HashMap headers = RequestHeaders.getHeaders();
                Map<String, RequestBody> infos = new HashMap<>();
                infos.put("type", createTextBody("ifttt"));
                infos.put("remark", createTextBody(Long.toString(UDate)));
                infos.put("gateway", createTextBody(hub.getDevId()));
                // Only whole quoted JSON strings are replaced: with oldId A1 and newId B2, "A1"
                // becomes "B2" while "A12" is left alone.
                content = content.replace("\"" + oldId + "\"", "\"" + newId + "\"");
                final String replaced = content;
                // The file part is named after the hub id, so hub H7 uploads H7.json.
                MultipartBody.Part file = MultipartBody.Part
                        .createFormData("file", hub.getDevId() + ".json"
                                , RequestBody.create(MediaType.parse("multipart/form-data"), replaced.getBytes()));
                final Observable<BaseResponse> request = apiService.uploadFile(headers, infos, file);
                subscribe(request, new BaseObserver<BaseResponse>(view) {
                    @Override
                    public void onFailure(String errorMsg) {
                        view.showToast(AppState.getInstance().getActivity().getString(R.string.toast_device_replace_scene_failed));
                        view.finishLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (null != result && result.getRetCode() == 0) {
                            // Parses the uploaded text rather than a server reply, so the local
                            // table ends up matching exactly what was sent.
                            SceneFileBean sceneFileBean = new Gson().fromJson(replaced, new TypeToken<SceneFileBean>() {
                            }.getType());
                            if (null != sceneFileBean) {
                                AppState.getInstance().getLoginInfo().getCurrentHome().resetSceneList();
                                // Deletes every scene row of the family before inserting the
                                // parsed list; an empty or missing list leaves the family with no
                                // scene rows.
                                AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder()
                                        .where(SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                                AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
                                List<Scene> sceneList = sceneFileBean.getList();
                                if (null != sceneList && sceneList.size() > 0) {
                                    for (Scene scene : sceneList) {
                                        // buildSceneFile nulled each family id before upload, so
                                        // it is restored here before insert.
                                        scene.setFk_familyId(AppState.getInstance().getLoginInfo().getFamilyId());
                                    }
                                    AppState.getInstance().getApp().getDaoSession().getSceneDao().insertOrReplaceInTx(sceneList);
                                }
                                // Records UDate as the family's scene version under the key
                                // sceneVersion followed by the family id.
                                PrefsUtil.put(AppState.getInstance().getActivity(), "sceneVersion" + AppState.getInstance().getLoginInfo().getFamilyId(), Long.toString(UDate));
                                Message msg = Message.obtain();
                                msg.what = 31;
                                AppState.getInstance().sendMessage(msg);
                            }
                        } else
                            view.showToast(AppState.getInstance().getActivity().getString(R.string.toast_device_replace_scene_failed));
                        view.finishLoading();
                    }
                });
            } else {
                view.finishLoading();
            }
        } else {
            view.finishLoading();
        }
    }

    /**
     * Serializes the current home's scenes into the scene file layout, stamped with UDate both as
     * version and as a yyyy-MM-dd HH:mm:ss time string.
     */
    private String buildSceneFile(long UDate) {
        String content = "";
        List<Scene> sceneList = AppState.getInstance().getLoginInfo().getCurrentHome().getSceneList();

        List<Scene> tmpList = new ArrayList<>();
        for (Scene scene : sceneList) {
            // Fields are cleared on the object returned by ObjectCopier.copy, and the scenes in
            // the home's list are not touched.
            Scene tmpScene = (Scene) ObjectCopier.copy(scene);
            tmpScene.setFk_familyId(null);
            // Type scene drops date and trigger, and type timer keeps its date minus the end and
            // drops trigger. Any other type keeps both. A scene with a null type makes
            // getType().equals throw NullPointerException.
            if (tmpScene.getType().equals("scene")) {
                tmpScene.setDate(null);
                tmpScene.setTrigger(null);
            } else if (tmpScene.getType().equals("timer")) {
                SceneDateBean sceneDateBean = tmpScene.getDate();
                if (null != sceneDateBean) {
                    sceneDateBean.setEnd(null);
                    tmpScene.setDate(sceneDateBean);
                }
                tmpScene.setTrigger(null);
            }
            tmpList.add(tmpScene);
        }

        SceneFileBean sceneFileBean = new SceneFileBean();
        sceneFileBean.setVersion(Long.toString(UDate));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        sceneFileBean.setU_date(sdf.format(new Date(UDate)));
        sceneFileBean.setList(tmpList);

        // excludeFieldsWithModifiers replaces Gson's default exclusions, so public and protected
        // fields are omitted while transient and static ones are written. disableHtmlEscaping
        // keeps characters such as < and = literal instead of unicode escapes.
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.PUBLIC)
                .create();
        content = gson.toJson(sceneFileBean);
        return content;

    }

}
