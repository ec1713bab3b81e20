/*
 * Keeps the main screen's local database in step with the server and passes live device events on
 * to MainView. Each sync method fetches a list through dataManager with subscribe and a
 * BaseObserver, serialises the stored and received lists with Gson, and rewrites the current
 * family's rows only when the two strings differ. A rewrite deletes the family's rows, inserts the
 * new ones, detaches cached entities and resets the cached list on the current home before the
 * view is told. Push messages come in as JSON strings to handlePushMessage, which dispatches on
 * "method" to update device rows, merge into a shared attribute array held by AppState, post
 * Messages through AppState, or start another sync. FunSupport status callbacks reach this
 * presenter only between registerListener and unregisterListener, and most queries are scoped by
 * the family id held in the login info.
 */
package com.fenlenix.smarthomeapp.page.main;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.smarthomeapp.bean.AppVersionBean;
import com.fenlenix.smarthomeapp.bean.GetDeviceListResultBean;
import com.fenlenix.smarthomeapp.bean.GetHomeListResultBean;
import com.fenlenix.smarthomeapp.bean.GetRoomListResultBean;
import com.fenlenix.smarthomeapp.bean.SceneFileBean;
import com.fenlenix.smarthomeapp.bean.WeatherBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.PrefsUtil;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.dao.HomeJoinUserDao;
import com.fenlenix.smarthomeapp.dao.RoomDao;
import com.fenlenix.smarthomeapp.dao.SceneDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.model.HomeJoinUser;
import com.fenlenix.smarthomeapp.model.LoginInfo;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.model.User;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;
import com.xm.lib.funsdk.support.FunSupport;
import com.xm.lib.funsdk.support.OnFunDeviceListener;
import com.xm.lib.funsdk.support.models.FunDevStatus;
import com.xm.lib.funsdk.support.models.FunDevType;
import com.xm.lib.funsdk.support.models.FunDevice;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields of its own; view and dataManager are inherited through BasePresenter. As an
 * OnFunDeviceListener it also receives FunSupport device callbacks.
 */
public class MainPresenter extends BasePresenter<MainView> implements OnFunDeviceListener {

    public MainPresenter(MainView mView) {
        super(mView);
    }

