/*
 * Loads the family's scenes of type "scene" from greenDAO, split into favourites and others, and
 * saves a new favourite order. Saving renumbers the favourites and adds every timer and every
 * other-typed scene of the family. It serialises the result into a versioned JSON file and uploads
 * it as a multipart form tagged with the first hub's devId. Only when the server returns retCode 0
 * does it write the scenes locally, reset the cached scene list, and store the version under
 * "sceneVersion" plus the family id.
 */
package com.fenlenix.smarthomeapp.page.main.setcommonscene;

import com.google.gson.GsonBuilder;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.SceneDateBean;
import com.fenlenix.smarthomeapp.bean.SceneFileBean;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.ObjectCopier;
import com.fenlenix.smarthomeapp.common.PrefsUtil;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.common.AppState;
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

public class SetCommonScenePresenter extends BasePresenter<SetCommonSceneView> {

    public SetCommonScenePresenter(SetCommonSceneView view) {
        super(view);
    }

    public void loadScenes() {
        // Clearing the identity scope makes the queries return freshly loaded Scene objects rather
        // than cached instances.
        AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
        // Favourites have favourite > 0 and are ordered ascending by it, while non-favourites have
        // favourite == 0. Only rows of type "scene" are listed.
        List<Scene> list_common = AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder()
                .where(SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        SceneDao.Properties.Type.eq("scene"),
                        SceneDao.Properties.Favourite.gt(0))
                .orderAsc(SceneDao.Properties.Favourite)
                .list();
        List<Scene> list_other = AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder()
                .where(SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        SceneDao.Properties.Type.eq("scene"),
                        SceneDao.Properties.Favourite.eq(0))
                .list();
        view.showCommonScenes(list_common, list_other);
    }

    public void saveCommonScenes(List<Scene> list_common, List<Scene> list_other) {
        List<Scene> save1 = new ArrayList<>();
        if (list_common.size() > 0) {
            for (int i = 0; i < list_common.size(); i++) {
                // Favourites become 1..n by list position. Two favourites become 1 and 2, and the
                // other scenes keep 0. The entities are changed before the upload, whatever its
                // outcome.
                list_common.get(i).setFavourite(i + 1);
            }
            save1.addAll(list_common);
        }
        if (list_other.size() > 0) {
            save1.addAll(list_other);
        }
        // The uploaded file carries the family's timers and other-typed scenes alongside the
        // listed ones, so they are queried here and added to the same list.
        List<Scene> timers = AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder()
                .where(SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        SceneDao.Properties.Type.eq("timer"))
                .list();
        List<Scene> exts = AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder()
                .where(SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        SceneDao.Properties.Type.notEq("scene"),
                        SceneDao.Properties.Type.notEq("timer"))
                .list();
        if (timers != null && timers.size() > 0) {
            save1.addAll(timers);
        }
        if (exts != null && exts.size() > 0) {
            save1.addAll(exts);
        }
        if (save1.size() > 0) {
            final List<Scene> save = save1;
            // The device identity scope is cleared so that findFirstHub reads current device rows.
            AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
            Device device = DeviceQuery.findFirstHub();
            // Without a device, or with an empty devId, nothing is uploaded and the view gets no
            // callback.
            if (device != null && !StringUtils.isEmpty(device.getDevId())) {
                HashMap headers = RequestHeaders.getHeaders();
                // One timestamp serves as the file's version, its formatted u_date, the remark
                // part, and the value stored in preferences on success, so all four match.
                long version = System.currentTimeMillis();
                String content = buildSceneFile(save, version);
                Map<String, RequestBody> bodyMap = new HashMap<>();
                // Each text field is its own text/plain part: the type "ifttt", the remark holding
                // the version, and the gateway holding the hub devId.
                bodyMap.put("type", createTextBody("ifttt"));
                bodyMap.put("remark", createTextBody(Long.toString(version)));
                bodyMap.put("gateway", createTextBody(device.getDevId()));
                MultipartBody.Part file = null;
                // The file part, named after the hub devId with a .json suffix, is attached only
                // when the serialised content is non-empty; otherwise null is passed for it.
                if (!StringUtils.isEmpty(content)) {
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),
                            content.getBytes());
                    file = MultipartBody.Part.createFormData("file", device.getDevId() + ".json", body);
                }
                subscribe(apiService.uploadFile(headers, bodyMap, file),
                        new BaseObserver<BaseResponse>(view) {
                            @Override
                            public void onSuccess(BaseResponse ret) {
                                if (ret != null && ret.getRetCode() == 0) {
                                    AppState.getInstance().getLoginInfo().getCurrentHome().resetSceneList();
                                    // The scene rows and the stored version change only after the
                                    // server accepts the file, so a failed upload leaves them as
                                    // before.
                                    AppState.getInstance().getApp().getDaoSession().getSceneDao().updateInTx(save);
                                    AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
                                    PrefsUtil.put(AppState.getInstance().getActivity(), "sceneVersion" + AppState.getInstance().getLoginInfo().getFamilyId(), Long.toString(version));
                                    SetCommonScenePresenter.this.view.onSaveSuccess();
                                } else if (ret != null) {
                                    // A non-empty server message is preferred over the generic
                                    // save-failed string.
                                    SetCommonScenePresenter.this.view.showToast(StringUtils.isEmpty(ret.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.tx_save_failed) : ret.getMessage());
                                } else {
                                    SetCommonScenePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.tx_save_failed));
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                SetCommonScenePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.tx_save_failed));
                            }
                        });
            }
        }
    }

    /**
     * Builds the uploaded JSON from copies of the scenes, with fields removed by type. The fields
     * are cleared on objects returned by ObjectCopier.copy, not on the entities in save that
     * updateInTx later writes. Every copy loses fk_familyId. Type "scene" also loses date and
     * trigger, and type "timer" loses date's end and its trigger. Other types keep their date and
     * trigger.
     */
    private String buildSceneFile(List<Scene> save, long version) {
        List<Scene> scenes = new ArrayList<>();

        for (Scene scene : save) {
            Scene scene1 = (Scene) ObjectCopier.copy(scene);
            scene1.setFk_familyId(null);
            if (scene1.getType().equals("scene")) {
                scene1.setDate(null);
                scene1.setTrigger(null);
            } else if (scene1.getType().equals("timer")) {
                SceneDateBean date = scene1.getDate();
                if (date != null) {
                    date.setEnd(null);
                    scene1.setDate(date);
                }
                scene1.setTrigger(null);
            }
            scenes.add(scene1);
        }

        SceneFileBean file = new SceneFileBean();
        file.setVersion(Long.toString(version));
        // The timestamp is formatted with the device's default time zone; Locale.CHINA only fixes
        // the locale used for formatting.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        file.setU_date(format.format(new Date(version)));
        file.setList(scenes);

        // disableHtmlEscaping keeps characters such as <, > and & literal in the file.
        // excludeFieldsWithModifiers replaces Gson's default exclusion of static and transient
        // fields, so only public and protected fields are skipped and all other fields are
        // written.
        return new GsonBuilder().disableHtmlEscaping().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.PUBLIC).create().toJson(file);
    }

    /**
     * Wraps a plain string as a text/plain request body for one multipart form field.
     */
    private RequestBody createTextBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

}
