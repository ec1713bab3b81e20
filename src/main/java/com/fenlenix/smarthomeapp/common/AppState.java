/*
 * Holds process-wide shared state in one lazily created instance: the App, the cached login
 * record, scene JSON, a JSON array with a selected index, and the current Activity. setApp must be
 * called before getLoginInfo or getSceneJson, because both reach the database or the assets
 * through getApp(). Messages are passed on to a single static BroadcastHandler.
 */
package com.fenlenix.smarthomeapp.common;

import android.app.Activity;
import android.os.Message;

import com.fenlenix.smarthomeapp.App;
import com.fenlenix.smarthomeapp.model.LoginInfo;
import com.fenlenix.smarthomeapp.service.BroadcastHandler;

import java.util.List;

import org.json.JSONArray;

public class AppState {

    private static AppState instance = null;   //为当前类声明一个单实例对象
    private App app;
    private LoginInfo loginInfo;
    private String sceneJson;
    /**
     * Static, so one handler is shared by every caller. It is created the first time getInstance
     * runs, so sendMessage only works after getInstance has been called.
     */
    private static BroadcastHandler messageService;

    private JSONArray jsonArray;
    private int index = -1;
    private Activity activity;

    private AppState() {
    }                //私有构造方法，只能由自身实例化

    /**
     * Each call checks the instance and the handler separately and creates whichever is still
     * null.
     */
    public static AppState getInstance() {                 //定义一个获取当前单实例对象的静态方法
        if (instance == null) {
            instance = new AppState();
        }
        if (messageService == null) {
            messageService = new BroadcastHandler();
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getIndex() {
        return index;
    }

    public App getApp() {
        return app;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    /**
     * Loads the first stored LoginInfo row and caches it only when its userId is non-empty. If no
     * row exists, or the userId is blank, this returns null and queries the database again on the
     * next call.
     */
    public LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            List<LoginInfo> loginInfos = getApp().getDaoSession().getLoginInfoDao().loadAll();
            if (loginInfos != null && loginInfos.size() > 0) {
                LoginInfo info = loginInfos.get(0);
                if (info != null && !StringUtils.isEmpty(info.getUserId())) {
                    loginInfo = info;
                }
            }
        }
        return loginInfo;
    }

    /**
     * The asset is read once and then cached. If the read gives an empty string, for example
     * because the asset is missing, every later call reads the asset again.
     */
    public String getSceneJson() {
        if (StringUtils.isEmpty(sceneJson)) {
            sceneJson = AssetReader.readAssetText(getApp().getApplicationContext(), "scene.json");
        }
        return sceneJson;
    }

    public void sendMessage(Message msg) {
        messageService.sendMessage(msg);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }
}
