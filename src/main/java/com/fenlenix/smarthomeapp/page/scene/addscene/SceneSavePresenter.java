/*
 * Saves a scene by rewriting the whole scene file of the current home and uploading it through the
 * first hub device. buildSceneJson copies the edited scene into a fresh Scene, puts it in place of
 * any scene with the same id, strips fields per scene type and serializes the list as JSON.
 * saveScene sends that file with form fields to the upload API and, on a zero return code, stores
 * the new scene locally and records the upload time as this family's scene version. The single
 * timestamp taken in saveScene becomes the file version, the remark field and the stored version.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import com.google.gson.GsonBuilder;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.ActionBean;
import com.fenlenix.smarthomeapp.bean.ActionDeviceBean;
import com.fenlenix.smarthomeapp.bean.ConditionBean;
import com.fenlenix.smarthomeapp.bean.ConditionDeviceBean;
import com.fenlenix.smarthomeapp.bean.SceneDateBean;
import com.fenlenix.smarthomeapp.bean.SceneFileBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.ObjectCopier;
import com.fenlenix.smarthomeapp.common.PrefsUtil;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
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

public class SceneSavePresenter extends BasePresenter<SceneSaveView> {

    public SceneSavePresenter(SceneSaveView v) { super(v); }

    /**
     * Wraps a form field value as a text/plain multipart part.
     */
    private RequestBody toTextBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    // 从原场景复制基本字段、动作和条件到新场景（跳过值为空的属性），
    // 用新场景替换当前家庭场景列表中同 id 的场景后追加，
    // 各场景复制后去掉 familyId，scene 类型清空日期与条件，timer 类型清空结束日期与条件，
    // 最后生成场景文件 JSON
    private String buildSceneJson(Scene originalScene, Scene newScene, long savedAt) {
        newScene.setId(originalScene.getId());
        newScene.setName(originalScene.getName());
        newScene.setIcon(originalScene.getIcon());
        newScene.setType(originalScene.getType());
        newScene.setEnable(originalScene.getEnable());
        newScene.setFk_familyId(originalScene.getFk_familyId());

        // Each action is rebuilt with only mac, delay and the attributes that carry a value; an
        // action whose attributes are all empty stays in the list with an empty attribute list.
        List<ActionDeviceBean> actions = new ArrayList<>();
        for (ActionDeviceBean act : originalScene.getAction()) {
            ActionDeviceBean newAct = new ActionDeviceBean();
            newAct.setMac(act.getMac());
            newAct.setDelay(act.getDelay());
            List<ActionBean> attrs = new ArrayList<>();
            for (ActionBean a : act.getAttrs()) {
                if (StringUtils.isEmpty(a.getValue())) continue;
                ActionBean na = new ActionBean();
                na.setKey(a.getKey());
                na.setValue(a.getValue());
                attrs.add(na);
            }
            newAct.setAttrs(attrs);
            actions.add(newAct);
        }
        newScene.setAction(actions);

        // Only "scene" types keep the favourite flag; every other type keeps the date, and only
        // "and" and "or" also get their triggers copied, empty-valued conditions dropped.
        if (originalScene.getType().equals("scene")) {
            newScene.setFavourite(originalScene.getFavourite());
        } else {
            newScene.setDate(originalScene.getDate());
            if (originalScene.getType().equals("and") || originalScene.getType().equals("or")) {
                List<ConditionDeviceBean> triggers = new ArrayList<>();
                for (ConditionDeviceBean cd : originalScene.getTrigger()) {
                    ConditionDeviceBean ncd = new ConditionDeviceBean();
                    ncd.setMac(cd.getMac());
                    List<ConditionBean> conds = new ArrayList<>();
                    for (ConditionBean cb : cd.getAttrs()) {
                        if (StringUtils.isEmpty(cb.getValue())) continue;
                        ConditionBean nc = new ConditionBean();
                        nc.setKey(cb.getKey());
                        nc.setMark(cb.getMark());
                        nc.setValue(cb.getValue());
                        conds.add(nc);
                    }
                    ncd.setAttrs(conds);
                    triggers.add(ncd);
                }
                newScene.setTrigger(triggers);
            }
        }

        // The home's scene list supplies every other scene in the uploaded file.
        List<Scene> allScenes = AppState.getInstance().getLoginInfo().getCurrentHome().getSceneList();
        if (allScenes != null && allScenes.size() > 0) {
            // Working on a new list means the remove below does not change the list held by the
            // current home.
            allScenes = new ArrayList<>(allScenes);
            for (Scene s : allScenes) {
                if (s.getId().equals(newScene.getId())) {
                    // Only the first scene with the same id is dropped, and breaking right after
                    // the removal keeps the for-each loop from failing on the changed list.
                    allScenes.remove(s);
                    break;
                }
            }
        } else {
            allScenes = new ArrayList<>();
        }
        // The copy leaves the in-memory home scene list as it is until the upload succeeds. The
        // saved scene ends up last in the file.
        allScenes.add(newScene);

        List<Scene> sceneList = new ArrayList<>();
        for (Scene s : allScenes) {
            // The field clearing below is done on the ObjectCopier result, not on s.
            Scene copy = (Scene) ObjectCopier.copy(s);
            // familyId is removed from every scene in the file.
            copy.setFk_familyId(null);
            if (copy.getType().equals("scene")) {
                copy.setDate(null);
                copy.setTrigger(null);
            } else if (copy.getType().equals("timer")) {
                SceneDateBean dateBean = copy.getDate();
                if (dateBean != null) {
                    dateBean.setEnd(null);
                    copy.setDate(dateBean);
                }
                copy.setTrigger(null);
            }
            sceneList.add(copy);
        }

        SceneFileBean fileBean = new SceneFileBean();
        // Version and u_date describe the same instant, for example savedAt 1000 gives version
        // "1000" and a u_date one second after the epoch in the device's time zone.
        fileBean.setVersion(Long.toString(savedAt));
        fileBean.setU_date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(savedAt)));
        fileBean.setList(sceneList);

        // Gson skips public and protected fields, so only private and package-private fields are
        // written; this setting also replaces Gson's default skipping of static and transient
        // fields.
        return new GsonBuilder().disableHtmlEscaping()
                .excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.PUBLIC)
                .create().toJson(fileBean);
    }

    /**
     * 上传场景
     */
    public void saveScene(Scene scene){
        // The file is sent to the first hub found.
        Device hubDevice = DeviceQuery.findFirstHub();
        // Without a hub that has a device id, no upload happens and the method returns after a
        // toast.
        if (hubDevice == null || StringUtils.isEmpty(hubDevice.getDevId())) {
            view.showToast(AppState.getInstance().getActivity().getString(R.string.scene_set_success));
            return;
        }
        HashMap<String, String> headers = RequestHeaders.getHeaders();
        // localScene is filled by buildSceneJson and written to the database only after a
        // successful upload.
        Scene localScene=new Scene();
        // Using one timestamp ties the file version, the remark and the stored sceneVersion to the
        // same value.
        long t = System.currentTimeMillis();
        String json = buildSceneJson(scene, localScene, t);


        Map<String, RequestBody> map = new HashMap<>();
        map.put("type", toTextBody("ifttt"));
        map.put("remark", toTextBody(Long.toString(t)));
        map.put("gateway", toTextBody(hubDevice.getDevId()));

        MultipartBody.Part mpb=null;
        // If the JSON is empty the file part stays null.
        if (!StringUtils.isEmpty(json)){
            // The file part is named after the hub's device id with a .json suffix.
            mpb = MultipartBody.Part.createFormData("file",hubDevice.getDevId()+".json", RequestBody.create(MediaType.parse("multipart/form-data"), json.getBytes()));
        }

        subscribe(apiService.uploadFile(headers,map,mpb),new BaseObserver<BaseResponse>(view) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Only retCode 0 counts as success; a null response or any other code shows an
                // error toast.
                if (baseResponse != null && baseResponse.getRetCode() == 0) {
                    AppState.getInstance().getLoginInfo().getCurrentHome().resetSceneList();
                    AppState.getInstance().getApp().getDaoSession().getSceneDao().insertOrReplace(localScene);
                    // greenDAO's detachAll empties the DAO's identity scope, so later reads load
                    // scenes from the database.
                    AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
                    // The stored key joins "sceneVersion" with the family id, one version per
                    // family.
                    PrefsUtil.put(AppState.getInstance().getActivity(),"sceneVersion"+AppState.getInstance().getLoginInfo().getFamilyId(),Long.toString(t));
                    SceneSavePresenter.this.view.onSceneSaved();
                } else {
                    // The server message is shown when present, otherwise the localized scene-save
                    // error.
                    String msg = (baseResponse != null && !StringUtils.isEmpty(baseResponse.getMessage()))
                            ? baseResponse.getMessage() : AppState.getInstance().getActivity().getString(R.string.scene_set_error);
                    SceneSavePresenter.this.view.showToast(msg);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                SceneSavePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.scene_set_error));
            }
        });

    }
}