    /**
     * Runs a blocking GET with 5-second connect and read timeouts, reads the whole body as UTF-8
     * and parses it as one JSON object. It returns null on any non-200 status or any exception
     * (I/O, bad URL, malformed JSON), so callers must null-check. The only caller is the worker
     * thread started by locateByIp.
     */
    private JSONObject getIpInfo(String ip){
        // The base comes from the system property smarthome.geoip.url when it is set, and the IP
        // is appended to it directly. An overriding base therefore needs its own trailing
        // separator, as the default has.
        String url = System.getProperty("smarthome.geoip.url", "http://ip-api.com/json/")+ip+"?fields=520191&lang=en";
        JSONObject IPData = null;
        try {
            URL url1 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream stream = null;
                stream = conn.getInputStream(); // 获取输入流
                BufferedReader bf = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                String line;
                StringBuilder result = new StringBuilder();
                // Lines are joined without separators. The JSON parser ignores line breaks between
                // tokens, so the parsed object is the same.
                while ((line = bf.readLine()) != null) {
                    result.append(line);
                }
                bf.close();
                conn.disconnect();
                IPData = new JSONObject(result.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return IPData;
    }

    /**
     * Wraps a device attribute object in a pooled Message with what 17 and hands it to AppState,
     * whose handler tells messages apart by that code.
     */
    private void sendDeviceStateMessage(JSONObject jsonObject){
        Message msg = Message.obtain();
        msg.what = 17;
        msg.obj = jsonObject;
        AppState.getInstance().sendMessage(msg);
    }

    /**
     * Same pattern with what 19, but the payload is only the device id string; handlePushMessage
     * posts it when a DevCtrl push reports a non-zero result.
     */
    private void sendDeviceIdMessage(String devId){
        Message msg = Message.obtain();
        msg.what = 19;
        msg.obj = devId;
        AppState.getInstance().sendMessage(msg);
    }

    /**
     * Applies a pushed {id, state} object to the stored device of the current family. Stored state
     * 1 means online and 2 means not online, the same mapping onDeviceStatusChanged writes. A push
     * with state 0 acts only if the device is not already 2, and state 1 acts only if it is 2, so
     * repeated pushes with the same state change nothing. Example: stored 1 and a push with state
     * 0 posts message 16, sets the device and its prefix-matched ids to 2, and refreshes the view.
     */
    private void updateDeviceState(JSONObject obj){
        try{
            // getString and getInt throw JSONException when the key is missing. That exception is
            // caught at the end of the method, so such a push only logs a stack trace.
            String devId = obj.getString("id");
            if(!StringUtils.isEmpty(devId)){
                // Filtering by the current family id keeps a push for a device stored under
                // another family from changing that family's rows.
                Device device = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(
                        DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.DevId.eq(devId)
                ).unique();
                if(device != null){
                    int state = obj.getInt("state");
                    // Going not-online is applied to a whole id prefix group, whatever the device
                    // type.
                    if(state == 0 && device.getState() != 2){
                        Message msg = Message.obtain();
                        msg.what = 16;
                        msg.obj = obj;
                        AppState.getInstance().sendMessage(msg);

                        // LIKE with devId followed by % matches the device itself and every stored
                        // device whose id starts with it. For example, "A1" matches "A1" and
                        // "A1-2", so dependent entries go offline together.
                        List<Device> list = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(
                                DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                DeviceDao.Properties.DevId.like(devId + "%")
                        ).list();
                        if(list != null && list.size() > 0){
                            for(Device d : list){
                                if(d != null){
                                    d.setState(2);
                                }
                            }
                            // The rows are written in one transaction. detachAll then drops cached
                            // entities so later queries reread the database, and resetDeviceList
                            // makes the current home rebuild its list before the view is notified.
                            AppState.getInstance().getApp().getDaoSession().getDeviceDao().updateInTx(list);
                            AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                            AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                            view.onNoFamily();
                        }
                    }
                    else if(state == 1 && device.getState() == 2){
                        Message msg = Message.obtain();
                        msg.what = 16;
                        msg.obj = obj;
                        AppState.getInstance().sendMessage(msg);

                        // Only type "010001" spreads the online state to its prefix group,
                        // mirroring the offline branch. Every other type updates just its own row.
                        if(device.getTypeId().equals("010001")){
                            List<Device> list = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(
                                    DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                    DeviceDao.Properties.DevId.like(devId + "%")
                            ).list();
                            if(list != null && list.size() > 0){
                                for(Device d : list){
                                    if(d != null){
                                        d.setState(1);
                                    }
                                }
                                // The detach and the reset of the home's device list are done once
                                // below, after both branches, so they are not repeated here.
                                AppState.getInstance().getApp().getDaoSession().getDeviceDao().updateInTx(list);
                            }
                        }
                        else{
                            device.setState(1);
                            AppState.getInstance().getApp().getDaoSession().getDeviceDao().update(device);
                            // For type ids starting with "001", the view is additionally asked to
                            // reload devices before the shared refresh below.
                            if(device.getTypeId().startsWith("001")){
                                view.loadDevices();
                            }
                        }

                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                        view.onNoFamily();
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Sends this clientId to the logout endpoint with the full request headers. Both callbacks are
     * empty, so the result, success or failure, is ignored.
     */
    public void logoutClient(String clientId) {
        HashMap<String, String> headers = RequestHeaders.getHeaders();
        HashMap<String,String> map = new HashMap<>();
        map.put("clientId",clientId);
        // The false argument to BaseObserver is the same flag that syncHomeList passes as
        // isShowProgress, so no progress indicator is shown here.
        subscribe(dataManager.logout(headers,map), new BaseObserver<BaseResponse>(view,false) {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
            }
        });
    }

    /**
     * Uses the base headers rather than the full set used by the sync calls. A non-empty version
     * string from a retCode 0 response is handed to view.selectScene; every other outcome,
     * including failure, is ignored.
     */
    public void checkAppVersion(){
        HashMap<String, String> headers = RequestHeaders.getBaseHeaders();
        subscribe(dataManager.getAppVersion(headers),new BaseObserver<AppVersionBean>(view,false) {
            @Override
            public void onSuccess(AppVersionBean appVersionBean) {
                if(appVersionBean != null && appVersionBean.getRetCode() == 0){
                    String version = appVersionBean.getVersion();
                    if(!StringUtils.isEmpty(version)){
                        view.selectScene(version);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Fetches the current family's devices with fixed request arguments, normalises each one, and
     * rewrites the family's rows only if the result differs from what is stored. Every path ends
     * in a view call: setLoading(true) after the rows change (including the 30006 clear) and
     * setRefreshing(true) for no change, a null list, other retCodes, a null response or failure.
     */
    public void syncDeviceList(){
        HashMap<String, String> headers = RequestHeaders.getHeaders();
        subscribe(dataManager.getDeviceList(headers,"10000","1","all",AppState.getInstance().getLoginInfo().getFamilyId()), new BaseObserver<GetDeviceListResultBean>(view,false) {
            @Override
            public void onFailure(String msg) {
                view.setRefreshing(true);
            }

            @Override
            public void onSuccess(GetDeviceListResultBean getDeviceListResultBean) {
                if(getDeviceListResultBean != null){
                    if(getDeviceListResultBean.getRetCode() == 0){
                        List<Device> deviceList = getDeviceListResultBean.getList();
                        if(deviceList != null){
                            for (Device d : deviceList) {
                                // The family id must be set before the comparison below, because
                                // the stored rows carry it. Gson omits null fields, so received
                                // devices without it would always serialise differently.
                                d.setFk_familyId(AppState.getInstance().getLoginInfo().getFamilyId());
                                // These two types keep the state already stored locally, which
                                // onDeviceStatusChanged maintains from FunSupport, instead of the
                                // server's value. If no stored row exists, the server value stays.
                                // continue skips the later branches.
                                if (d.getTypeId().equals("006001") || d.getTypeId().equals("006002")) {
                                    Device old = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(
                                            DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                            DeviceDao.Properties.DevId.eq(d.getDevId())
                                    ).unique();
                                    if (old != null) {
                                        d.setState(old.getState());
                                    }
                                    continue;
                                }

                                if (d.getTypeId().equals("010001")) {
                                    // Scans the entire received list, including d itself, and
                                    // copies d's state onto every device whose id starts with d's
                                    // id. For example, a parent "A1" with state 2 sets "A1-2" to 2
                                    // as well.
                                    for (Device d1 : deviceList) {
                                        if (d1.getDevId().startsWith(d.getDevId())) {
                                            d1.setState(d.getState());
                                        }
                                    }
                                    continue;
                                }
                                if (d.getTypeId().equals("002001")) {
                                    // An empty cc becomes null, so it is omitted by Gson just like
                                    // a stored null and does not by itself make the comparison
                                    // below report a change.
                                    if (StringUtils.isEmpty(d.getCc())) {
                                        d.setCc(null);
                                    }
                                }
                            }
                            List<Device> oldDeviceList = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(
                                    DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId())
                            ).list();
                            if(oldDeviceList != null){
                                // The comparison is sensitive to both order and fields. The same
                                // devices returned in a different order count as a change and
                                // cause a full rewrite.
                                String oldData = new Gson().toJson(oldDeviceList);
                                String newData = new Gson().toJson(deviceList);
                                if(!StringUtils.isEmpty(oldData) && !StringUtils.isEmpty(newData)){
                                    if(oldData.equals(newData)){
                                        view.setRefreshing(true);
                                        return;
                                    }
                                }
                            }
                            // The cached list on the home is reset, then only this family's rows
                            // are deleted. The delete leaves cached entities in place, so the
                            // detachAll after the insert is what clears them.
                            AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                            AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(
                                    DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId())
                            ).buildDelete().executeDeleteWithoutDetachingEntities();
                            AppState.getInstance().getApp().getDaoSession().getDeviceDao().insertOrReplaceInTx(deviceList);
                            AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                            view.setLoading(true);
                        }
                        else{
                            view.setRefreshing(true);
                        }
                    }
                    else if(getDeviceListResultBean.getRetCode() == 30006){
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(
                                DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId())
                        ).buildDelete().executeDeleteWithoutDetachingEntities();
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                        view.setLoading(true);
                    }
                    else{
                        view.setRefreshing(true);
                    }
                }
                else{
                    view.setRefreshing(true);
                }
            }
        });
    }

    /**
     * isShowProgress decides whether the observer shows progress. Codes 0 and 10008 are accepted.
     * If the received home list serialises the same as the cached one, the view is told without
     * any writes. Otherwise the homes and this user's home links are replaced, and the current
     * family is reselected when it vanished. An empty list, any other code or a null response
     * clears the family id and wipes devices, rooms and scenes of every family. Failure only calls
     * loadWeather.
     */
    public void syncHomeList(final boolean isShowProgress){
        HashMap<String, String> headers = RequestHeaders.getHeaders();
        subscribe(dataManager.getHomeList(headers), new BaseObserver<GetHomeListResultBean>(view,isShowProgress) {
            @Override
            public void onFailure(String msg) {
                view.loadWeather();
            }

            @Override
            public void onSuccess(GetHomeListResultBean getHomeListResultBean) {
                if(getHomeListResultBean != null){
                    if(getHomeListResultBean.getRetCode() == 0 || getHomeListResultBean.getRetCode() == 10008){
                        List<Home> homeList = getHomeListResultBean.getList();
                        List<Home> oldHomeList = AppState.getInstance().getLoginInfo().getHomeList();
                        // When either list is null the comparison is skipped and the full rewrite
                        // below runs.
                        if(homeList != null && oldHomeList != null){
                            String oldList = new Gson().toJson(oldHomeList);
                            String newList = new Gson().toJson(homeList);
                            if(!StringUtils.isEmpty(oldList) && !StringUtils.isEmpty(newList)){
                                if(oldList.equals(newList)){
                                    view.onHomeSwitched();
                                    return;
                                }
                            }
                        }

                        // The user id is read before the home list is reset, because it is needed
                        // for the link rows below.
                        String userId = AppState.getInstance().getLoginInfo().getUserId();
                        // Only the homes in the cached list are deleted here, row by row in one
                        // transaction, rather than the whole table.
                        AppState.getInstance().getApp().getDaoSession().getHomeDao().deleteInTx(oldHomeList);
                        AppState.getInstance().getApp().getDaoSession().getHomeDao().detachAll();
                        AppState.getInstance().getLoginInfo().resetHomeList();

                        // This user's links are deleted by query for every family, then rebuilt
                        // from the received list, one HomeJoinUser per home.
                        AppState.getInstance().getApp().getDaoSession().getHomeJoinUserDao().queryBuilder().where(
                                HomeJoinUserDao.Properties.UserId.eq(userId)
                        ).buildDelete().executeDeleteWithoutDetachingEntities();
                        AppState.getInstance().getApp().getDaoSession().getHomeJoinUserDao().detachAll();

                        if(homeList != null && homeList.size() > 0){
                            List<HomeJoinUser> homeJoinUserList = new ArrayList<>();
                            for(Home h : homeList){
                                HomeJoinUser j = new HomeJoinUser();
                                j.setUserId(userId);
                                j.setFamilyId(h.getFamilyId());
                                homeJoinUserList.add(j);
                            }
                            AppState.getInstance().getApp().getDaoSession().getHomeDao().insertOrReplaceInTx(homeList);
                            AppState.getInstance().getApp().getDaoSession().getHomeJoinUserDao().insertOrReplaceInTx(homeJoinUserList);

                            String curFamilyId = AppState.getInstance().getLoginInfo().getFamilyId();
                            // Loads by primary key. A null result means the current family is not
                            // among the newly stored homes, so another one has to be picked.
                            Home curHome = AppState.getInstance().getApp().getDaoSession().getHomeDao().load(curFamilyId);
                            if(curHome == null){
                                // The family id is cleared first, so it stays null if no home has
                                // user type 1 or 2. Otherwise the first such home in list order
                                // wins; for types [3, 2, 1] that is the second home.
                                AppState.getInstance().getLoginInfo().setFamilyId(null);
                                for(Home h : homeList){
                                    if(h.getUserType() == 1 || h.getUserType() == 2){
                                        AppState.getInstance().getLoginInfo().setFamilyId(h.getFamilyId());
                                        break;
                                    }
                                }
                                // Login info is kept as a single row: every change deletes all
                                // rows and inserts the current object. The same pattern is
                                // repeated wherever the family id changes.
                                AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
                                AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(AppState.getInstance().getLoginInfo());
                                AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().detachAll();
                            }
                        }
                        else{
                            // With no homes, the deleteAll calls below remove device, room and
                            // scene rows for all families, not only the current one.
                            AppState.getInstance().getLoginInfo().setFamilyId(null);
                            AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
                            AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(AppState.getInstance().getLoginInfo());
                            AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().detachAll();

                            AppState.getInstance().getApp().getDaoSession().getDeviceDao().deleteAll();
                            AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();

                            AppState.getInstance().getApp().getDaoSession().getRoomDao().deleteAll();
                            AppState.getInstance().getApp().getDaoSession().getRoomDao().detachAll();

                            AppState.getInstance().getApp().getDaoSession().getSceneDao().deleteAll();
                            AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
                        }
                        view.onHomeSwitched();
                    }
                    else{
                        // Any other code gets the same wipe as an empty list, but the view then
                        // loads the weather instead of switching home.
                        AppState.getInstance().getLoginInfo().setFamilyId(null);
                        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
                        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(AppState.getInstance().getLoginInfo());
                        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().detachAll();

                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().deleteAll();
                        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();

                        AppState.getInstance().getApp().getDaoSession().getRoomDao().deleteAll();
                        AppState.getInstance().getApp().getDaoSession().getRoomDao().detachAll();

                        AppState.getInstance().getApp().getDaoSession().getSceneDao().deleteAll();
                        AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
                        view.loadWeather();
                    }
                }
                else{
                    AppState.getInstance().getLoginInfo().setFamilyId(null);
                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(AppState.getInstance().getLoginInfo());
                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().detachAll();

                    AppState.getInstance().getApp().getDaoSession().getDeviceDao().deleteAll();
                    AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();

                    AppState.getInstance().getApp().getDaoSession().getRoomDao().deleteAll();
                    AppState.getInstance().getApp().getDaoSession().getRoomDao().detachAll();

                    AppState.getInstance().getApp().getDaoSession().getSceneDao().deleteAll();
                    AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();

                    view.loadWeather();
                }
            }
        });
    }

    /**
     * Follows the same compare-then-replace pattern as syncDeviceList, scoped to the current
     * family. Failures, non-zero codes, a null list and an unchanged list all return without
     * telling the view; only a real change calls refreshDeviceList.
     */
    public void syncRoomList(){
        HashMap<String, String> headers = RequestHeaders.getHeaders();
        subscribe(dataManager.getRoomList(headers,"10000","1",AppState.getInstance().getLoginInfo().getFamilyId()), new BaseObserver<GetRoomListResultBean>(view,false) {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(GetRoomListResultBean getRoomListResultBean) {
                if(getRoomListResultBean != null && getRoomListResultBean.getRetCode() == 0){
                    List<Room> roomList = getRoomListResultBean.getList();
                    if(roomList != null){
                        for(Room r : roomList){
                            // Stamping the family id first keeps the Gson comparison with the
                            // stored rows meaningful, as in syncDeviceList.
                            r.setFk_familyId(AppState.getInstance().getLoginInfo().getFamilyId());
                        }

                        List<Room> oldList = AppState.getInstance().getApp().getDaoSession().getRoomDao().queryBuilder().where(
                                RoomDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId())
                        ).list();
                        if(oldList != null){
                            String oldData = new Gson().toJson(oldList);
                            String newData = new Gson().toJson(roomList);
                            if(!StringUtils.isEmpty(oldData) && !StringUtils.isEmpty(newData)){
                                if(oldData.equals(newData)){
                                    return;
                                }
                            }
                        }

                        // The home's cached room list is reset before the delete and insert, so it
                        // is rebuilt from the new rows when next read.
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetRoomList();
                        AppState.getInstance().getApp().getDaoSession().getRoomDao().queryBuilder().where(
                                RoomDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId())
                        ).buildDelete().executeDeleteWithoutDetachingEntities();
                        AppState.getInstance().getApp().getDaoSession().getRoomDao().insertOrReplaceInTx(roomList);
                        AppState.getInstance().getApp().getDaoSession().getRoomDao().detachAll();
                        view.refreshDeviceList();
                    }
                }
            }
        });
    }

    /**
     * Scenes are fetched by the id of the first hub device, and the raw JsonObject is examined
     * because the reply is either a scene file (it has "list") or a status object (it has
     * "retCode"). The file version is kept in preferences under "sceneVersion" plus the family id,
     * so each family tracks its own. An unchanged version returns early without a view callback.
     * Without a hub, scenes and the version key are cleared locally.
     */
    public void syncSceneList(){
        Device hubDevice = DeviceQuery.findFirstHub();
        if(hubDevice != null && !StringUtils.isEmpty(hubDevice.getDevId())){
            HashMap<String, String> headers = RequestHeaders.getHeaders();
            subscribe(dataManager.getSceneList(headers,"ifttt", hubDevice.getDevId()), new BaseObserver<JsonObject>(view,false) {

                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onSuccess(JsonObject jsonObject) {
                    if(jsonObject != null){
                        if(jsonObject.has("list")){
                            SceneFileBean fileBean = new Gson().fromJson(jsonObject,new TypeToken<SceneFileBean>(){}.getType());
                            if(fileBean != null){
                                String version = fileBean.getVersion();
                                if(!StringUtils.isEmpty(version)){
                                    // Reads the last saved version for this family, defaulting to
                                    // an empty string. An equal version means the stored scenes
                                    // are current and nothing is rewritten.
                                    String oldVersion = (String) PrefsUtil.get(AppState.getInstance().getActivity(),"sceneVersion"+AppState.getInstance().getLoginInfo().getFamilyId(),"");
                                    if(version.equals(oldVersion)){
                                        return;
                                    }
                                    // Saved so a later sync, or an IftttNew push carrying the same
                                    // version, is skipped. An empty version is never saved, so
                                    // such files are always reapplied.
                                    PrefsUtil.put(AppState.getInstance().getActivity(),"sceneVersion"+AppState.getInstance().getLoginInfo().getFamilyId(),version);
                                }

                                // The old scenes are removed even when the new list is empty, so
                                // an empty file clears the family's scenes.
                                AppState.getInstance().getLoginInfo().getCurrentHome().resetSceneList();
                                AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder().where(
                                        SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId())
                                ).buildDelete().executeDeleteWithoutDetachingEntities();
                                AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();

                                List<Scene> sceneList = fileBean.getList();
                                if(sceneList != null && sceneList.size() > 0){
                                    for(Scene s : sceneList){
                                        // Each scene is tagged with the current family id so the
                                        // family-scoped delete above finds it on the next replace.
                                        s.setFk_familyId(AppState.getInstance().getLoginInfo().getFamilyId());
                                    }
                                    AppState.getInstance().getApp().getDaoSession().getSceneDao().insertOrReplaceInTx(sceneList);
                                }
                                view.onRefreshDone();
                            }
                        }
                        else if(jsonObject.has("retCode")){
                            // Only code 10010 is handled: it clears the family's scenes and
                            // version key. Any other code leaves the data and view untouched.
                            int retCode = jsonObject.get("retCode").getAsInt();
                            if(retCode == 10010){
                                if(PrefsUtil.contains(AppState.getInstance().getActivity(),"sceneVersion"+AppState.getInstance().getLoginInfo().getFamilyId())){
                                    PrefsUtil.remove(AppState.getInstance().getActivity(),"sceneVersion"+AppState.getInstance().getLoginInfo().getFamilyId());
                                }
                                AppState.getInstance().getLoginInfo().getCurrentHome().resetSceneList();
                                AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder().where(
                                        SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId())
                                ).buildDelete().executeDeleteWithoutDetachingEntities();
                                AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
                                view.onRefreshDone();
                            }
                        }
                    }
                }
            });
        }
        else{
            // Without a hub that has a device id, no scene list can be requested, so local scenes
            // are cleared. Removing the version key makes a later sync with a hub refetch instead
            // of matching an old version.
            AppState.getInstance().getLoginInfo().getCurrentHome().resetSceneList();
            AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder().where(
                    SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId())
            ).buildDelete().executeDeleteWithoutDetachingEntities();
            AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
            if(PrefsUtil.contains(AppState.getInstance().getActivity(),"sceneVersion"+AppState.getInstance().getLoginInfo().getFamilyId())){
                PrefsUtil.remove(AppState.getInstance().getActivity(),"sceneVersion"+AppState.getInstance().getLoginInfo().getFamilyId());
            }
            view.onRefreshDone();
        }
    }

    /**
     * Caches the server's user record under the logged-in user's id, with resetHead_url applied
     * first, and sets it on the login info. It then asks the view to load scenes. Failures and
     * non-zero codes are ignored.
     */
    public void syncUserInfo(){
        HashMap<String, String> headers = RequestHeaders.getHeaders();
        subscribe(dataManager.getUserInfo(headers), new BaseObserver<User>(view,false) {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(User u) {
                if(u != null && u.getRetCode() == 0){
                    // The id is copied from the login info, so the cached row belongs to the
                    // logged-in user whatever the response carries.
                    u.setUserId(AppState.getInstance().getLoginInfo().getUserId());
                    u.resetHead_url();
                    AppState.getInstance().getLoginInfo().setUser(u);
                    AppState.getInstance().getApp().getDaoSession().getUserDao().insertOrReplace(u);
                    AppState.getInstance().getApp().getDaoSession().getUserDao().detachAll();

                    view.loadScenes();
                }
            }
        });
    }

    @Override
    public void onDeviceListChanged() {

    }

    /**
     * Matches the SDK device serial to a stored device id in the current family and writes only on
     * a mismatch between local and reported online status. Any status other than STATUS_ONLINE
     * counts as not online. Example: a stored online device reported as STATUS_UNKNOWN gets state
     * 2, while one already not online and reported STATUS_UNKNOWN is left alone.
     */
    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {
        if(funDevice != null){
            Device dev = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(
                    DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                    DeviceDao.Properties.DevId.eq(funDevice.getDevSn())
            ).unique();
            // isOnline on the stored row is compared with the reported status; equal values fall
            // through without a write.
            if(dev != null && ((dev.isOnline() && funDevice.devStatus != FunDevStatus.STATUS_ONLINE) || (!dev.isOnline() && funDevice.devStatus == FunDevStatus.STATUS_ONLINE))){
                dev.setState(funDevice.devStatus == FunDevStatus.STATUS_ONLINE ? 1 : 2);
                AppState.getInstance().getApp().getDaoSession().getDeviceDao().update(dev);
                AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                // The same cache invalidation as updateDeviceState: detach entities, reset the
                // home's device list, then notify the view through onNoFamily.
                AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                view.onNoFamily();
            }
        }
    }

    @Override
    public void onDeviceAddedSuccess() {

    }

    @Override
    public void onDeviceAddedFailed(Integer integer) {

    }

    @Override
    public void onDeviceRemovedSuccess() {

    }

    @Override
    public void onDeviceRemovedFailed(Integer i) {

    }

    @Override
    public void onAPDeviceListChanged() {

    }

    @Override
    public void onLanDeviceListChanged() {

    }

    /**
     * Works in two requests. The first reverse-geocodes "longitude,latitude" to an area code, the
     * second fetches weather for that code. The first "lives" entry becomes a WeatherBean, and the
     * non-empty province, city and (when isParseDistrict) district from the geocode overwrite its
     * fields. Any failure or non-"1" status ends silently with no view call.
     */
    public void fetchWeather(String Longitude, String Latitude, boolean isParseDistrict) {
        subscribe(dataManager.getRegeo(Longitude + "," + Latitude, "YOUR_AMAP_KEY"), new BaseObserver<JsonObject>(view,false) {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if(jsonObject != null){
                    // A status other than "1" stops both steps without a view call.
                    String status = jsonObject.get("status").getAsString();
                    if(!StringUtils.isEmpty(status) && status.equals("1")){
                        JsonObject regeo = jsonObject.getAsJsonObject("regeocode");
                        if(regeo != null){
                            JsonObject addressComponent = regeo.getAsJsonObject("addressComponent");
                            if(addressComponent != null){
                                String adcode = addressComponent.get("adcode").getAsString();
                                if(!StringUtils.isEmpty(adcode)){
                                    // getStringOrEmpty turns missing or non-primitive fields into
                                    // empty strings, which the checks below then skip, so the bean
                                    // keeps its own value.
                                    String province = getStringOrEmpty(addressComponent, "province");
                                    String city = getStringOrEmpty(addressComponent, "city");
                                    String district = "";
                                    if(isParseDistrict){
                                        district = getStringOrEmpty(addressComponent, "district");
                                    }

                                    // The anonymous observer below can only capture effectively
                                    // final locals, and district is reassigned, hence the copy.
                                    String finalDistrict = district;
                                    // The nested request goes through this presenter's subscribe
                                    // like every other call, so it is handled by the same base
                                    // presenter.
                                    subscribe(dataManager.getWeather(adcode, "YOUR_AMAP_KEY"), new BaseObserver<JsonObject>(view,false) {
                                        @Override
                                        public void onFailure(String msg) {

                                        }

                                        @Override
                                        public void onSuccess(JsonObject jsonObject) {
                                            if(jsonObject != null){
                                                String status = jsonObject.get("status").getAsString();
                                                if(!StringUtils.isEmpty(status) && status.equals("1")){
                                                    JsonArray array = jsonObject.getAsJsonArray("lives");
                                                    if(array != null && array.size() > 0){
                                                        JsonElement element = array.get(0);
                                                        if(element != null){
                                                            // Only the first entry of "lives" is used; further
                                                            // entries are ignored.
                                                            WeatherBean bean = new Gson().fromJson(element,new TypeToken<WeatherBean>(){}.getType());
                                                            if(bean != null){
                                                                if(!StringUtils.isEmpty(province)){
                                                                    bean.setProvince(province);
                                                                }
                                                                if(!StringUtils.isEmpty(city)){
                                                                    bean.setCity(city);
                                                                }
                                                                if(!StringUtils.isEmpty(finalDistrict)){
                                                                    bean.setDistrict(finalDistrict);
                                                                }
                                                                view.showWeather(bean);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns "" for a missing key, JSON null, an object or an array, and the primitive's string
     * form otherwise. Example: {"city":[]} gives "", while {"city":"X"} gives "X".
     */
    private String getStringOrEmpty(JsonObject obj, String key){
        JsonElement e = obj.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /**
     * Both HTTP steps here block, so they run on a new thread. The public IP is read from a text
     * endpoint (system property smarthome.ip.url or the built-in default) decoded as gb2312, then
     * geolocated with getIpInfo. A "success" status passes longitude and latitude to fetchWeather
     * with district parsing off. Any exception, including a failed parse, is logged and dropped.
     */
    public void locateByIp(){
        new Thread(()->{
            try{
                final String url = System.getProperty("smarthome.ip.url", "http://pv.sohu.com/cityjson?ie=utf-8");
                URL url1 = new URL(url);
                HttpURLConnection conn = (HttpURLConnection)url1.openConnection();
                int code = conn.getResponseCode();
                if(code == 200){
                    InputStream is = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is,"gb2312"));
                    String line;
                    StringBuilder result = new StringBuilder();
                    while ((line=bufferedReader.readLine())!=null){
                        result.append(line);
                    }
                    is.close();
                    // take the first quoted value after the first ':' (the client IP)
                    String regex = result.substring(result.indexOf(":") + 1);
                    String ip = regex.substring(regex.indexOf("\"")+1);
                    String reg = ip.substring(0,ip.indexOf("\""));
                    // A blank result skips the lookup entirely.
                    if(!StringUtils.isBlank(reg)){
                        JSONObject ipInfo = getIpInfo(reg);
                        if(ipInfo != null){
                            if(ipInfo.getString("status").equals("success")){
                                // getString and getDouble throw JSONException for missing keys,
                                // which ends the attempt in the catch below.
                                fetchWeather(Double.toString(ipInfo.getDouble("lon")), Double.toString(ipInfo.getDouble("lat")), false);
                            }
                        }
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * detachAll comes first so the query returns current rows rather than cached entities. The ids
     * of the devices returned by DeviceQuery.getType006Devices are joined into one request to
     * FunSupport. For the two known type ids, a temporary SDK device marked STATUS_UNKNOWN is
     * built first. Status changes the SDK reports to this listener then arrive in
     * onDeviceStatusChanged.
     */
    public void refreshDeviceStatus(){
        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
        List<Device> bpList = DeviceQuery.getType006Devices();
        if(bpList != null && bpList.size() > 0){
            String devIds = "";
            for(Device d : bpList){
                if(d != null){
                    if(!StringUtils.isBlank(d.getDevId())){
                        // The separator goes only between ids and blank ids are skipped, so
                        // devices "A" and "B" give "A;B".
                        if(devIds.length() > 0){
                            devIds += ";";
                        }
                        devIds += d.getDevId();
                        if(d.getTypeId().equals("006001")){
                            FunDevice dev = FunSupport.getInstance().buildTempDeivce(FunDevType.EE_DEV_BOUTIQUEROTOT, d.getDevId());
                            dev.devStatus = FunDevStatus.STATUS_UNKNOWN;
                        }
                        else if(d.getTypeId().equals("006002")){
                            FunDevice dev = FunSupport.getInstance().buildTempDeivce(FunDevType.EE_DEV_UFO, d.getDevId());
                            dev.devStatus = FunDevStatus.STATUS_UNKNOWN;
                        }
                    }
                }
            }
            // Nothing is requested when every id was blank.
            if(!StringUtils.isEmpty(devIds)){
                FunSupport.getInstance().requestAllDeviceStatus(devIds);
            }
        }
    }

    /**
     * Dispatches a push by its "method" field. Malformed JSON or a missing required key throws
     * JSONException, and the catch drops the whole message after logging it. Unknown methods are
     * ignored.
     */
    public void handlePushMessage(String s){
        try {
            JSONObject msgObj = new JSONObject(s);
            String method = msgObj.getString("method");
            if(!StringUtils.isEmpty(method)){
                switch (method){
                    // With result 0, only the first entry of param.list is applied as a state
                    // update.
                    case "GetDevState":
                        int result = msgObj.getInt("result");
                        if(result == 0){
                            JSONObject param = msgObj.getJSONObject("param");
                            JSONArray array = param.getJSONArray("list");
                            if(array.length() > 0){
                                JSONObject jsonObject = array.getJSONObject(0);
                                if(jsonObject != null){
                                    updateDeviceState(jsonObject);
                                }
                            }
                        }
                        break;
                    // Keeps the shared attribute array in AppState. When the cache has entries and
                    // the reply has exactly one, that entry's attr is merged into the cached entry
                    // with the same id; an id not in the cache is not added. Any other reply
                    // replaces the cache. The first entry is then posted and the view refreshed;
                    // an empty list just replaces the cache.
                    case "GetDevAttr":
                        // result was declared in the GetDevState case; switch cases share one
                        // scope, so it is reassigned here rather than redeclared.
                        result = msgObj.getInt("result");
                        if(result == 0){
                            JSONObject param = msgObj.getJSONObject("param");
                            JSONArray array = param.getJSONArray("list");
                            if(array.length() > 0){
                                JSONArray jsonArray = AppState.getInstance().getJsonArray();
                                if(jsonArray != null && jsonArray.length() > 0){
                                    if(array.length() == 1){
                                        JSONObject jsonObject = array.getJSONObject(0);
                                        if(jsonObject != null){
                                            for(int i = 0 ; i < jsonArray.length();i++){
                                                JSONObject j = jsonArray.getJSONObject(i);
                                                String oldDevId = j.getString("id");
                                                String newDevId = jsonObject.getString("id");
                                                if(!StringUtils.isEmpty(oldDevId) && !StringUtils.isEmpty(newDevId)){
                                                    if(oldDevId.equals(newDevId)){
                                                        // attr is compared through its string form and
                                                        // replaced only if different. The loop stops at the
                                                        // first id match.
                                                        if(!j.getJSONObject("attr").toString().equals(jsonObject.getJSONObject("attr").toString())){
                                                            j.put("attr",jsonObject.getJSONObject("attr"));
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else{
                                        AppState.getInstance().setJsonArray(array);
                                    }
                                }
                                else{
                                    AppState.getInstance().setJsonArray(array);
                                }

                                // Posting and refreshing follow both the merge and the replace
                                // paths.
                                JSONObject jsonObject = array.getJSONObject(0);
                                if(jsonObject != null){
                                    sendDeviceStateMessage(jsonObject);
                                }
                                view.refreshAll();
                            }
                            else{
                                AppState.getInstance().setJsonArray(array);
                            }
                        }
                        break;
                    // Here param is itself the {id, state} object, so it takes the same path as
                    // one GetDevState entry.
                    case "DevState":
                        JSONObject param = msgObj.getJSONObject("param");
                        updateDeviceState(param);
                        break;
                    case "DevAttr":
                        // param was declared in the DevState case and is reused, since all cases
                        // share one scope.
                        param = msgObj.getJSONObject("param");
                        // The attribute object is always posted. The merge below only decides
                        // whether the view is refreshed.
                        sendDeviceStateMessage(param);

                        JSONArray jsonArray = AppState.getInstance().getJsonArray();
                        if(jsonArray != null && jsonArray.length() > 0){
                            for(int i = 0 ; i < jsonArray.length();i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String oldDevId = jsonObject.getString("id");
                                String newDevId = param.getString("id");
                                if(!StringUtils.isEmpty(oldDevId) && !StringUtils.isEmpty(newDevId)){
                                    if(oldDevId.equals(newDevId)){
                                        if(!jsonObject.getJSONObject("attr").toString().equals(param.getJSONObject("attr").toString())){
                                            jsonObject.put("attr",param.getJSONObject("attr"));
                                            // refreshAll runs only when a cached entry's attr
                                            // actually changed; unknown ids leave the cache and
                                            // view as they are.
                                            view.refreshAll();
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    // The added-device payload is forwarded unchanged with what 18.
                    case "DevAdd":
                        param = msgObj.getJSONObject("param");
                        Message msg = Message.obtain();
                        msg.what = 18;
                        msg.obj = param;
                        AppState.getInstance().sendMessage(msg);
                        break;
                    case "DevCtrl":
                        result = msgObj.getInt("result");
                        // Only failed control results are reported; a result of 0 posts nothing.
                        if(result != 0){
                            param = msgObj.getJSONObject("param");
                            String devId = param.getString("id");
                            sendDeviceIdMessage(devId);
                        }
                        break;
                    // Resyncs scenes only when a hub exists and the pushed version is non-empty
                    // and differs from the stored one. syncSceneList then checks the version again
                    // against the file it downloads.
                    case "IftttNew":
                        param = msgObj.getJSONObject("param");
                        String version = param.getString("version");
                        Device hubDevice = DeviceQuery.findFirstHub();
                        if(hubDevice != null && !StringUtils.isEmpty(hubDevice.getDevId())){
                            String oldVersion = (String) PrefsUtil.get(AppState.getInstance().getActivity(),"sceneVersion"+AppState.getInstance().getLoginInfo().getFamilyId(),"");
                            if(!StringUtils.isEmpty(version) && !version.equals(oldVersion)){
                                syncSceneList();
                            }
                        }
                        break;
                    case "DevListNew":
                        param = msgObj.getJSONObject("param");
                        String familyId = param.getString("familyId");
                        String clientId = param.getString("clientId");
                        // Only pushes for the current family count, and the clientId check skips
                        // changes announced by this same installation, so its own edits do not
                        // cause a refetch.
                        if(!StringUtils.isEmpty(familyId) && familyId.equals(AppState.getInstance().getLoginInfo().getFamilyId())){
                            if(!StringUtils.isEmpty(clientId) && !clientId.equals(DeviceIdentity.getDeviceIdentity(AppState.getInstance().getActivity()))){
                                syncDeviceList();
                            }
                        }
                        break;
                    // Applies only to pushes from other clients with a family id. Event 101 tells
                    // the view; 102 and 103 purge the family locally (home row, this user's link,
                    // devices, rooms, scenes and scene version), and if it was the current family,
                    // switch to another. Other events are ignored.
                    case "FamilyChange":
                        param = msgObj.getJSONObject("param");
                        familyId = param.getString("familyId");
                        clientId = param.getString("clientId");
                        if(!StringUtils.isEmpty(familyId) && !StringUtils.isEmpty(clientId) && !clientId.equals(DeviceIdentity.getDeviceIdentity(AppState.getInstance().getActivity()))){
                            int event = param.getInt("event");
                            if(event == 101){
                                view.onDeviceStatusUpdated();
                            }
                            else if(event == 102 || event == 103){
                                AppState.getInstance().getLoginInfo().resetHomeList();
                                AppState.getInstance().getApp().getDaoSession().getHomeDao().deleteByKey(familyId);
                                AppState.getInstance().getApp().getDaoSession().getHomeDao().detachAll();

                                AppState.getInstance().getApp().getDaoSession().getHomeJoinUserDao().queryBuilder().where(
                                        HomeJoinUserDao.Properties.UserId.eq(AppState.getInstance().getLoginInfo().getUserId()),
                                        HomeJoinUserDao.Properties.FamilyId.eq(familyId)
                                ).buildDelete().executeDeleteWithoutDetachingEntities();
                                AppState.getInstance().getApp().getDaoSession().getHomeJoinUserDao().detachAll();

                                // These deletes target the pushed family id, not the current one,
                                // so a purge of a family that is not shown leaves the current
                                // family's rows alone.
                                AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(
                                        DeviceDao.Properties.Fk_familyId.eq(familyId)
                                ).buildDelete().executeDeleteWithoutDetachingEntities();
                                AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();

                                AppState.getInstance().getApp().getDaoSession().getRoomDao().queryBuilder().where(
                                        RoomDao.Properties.Fk_familyId.eq(familyId)
                                ).buildDelete().executeDeleteWithoutDetachingEntities();
                                AppState.getInstance().getApp().getDaoSession().getRoomDao().detachAll();

                                AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder().where(
                                        SceneDao.Properties.Fk_familyId.eq(familyId)
                                ).buildDelete().executeDeleteWithoutDetachingEntities();
                                AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();

                                if(PrefsUtil.contains(AppState.getInstance().getActivity(),"sceneVersion"+familyId)){
                                    PrefsUtil.remove(AppState.getInstance().getActivity(),"sceneVersion"+familyId);
                                }

                                // Only a purge of the current family needs a new selection;
                                // otherwise the view is not told here.
                                LoginInfo loginInfo = AppState.getInstance().getLoginInfo();
                                if(familyId.equals(loginInfo.getFamilyId())){
                                    List<Home> homeList = loginInfo.getHomeList();
                                    if(homeList != null && homeList.size() > 0){
                                        for(Home h : homeList){
                                            // The first cached home whose user type is not 3
                                            // becomes current. For types [3, 1] that is the
                                            // second. This rule differs from syncHomeList, which
                                            // picks type 1 or 2.
                                            if(h.getUserType() != 3){
                                                loginInfo.setFamilyId(h.getFamilyId());
                                                AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
                                                AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(loginInfo);
                                                AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().detachAll();
                                                view.showHomeList();
                                                // return leaves handlePushMessage at once. Nothing
                                                // follows the switch, so this ends the same way as
                                                // the break would.
                                                return;
                                            }
                                        }
                                    }
                                    // No eligible home remains, so the family id is cleared and
                                    // stored, and the view still shows the home list.
                                    loginInfo.setFamilyId(null);
                                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
                                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(loginInfo);
                                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().detachAll();
                                    view.showHomeList();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds this presenter to FunSupport's device listeners. Callbacks keep arriving until
     * unregisterListener removes it, so the two calls should be paired.
     */
    public void registerListener() {
        FunSupport.getInstance().registerOnFunDeviceListener(this);
    }

    public void unregisterListener() {
        FunSupport.getInstance().removeOnFunDeviceListener(this);
    }
}
