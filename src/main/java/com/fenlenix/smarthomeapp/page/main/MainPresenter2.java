/*
 * Drives the main screen: it reads the current family's favourited devices and scenes from the
 * local database, chooses which family is current, and turns scene runs and attribute changes into
 * control commands. Both command paths build the same JSON shape: method DevCtrl, the client
 * identity, serial 0, and a param holding a device id and an attr object. They hand that JSON to
 * AppState.sendMessage as a Message whose what is 14, wrapped in a map with the device id and
 * type. resolveFamily stores the chosen family id on the shared LoginInfo, and loadDevices and
 * loadScenes filter by that id.
 */
package com.fenlenix.smarthomeapp.page.main;

import android.os.Handler;
import android.os.Message;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.DeviceAttrBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.common.WifiUtil;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.dao.SceneDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.model.LoginInfo;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter2 extends BasePresenter<MainView2> {

    public MainPresenter2(MainView2 view) {
        super(view);
    }

    /**
     * 执行情景
     */
    public void executeScene(Scene scene) {
        // Without a network the command is never built; the user only gets a toast.
        if (!WifiUtil.isNetworkAvailable(AppState.getInstance().getActivity())) {
            view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_network_disconnect));
            return;
        }
        // A scene runs by sending its id as the scene_exe attribute of a hub device, so the hub
        // needs both an id and a type id; the type goes into the message map below.
        Device device = DeviceQuery.findFirstHub();
        if (device != null && !StringUtils.isEmpty(device.getDevId())
                && !StringUtils.isEmpty(device.getTypeId())) {
            try {
                JSONObject object = new JSONObject();
                object.put("method", "DevCtrl");
                object.put("clientId", DeviceIdentity.getDeviceIdentity(AppState.getInstance().getActivity()));
                object.put("serial", 0);
                JSONObject objectParam = new JSONObject();
                objectParam.put("id", device.getDevId());
                JSONObject objectAttr = new JSONObject();
                objectAttr.put("scene_exe", scene.getId());
                objectParam.put("attr", objectAttr);
                object.put("param", objectParam);

                // The map carries the device id, the device type and the serialized JSON for
                // AppState.sendMessage. sendDeviceAttr uses the same what code.
                Message message = Message.obtain();
                message.what = 14;
                HashMap<String, String> data = new HashMap<>();
                data.put("deviceId", device.getDevId());
                data.put("deviceType", device.getTypeId());
                data.put("message", object.toString());
                message.obj = data;
                AppState.getInstance().sendMessage(message);

                view.showLoading();
                // The Handler is created on first use and kept in the handler field, so later
                // scene runs reuse it.
                if (handler == null) {
                    handler = new Handler();
                }
                // No reply is awaited: after a fixed 2000 ms the loading view is hidden and the
                // "executing" tip is shown, whatever the outcome.
                handler.postDelayed(() -> {
                    view.hideLoading();
                    view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_scene_executing));
                }, 2000);
                // Returning here skips the failure toast below. That toast is reached only when no
                // usable hub exists or building the JSON threw.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        view.hideLoading();
        view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_execute_scene_failed));
    }

    /**
     * 获取首页设备数据
     */
    public void loadDevices() {
        // Clearing the identity scope makes the query return freshly loaded entities instead of
        // cached instances.
        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
        // Only devices of the current family with a null Cc and a Favourite above zero are listed,
        // sorted by Favourite ascending. That column therefore sets the home-screen order, and a
        // Favourite of 0 keeps a device off the screen.
        List<Device> deviceList = AppState
                .getInstance()
                .getApp()
                .getDaoSession()
                .getDeviceDao()
                .queryBuilder()
                .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.Cc.isNull(),
                        DeviceDao.Properties.Favourite.gt(0))
                .orderAsc(DeviceDao.Properties.Favourite)
                .list();
        // This throws if there is no current home, so it relies on resolveFamily having picked
        // one. Like the devices above, the rooms are read fresh, not from a list cached before they synced.
        AppState.getInstance().getLoginInfo().getCurrentHome().resetRoomList();
        List<Room> roomList = AppState.getInstance().getLoginInfo().getCurrentHome().getRoomList();
        view.showDevices(deviceList, roomList);
    }

    /**
     * 获取首页情景数据
     */
    public void loadScenes() {
        // Same fresh-read pattern as loadDevices: the current family's scenes with a Favourite
        // above zero, ordered by Favourite ascending.
        AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
        List<Scene> sceneList = AppState
                .getInstance()
                .getApp()
                .getDaoSession()
                .getSceneDao()
                .queryBuilder()
                .where(SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        SceneDao.Properties.Favourite.gt(0))
                .orderAsc(SceneDao.Properties.Favourite)
                .list();
        view.showScenes(sceneList);
    }

    /**
     * 解析家庭信息
     */
    public void resolveFamily() {
        // Keeps the stored family if it is still in the home list. Otherwise it falls back to the
        // first home whose user type is not 3 and persists that choice. If no home qualifies, it
        // clears the family and shows the empty state.
        LoginInfo loginInfo = AppState.getInstance().getLoginInfo();
        List<Home> homeList = loginInfo.getHomeList();
        if (homeList != null && homeList.size() > 0) {
            String familyId = loginInfo.getFamilyId();
            if (!StringUtils.isNullOrEmpty(familyId)) {
                for (Home home : homeList) {
                    // Example: the stored id matches the second home, so showHome is called and
                    // nothing is written.
                    if (home.getFamilyId().equals(familyId)) {
                        view.showHome();
                        return;
                    }
                }
            }
            // Reached when the stored id is empty or no longer in the list. Example: homes with
            // user types [3, 1] select the second one.
            for (Home home : homeList) {
                if (home.getUserType() == 3) {
                    continue;
                }
                loginInfo.setFamilyId(home.getFamilyId());

                // LoginInfo is kept as a single row: delete all, insert the updated object, then
                // detach so later reads come from the database.
                AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
                AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(loginInfo);
                AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().detachAll();

                view.showHome();
                return;
            }
        }
        // Reached for a null or empty home list, or when every home has user type 3.
        loginInfo.setFamilyId(null);

        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(loginInfo);
        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().detachAll();

        view.showNoHome();
    }

    /**
     * 发送设备属性
     *
     * @param bean       目标设备数据
     * @param attrName   属性名称
     * @param attrString 属性值
     */
    public void sendDeviceAttr(DeviceAttrBean bean, String attrName, String attrString) {
        // Builds the same DevCtrl envelope as executeScene with a single attribute whose value is
        // sent as a string. It checks no network, shows no loading state or toast, and a
        // JSONException is only printed, so the caller gets no signal.
        try {
            JSONObject object = new JSONObject();
            object.put("method", "DevCtrl");
            object.put("clientId", DeviceIdentity.getDeviceIdentity(AppState.getInstance().getActivity()));
            object.put("serial", 0);
            JSONObject objectParam = new JSONObject();
            objectParam.put("id", bean.getDevice().getDevId());
            JSONObject objectAttr = new JSONObject();
            objectAttr.put(attrName, attrString);
            objectParam.put("attr", objectAttr);
            object.put("param", objectParam);
            Message message = Message.obtain();
            message.what = 14;
            HashMap<String, String> data = new HashMap<>();
            data.put("deviceId", bean.getDevice().getDevId());
            data.put("deviceType", bean.getDevice().getTypeId());
            data.put("message", object.toString());
            message.obj = data;
            AppState.getInstance().sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
