/*
 * Manages a family's scenes. It reads them from the local greenDAO store grouped by kind, runs one
 * by sending a command to the hub, and saves or deletes one by uploading the whole scene list as a
 * JSON file tagged with the first hub's device id. Only after the server returns retCode 0 do the
 * cached home list, the database and the stored scene version change. The same millisecond
 * timestamp becomes both the uploaded file's version and the stored version. Both file builders
 * start from the cached home scene list, not from the database.
 */
package com.fenlenix.smarthomeapp.page.scene.myscene;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.SceneDateBean;
import com.fenlenix.smarthomeapp.bean.SceneFileBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.ObjectCopier;
import com.fenlenix.smarthomeapp.common.PrefsUtil;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.common.WifiUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

public class SceneManagePresenter extends BasePresenter<SceneManageView> {
    public SceneManagePresenter(SceneManageView view) {
        super(view);
    }

    /**
     * 删除场景
     *
     * @param scene 场景
     */
    public void deleteScene(Scene scene) {
        // Without a hub that has a device id the method returns silently: no request, no toast, no
        // view callback.
        Device device = DeviceQuery.findFirstHub();
        if (device != null && !StringUtils.isEmpty(device.getDevId())) {
            HashMap headers = RequestHeaders.getHeaders();
            long currentTimeMillis = System.currentTimeMillis();
            // Deletion is expressed by uploading every cached scene except this one, stamped with
            // this timestamp.
            String fileJsonStr = buildSceneFileJson(scene, currentTimeMillis);
            Map<String, RequestBody> partMap = new HashMap<>();
            partMap.put("type", createTextBody("ifttt"));
            partMap.put("remark", createTextBody(Long.toString(currentTimeMillis)));
            partMap.put("gateway", createTextBody(device.getDevId()));
            // If the JSON string is empty the file part stays null and is passed to uploadFile as
            // null.
            MultipartBody.Part body = null;
            if (!StringUtils.isEmpty(fileJsonStr)) {
                // create RequestBody instance from file
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileJsonStr.getBytes());
                // MultipartBody.Part is used to send also the actual file name
                body = MultipartBody.Part.createFormData("file", device.getDevId() + ".json", requestFile);
            }
            subscribe(apiService.uploadFile(headers, partMap, body), new BaseObserver<BaseResponse>(view) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // retCode 0 is the only success; any other code or a null response ends in a
                    // toast and leaves local data untouched.
                    if (baseResponse != null && baseResponse.getRetCode() == 0) {//删除成功

                        //手动重置场景列表
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetSceneList();

                        // detachAll drops greenDAO's cached entities, so a later read such as
                        // loadScenes gets fresh rows instead of the deleted instance.
                        AppState.getInstance().getApp().getDaoSession().getSceneDao().delete(scene);
                        AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
                        // The key is "sceneVersion" plus the family id, e.g. family 7 gives
                        // "sceneVersion7"; its value equals the version written into the uploaded
                        // file.
                        PrefsUtil.put(AppState.getInstance().getActivity(), "sceneVersion" + AppState.getInstance().getLoginInfo().getFamilyId(), Long.toString(currentTimeMillis));
                        SceneManagePresenter.this.view.onSceneDeleted();
                    } else {
                        if (baseResponse != null) {
                            // A non-empty server message is shown as is; otherwise the generic
                            // delete-failed string is used.
                            SceneManagePresenter.this.view.showToast(StringUtils.isEmpty(baseResponse.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.delete_failed) : baseResponse.getMessage());
                        } else {
                            SceneManagePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.delete_failed));
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The failure text in msg is not shown; the user always sees the generic
                    // message.
                    SceneManagePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.delete_failed));
                }
            });

        }
    }

    /**
     * 执行场景
     *
     * @param scene 场景
     */
    public void executeScene(Scene scene) {
        // Checked first, so with no network nothing is sent and loading is never shown.
        if (!WifiUtil.isNetworkAvailable(AppState.getInstance().getActivity())) {
            view.showToast(AppState.getInstance().getActivity().getString(R.string.network_error));
            return;
        }
        Device device = DeviceQuery.findFirstHub();
        // Both the device id and the type id are required because both go into the message map
        // below.
        if (device != null && !StringUtils.isEmpty(device.getDevId()) && !StringUtils.isEmpty(device.getTypeId())) {
            try {
                // Builds
                // {"method":"DevCtrl","clientId":…,"serial":0,"param":{"id":hubId,"attr":{"scene_exe":sceneId}}},
                // addressed to the hub, with the scene named only by its id.
                JSONObject devCtrl = new JSONObject();
                devCtrl.put("method", "DevCtrl");
                devCtrl.put("clientId", DeviceIdentity.getDeviceIdentity(AppState.getInstance().getActivity()));
                devCtrl.put("serial", 0);

                JSONObject param = new JSONObject();
                param.put("id", device.getDevId());
                JSONObject attr = new JSONObject();
                attr.put("scene_exe", scene.getId());
                param.put("attr", attr);

                devCtrl.put("param", param);

                // Message code 14 carries a map of deviceId, deviceType and the JSON text, handed
                // to AppState.sendMessage.
                Message msg = Message.obtain();
                msg.what = 14;
                Map<String, String> data = new HashMap<>();
                data.put("deviceId", device.getDevId());
                data.put("deviceType", device.getTypeId());
                data.put("message", devCtrl.toString());
                msg.obj = data;
                AppState.getInstance().sendMessage(msg);
                view.showLoading();
                // The Handler is made on first use and reused; the no-argument constructor binds
                // it to the calling thread's Looper, so this must run on a thread that has one,
                // such as the main thread.
                if (handler == null) {
                    handler = new Handler();
                }
                // After 2000 ms this hides loading and shows the execute-timeout message.
                handler.postDelayed(() -> {
                    view.hideLoading();
                    view.showToast(AppState.getInstance().getActivity().getString(R.string.scene_execute_timeout));
                }, 2000L);
                // Returning here keeps the sent-command path from reaching the device-id-empty
                // toast below.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached when the hub is missing, lacks an id or type, or building the JSON throws; all
        // three cases show the same device-id-empty message.
        view.hideLoading();
        view.showToast(AppState.getInstance().getActivity().getString(R.string.device_id_empty));
    }


    /**
     * 从数据库加载场景列表
     */
    public void loadScenes() {
        // Detaching first makes the three queries return entities reloaded from the database
        // rather than instances kept from earlier reads.
        AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
        List<Scene> sceneList = AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder()
                .where(SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()), SceneDao.Properties.Type.eq("scene")).list();
        List<Scene> sceneTimerList = AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder()
                .where(SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()), SceneDao.Properties.Type.eq("timer")).list();
        // Automations are every family row whose type is neither "scene" nor "timer". A row with a
        // NULL type matches none of the three queries, since SQL comparisons with NULL are not
        // true.
        List<Scene> sceneAutoList = AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder()
                .where(SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()), SceneDao.Properties.Type.notEq("scene"), SceneDao.Properties.Type.notEq("timer")).list();
        view.showScenes(sceneList, sceneTimerList, sceneAutoList);
    }

    /**
     * 保存场景，并同步服务器和本地数据库
     *
     * @param scene 场景
     */
    public void saveScene(Scene scene) {
        // As in deleteScene, a missing hub or hub id means a silent return.
        Device device = DeviceQuery.findFirstHub();
        if (device != null && !StringUtils.isEmpty(device.getDevId())) {
            HashMap headers = RequestHeaders.getHeaders();
            long currentTimeMillis = System.currentTimeMillis();
            // Unlike deletion, the file holds the cached list with this scene in place of any
            // entry sharing its id.
            String fileJsonStr = buildSceneFileJsonWithScene(scene, currentTimeMillis);
            Map<String, RequestBody> partMap = new HashMap<>();
            partMap.put("type", createTextBody("ifttt"));
            partMap.put("remark", createTextBody(Long.toString(currentTimeMillis)));
            partMap.put("gateway", createTextBody(device.getDevId()));
            MultipartBody.Part body = null;
            if (!StringUtils.isEmpty(fileJsonStr)) {
                // create RequestBody instance from file
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileJsonStr.getBytes());
                // MultipartBody.Part is used to send also the actual file name
                body = MultipartBody.Part.createFormData("file", device.getDevId() + ".json", requestFile);
            }
            // On success the view gets no callback; only the two failure paths call
            // onSceneSaveFailed, after the toast.
            subscribe(apiService.uploadFile(headers, partMap, body), new BaseObserver<BaseResponse>(view, false) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    if (baseResponse != null && baseResponse.getRetCode() == 0) {//保存成功

                        //手动重置场景列表
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetSceneList();

                        // insertOrReplace covers both a new scene and an edited one whose key
                        // already exists.
                        AppState.getInstance().getApp().getDaoSession().getSceneDao().insertOrReplace(scene);
                        AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
                        PrefsUtil.put(AppState.getInstance().getActivity(), "sceneVersion" + AppState.getInstance().getLoginInfo().getFamilyId(), Long.toString(currentTimeMillis));
                    } else {
                        if (baseResponse != null) {
                            SceneManagePresenter.this.view.showToast(StringUtils.isEmpty(baseResponse.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.scene_save_failed) : baseResponse.getMessage());
                        } else {
                            SceneManagePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.scene_save_failed));
                        }

                        SceneManagePresenter.this.view.onSceneSaveFailed();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    SceneManagePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.scene_save_failed));
                    SceneManagePresenter.this.view.onSceneSaveFailed();
                }
            });

        }
    }

    /**
     * Wraps a plain form field as a text/plain part; used for type, remark and gateway.
     */
    private RequestBody createTextBody(String str) {
        return RequestBody.create(MediaType.parse("text/plain"), str);
    }

    /**
     * 包装为场景文件json，和服务器保存
     *
     * @param scene    场景
     * @param timemils 文件生成时间戳
     * @return 场景文件
     */
    private String buildSceneFileJson(Scene scene, long timemils) {
        // The matching scene is removed from a copy of the cached home list. Only
        // the first match by id is removed, and the loop breaks at once, which avoids a
        // ConcurrentModificationException.
        List<Scene> sceneList = AppState.getInstance().getLoginInfo().getCurrentHome().getSceneList();
        // A null or empty cached list gives a file with an empty scene list. Every cached scene
        // must have a non-null id and type, since both are dereferenced below.
        if (sceneList == null || sceneList.size() <= 0) {
            sceneList = new ArrayList<>();
        } else {
            sceneList = new ArrayList<>(sceneList);
            for (Scene scene1 : sceneList) {
                if (scene1.getId().equals(scene.getId())) {
                    sceneList.remove(scene1);
                    break;
                }
            }
        }
        List<Scene> sceneList1 = new ArrayList<>();
        for (Scene scene1 : sceneList) {
            Scene sc = (Scene) ObjectCopier.copy(scene1);
            // Every entry loses its family id. A "scene" also loses date and trigger. A "timer"
            // keeps its date with the end field cleared and loses trigger. Any other type keeps
            // both date and trigger.
            sc.setFk_familyId(null);
            if (sc.getType().equals("scene")) {
                sc.setDate(null);
                sc.setTrigger(null);
            } else if (sc.getType().equals("timer")) {
                SceneDateBean date = sc.getDate();
                if (date != null) {
                    date.setEnd(null);
                    sc.setDate(date);
                }
                sc.setTrigger(null);
            }
            sceneList1.add(sc);
        }
        SceneFileBean sceneFile = new SceneFileBean();
        // Version is the timestamp as a decimal string, e.g. 1500 gives "1500". u_date is the same
        // instant as "yyyy-MM-dd HH:mm:ss" in the device's default time zone; Locale.CHINA only
        // sets the formatting symbols.
        sceneFile.setVersion(Long.toString(timemils));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        sceneFile.setU_date(dateFormat.format(new Date(timemils)));
        sceneFile.setList(sceneList1);
        // Passing modifiers replaces Gson's default exclusion of static and transient fields, so
        // only public and protected fields are skipped and private or package fields are written.
        Gson gson = new GsonBuilder().disableHtmlEscaping().excludeFieldsWithModifiers(
                Modifier.PROTECTED,//排除protected字段
                Modifier.PUBLIC//排除public字段
        ).create();
        String fileJsonStr = gson.toJson(sceneFile);
        return fileJsonStr;
    }

    /**
     * 包装为场景文件json，和服务器保存
     *
     * @param scene    场景
     * @param timemils 文件生成时间戳
     * @return 场景文件
     */
    private String buildSceneFileJsonWithScene(Scene scene, long timemils) {
        // Same start as buildSceneFileJson: copy the cached list and drop the first entry with
        // this scene's id.
        List<Scene> sceneList = AppState.getInstance().getLoginInfo().getCurrentHome().getSceneList();
        if (sceneList == null || sceneList.size() <= 0) {
            sceneList = new ArrayList<>();
        } else {
            sceneList = new ArrayList<>(sceneList);
            for (Scene scene1 : sceneList) {
                if (scene1.getId().equals(scene.getId())) {
                    sceneList.remove(scene1);
                    break;
                }
            }
        }
        // Appended last, so an edited scene moves to the end of the uploaded list; e.g. saving B
        // over [A,B,C] uploads [A,C,B].
        sceneList.add(scene);
        List<Scene> sceneList1 = new ArrayList<>();
        // Same per-type stripping as buildSceneFileJson, now applied to the saved scene as well.
        for (Scene scene1 : sceneList) {
            Scene sc = (Scene) ObjectCopier.copy(scene1);
            sc.setFk_familyId(null);
            if (sc.getType().equals("scene")) {
                sc.setDate(null);
                sc.setTrigger(null);
            } else if (sc.getType().equals("timer")) {
                SceneDateBean date = sc.getDate();
                if (date != null) {
                    date.setEnd(null);
                    sc.setDate(date);
                }
                sc.setTrigger(null);
            }
            sceneList1.add(sc);
        }
        SceneFileBean sceneFile = new SceneFileBean();
        sceneFile.setVersion(Long.toString(timemils));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        sceneFile.setU_date(dateFormat.format(new Date(timemils)));
        sceneFile.setList(sceneList1);
        Gson gson = new GsonBuilder().disableHtmlEscaping().excludeFieldsWithModifiers(
                Modifier.PROTECTED,//排除protected字段
                Modifier.PUBLIC//排除public字段
        ).create();
        String fileJsonStr = gson.toJson(sceneFile);
        return fileJsonStr;
    }
}
