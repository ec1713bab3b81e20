/*
 * Hosts the four bottom-navigation tabs and routes refresh work between them, the presenter and an
 * MQTT service connection. onCreate restores or picks the selected tab, registers a broadcast
 * receiver, asks for storage and phone permissions (which then chain into a location lookup and a
 * weather fetch), and starts the presenter's startup syncs. The presenter reports back through the
 * MainView callbacks. These fan out to whichever tab fragments exist; each fragment field may be
 * null until its tab is first shown, so each use is guarded. Most broadcast actions from other
 * screens are delayed with a Handler before running the same refresh paths. Device commands are
 * published over MQTT once connectMqtt has bound the service.
 */
package com.fenlenix.smarthomeapp.page.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.c.h;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.PurchaseBean;
import com.fenlenix.smarthomeapp.bean.WeatherBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.NotificationUtil;
import com.fenlenix.smarthomeapp.common.PreferenceUtil;
import com.fenlenix.smarthomeapp.common.ShopLinkUtil;
import com.fenlenix.smarthomeapp.common.StatusBarUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.page.device.DeviceFragment;
import com.fenlenix.smarthomeapp.page.main.messagecenter.MessageCenterActivity;
import com.fenlenix.smarthomeapp.page.mine.MineFragment;
import com.fenlenix.smarthomeapp.page.mine.homemanager.HomeManagerActivity;
import com.fenlenix.smarthomeapp.page.mine.homemanager.addhome.AddHomeActivity;
import com.fenlenix.smarthomeapp.page.scene.SceneFragment;
import com.fenlenix.smarthomeapp.service.GatewayTopics;
import com.fenlenix.smarthomeapp.service.MQTTClientService;
import com.fenlenix.smarthomeapp.service.MQTTListener;
import com.fenlenix.smarthomeapp.service.MqttServiceConnection;
import com.fenlenix.smarthomeapp.service.MyGTIntentService;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter's view callbacks. Some of them wrap UI work in runOnUiThread so they
 * still work when called from a worker thread, such as the one started by fetchWeather.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;

    /**
     * The four tab fragments are created lazily in selectTab, or restored from saved state in
     * onCreate. Any of them may be null, so every caller checks before using one.
     */
    private MainFragment mainFragment;
    private DeviceFragment deviceFragment;
    private SceneFragment sceneFragment;
    private MineFragment mineFragment;

    /**
     * Fragment currently visible in R.id.main_fragment. switchFragment hides it before showing the
     * next one. It is null until the first switch when there is no saved state.
     */
    private Fragment currentFragment;

    /**
     * Resource id of the selected bottom tab. It is saved under "ItemId" and re-applied by
     * setupBottomNavigation after recreation.
     */
    private int selectedTabId;

    /**
     * Time in ms of the last back press that only showed the exit hint. It starts at 0, so the
     * first press always shows the hint instead of finishing.
     */
    private long lastBackPressTime;
    /**
     * Null until connectMqtt creates and binds it. loadDevices and the device command broadcasts
     * publish only when it is set, and onDestroy unbinds it only when it is set.
     */
    private MqttServiceConnection mqttConnection;
    private ActionReceiver actionReceiver;
    private RxPermissions permissionRequester;
    /**
     * Set to true when the user takes the second action of a push-message dialog. From then on
     * every "getui.message" broadcast is ignored for the life of this activity.
     */
    private boolean notificationDismissed;
    /**
     * Push-message dialog currently tracked. The dismiss override on its builder resets it to
     * null. While it is non-null, no new push dialog is built.
     */
    private ConfirmPopupView confirmPopup;
    /**
     * Purchase list popup currently tracked. Its builder override resets it to null, and while it
     * is set, push messages are not shown as dialogs.
     */
    private PurchaseListPop purchasePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager brings back the tab fragments itself. The
        // references are therefore looked up by the keys written in onSaveInstanceState, rather
        // than built again, which would stack duplicate fragments in the container. A key that was
        // not saved yields null.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            mainFragment = (MainFragment) fragmentManager.getFragment(savedInstanceState, "MainFragment");
            deviceFragment = (DeviceFragment) fragmentManager.getFragment(savedInstanceState, "DeviceFragment");
            sceneFragment = (SceneFragment) fragmentManager
                    .getFragment(savedInstanceState, "SceneFragment");
            mineFragment = (MineFragment) fragmentManager.getFragment(savedInstanceState, "MineFragment");

            currentFragment = fragmentManager.getFragment(savedInstanceState, "NowFragment");
            // Falls back to the home tab if the saved bundle has no "ItemId".
            selectedTabId = savedInstanceState.getInt("ItemId", R.id.tab_main);
        } else {
            selectedTabId = R.id.tab_main;
        }

        // The permission helper must exist before requestStoragePermissions and, through it,
        // requestLocationAndWeather use it.
        permissionRequester = new RxPermissions(MainActivity.this);
        // The receiver is registered before any presenter sync starts, and onDestroy unregisters
        // it.
        registerActionReceiver();
        requestStoragePermissions();
        // Paired with unregisterListener in onDestroy.
        presenter.registerListener();
        // Selecting the saved tab here attaches the first fragment. The sync results that follow
        // can then reach at least that tab.
        setupBottomNavigation();
        // Startup syncs: the home list with autoRefresh true, then the user info (via
        // requestSceneData), then the app version check.
        requestMainData(true);
        requestSceneData();
        requestStartupData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only non-null fragments are stored, each under the key onCreate reads back. An absent
        // key restores as null there.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (mainFragment != null) {
            fragmentManager.putFragment(outState, "MainFragment",
                    mainFragment);
        }
        if (deviceFragment != null) {
            fragmentManager.putFragment(outState, "DeviceFragment",
                    deviceFragment);
        }
        if (sceneFragment != null) {
            fragmentManager.putFragment(outState, "SceneFragment",
                    sceneFragment);
        }
        if (mineFragment != null) {
            fragmentManager.putFragment(outState, "MineFragment",
                    mineFragment);
        }
        // The visible fragment is stored as well, so that after restore switchFragment hides the
        // right one.
        if (currentFragment != null) {
            fragmentManager.putFragment(outState, "NowFragment",
                    currentFragment);
        }
        outState.putInt("ItemId", selectedTabId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Only a connection created by connectMqtt is unbound, and the receiver from
        // registerActionReceiver is unregistered. This ends both before the presenter listener is
        // removed.
        if (mqttConnection != null) {
            unbindService(mqttConnection);
        }
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
        presenter.unregisterListener();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A back press first goes to a tracked push dialog, then to a tracked purchase popup, if
        // the check on each passes. Otherwise the double-press rule applies.
        if (confirmPopup != null && confirmPopup.E()) {
            confirmPopup.t();
        } else if (purchasePopup != null && purchasePopup.E()) {
            purchasePopup.t();
        } else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(getString(R.string.tips_press_again_to_exit));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void showWeather(WeatherBean weatherBean) {
        // Weather results are dropped when the home tab has not been created yet.
        if (mainFragment != null) {
            mainFragment.showWeather(weatherBean);
        }
    }

    @Override
    public void selectScene(String name) {
        // The string passed in is compared with the installed version name. The code continues
        // only when StringUtils.compareVersion returns exactly 1; any other result, such as 0 or
        // -1, returns with no UI.
        if (StringUtils.compareVersion(name, PreferenceUtil.getVersionName(context)) != 1) {
            return;
        }
        new XPopup.Builder(context).f(getString(R.string.mine_title_home_manager),
                getString(R.string.tips_purchase_link) +
                        name +
                        getString(R.string.tips_purchase_link_page), () -> {
            // When ShopLinkUtil.openMarket returns false, a toast is shown instead.
            if (!ShopLinkUtil.openMarket()) {
                showToast(getString(R.string.tips_add_device_first));
            }
        }).K();
    }

    @Override
    public void showHomeList() {
        // Starts MainActivity from whatever activity AppState currently holds and reselects the
        // home tab, both posted to the UI thread. Everything after this block runs on the calling
        // thread.
        runOnUiThread(() -> {
            startActivity(new Intent(AppState.getInstance().getActivity(), MainActivity.class));
            bottomNavigationView.setSelectedItemId(R.id.tab_main);
        });
        if (mainFragment != null) {
            mainFragment.requestWeather();
        }
        // Rooms and then devices are re-synced only when the login info has a non-empty family id.
        // Weather is requested regardless.
        if (!StringUtils.isEmpty(AppState.getInstance().getLoginInfo().getFamilyId())) {
            requestHomeData();
            requestFamilyData();
        }

        // After the syncs are requested, the device tab is stopped and the scene tab's pages are
        // refreshed.
        if (deviceFragment != null) {
            deviceFragment.stopAll();
        }
        if (sceneFragment != null) {
            sceneFragment.refreshPages();
        }
    }

    @Override
    public void onRefreshDone() {
        // Reloads the home tab's scenes and the scene tab's pages; it does not request any sync
        // itself.
        if (mainFragment != null) {
            mainFragment.requestScenes();
        }
        if (sceneFragment != null) {
            sceneFragment.refreshPages();
        }
    }

    @Override
    public void onHomeSwitched() {
        // With at least one home, this refreshes weather and, if a family id is set, rooms and
        // devices. With a null or empty home list, it resets the device and scene tabs and opens
        // AddHomeActivity.
        List<Home> homeList = AppState.getInstance().getLoginInfo().getHomeList();
        if (homeList != null && homeList.size() > 0) {
            if (mainFragment != null) {
                mainFragment.requestWeather();
            }
            if (!StringUtils.isEmpty(AppState.getInstance().getLoginInfo().getFamilyId())) {
                requestHomeData();
                requestFamilyData();
            }
        } else {
            if (mainFragment != null) {
                mainFragment.requestWeather();
            }
            if (deviceFragment != null) {
                deviceFragment.stopAll();
            }
            if (sceneFragment != null) {
                sceneFragment.refreshPages();
            }
            startActivity(new Intent(context, AddHomeActivity.class));
        }
    }

    @Override
    public void onNoFamily() {
        // Reloads the home tab's device cards and the device tab. It is also the delayed target of
        // the "device.edit" broadcast.
        if (mainFragment != null) {
            mainFragment.requestDevices();
        }
        if (deviceFragment != null) {
            deviceFragment.refreshAll();
        }
    }

    @Override
    public void onDeviceStatusUpdated() {
        // Re-syncs the home list with autoRefresh false. It then builds a dialog inside
        // runOnUiThread, so the dialog is created on the main thread whichever thread calls this.
        requestMainData(false);
        runOnUiThread(() -> {
            ConfirmPopupView popupView = new XPopup.Builder(context).f(
                    getString(R.string.mine_title_home_manager),
                    getString(R.string.tips_device_list_update_done), null);
            popupView.Q(getString(R.string.label_desc_got_it));
            popupView.P = true;
            popupView.K();
        });
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // When true, connectMqtt runs first, and loadDevices is called only if it returns false. A
        // newly created connection returns true, and its onSubscribed callback calls loadDevices
        // later. With no topics and no connection, connectMqtt also returns true, so nothing is
        // published. When false, loadDevices runs directly.
        if (isRefreshing) {
            if (!connectMqtt()) {
                loadDevices();
            }
        } else {
            loadDevices();
        }
        // Both paths then request the scene list sync and start the worker thread from
        // fetchWeather.
        requestDeviceStatus();
        fetchWeather();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Same flow as setRefreshing, preceded by reloading the home tab's device cards and
        // stopping the device tab.
        if (mainFragment != null) {
            mainFragment.requestDevices();
        }
        if (deviceFragment != null) {
            deviceFragment.stopAll();
        }
        if (isLoading) {
            if (!connectMqtt()) {
                loadDevices();
            }
        } else {
            loadDevices();
        }
        requestDeviceStatus();
        fetchWeather();
    }

    @Override
    public void loadWeather() {
        // Same branching as onHomeSwitched. With homes it refreshes weather and, if a family id is
        // set, rooms and devices. With none it resets the device and scene tabs and opens
        // AddHomeActivity.
        List<Home> homeList = AppState.getInstance().getLoginInfo().getHomeList();
        if (homeList != null && homeList.size() > 0) {
            if (mainFragment != null) {
                mainFragment.requestWeather();
            }
            if (!StringUtils.isEmpty(AppState.getInstance().getLoginInfo().getFamilyId())) {
                requestHomeData();
                requestFamilyData();
            }
        } else {
            if (mainFragment != null) {
                mainFragment.requestWeather();
            }
            if (deviceFragment != null) {
                deviceFragment.stopAll();
            }
            if (sceneFragment != null) {
                sceneFragment.refreshPages();
            }
            startActivity(new Intent(context, AddHomeActivity.class));
        }
    }

    @Override
    public void loadDevices() {
        // Returns without sending when there is no request topic or no MQTT connection.
        String subTopic = GatewayTopics.getRequestTopic();
        if (StringUtils.isEmpty(subTopic)) {
            return;
        }
        if (mqttConnection != null) {
            try {
                // Builds {"method":"GetDevAttr","clientId":<device
                // identity>,"serial":0,"param":{"ids":[...]}}. For example, devices "a1", "", and
                // null give "ids":["a1"], because null devices and blank ids are skipped. An empty
                // or null device list still publishes with "ids":[].
                JSONObject object = new JSONObject();

                object.put("method", "GetDevAttr");
                object.put("clientId",
                        DeviceIdentity.getDeviceIdentity(context));
                object.put("serial", 0);

                JSONObject param = new JSONObject();
                JSONArray ids = new JSONArray();
                List<Device> deviceList = DeviceQuery.getSupportedDevices();
                if (deviceList != null && deviceList.size() > 0) {
                    for (Device device : deviceList) {
                        if (device != null && !StringUtils.isBlank(device.getDevId())) {
                            ids.put(device.getDevId());
                        }
                    }
                }
                param.put("ids", ids);
                object.put("param", param);

                mqttConnection.publish(subTopic, object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadScenes() {
        // Only asks the mine tab to reload its user; it does not touch the scene tab.
        if (mineFragment != null) {
            mineFragment.loadUser();
        }
    }

    @Override
    public void refreshDeviceList() {
        // The home tab's cards show room names too, so they reload with the rooms.
        if (mainFragment != null) {
            mainFragment.requestDevices();
        }
        // The device tab is stopped together with the home tab's device reload.
        if (deviceFragment != null) {
            deviceFragment.stopAll();
        }
    }

    @Override
    public void refreshAll() {
        // Nothing is refreshed when there are no supported devices. Otherwise both tab calls are
        // posted to the UI thread.
        List<Device> deviceList = DeviceQuery.getSupportedDevices();
        if (deviceList != null && deviceList.size() > 0) {
            runOnUiThread(() -> {
                if (mainFragment != null) {
                    mainFragment.refreshDevices();
                }
                if (deviceFragment != null) {
                    deviceFragment.startAll();
                }
            });
        }
    }

    /**
     * 下方导航栏
     */
    private void setupBottomNavigation() {
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // The device and scene tabs need a family id. Without one, the listener opens
            // AddHomeActivity and returns false, so the tab is not selected and selectedTabId
            // keeps its old value.
            if ((item.getItemId() == R.id.tab_device || item.getItemId() == R.id.tab_scence) &&
                    StringUtils.isEmpty(AppState.getInstance().getLoginInfo().getFamilyId())) {
                // 设备列表和智能列表跳转添加
                startActivity(new Intent(context, AddHomeActivity.class));
                return false;
            }
            selectTab(item.getItemId());
            return true;
        });
        // Setting the selected item fires the listener above, so this also performs the first
        // selectTab.
        bottomNavigationView.setSelectedItemId(selectedTabId);
    }

    private void registerActionReceiver() {
        actionReceiver = new ActionReceiver();
        // Each action added here has a matching case in ActionReceiver.onReceive; an action must
        // be added in both places to take effect.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("getui.clientId");
        intentFilter.addAction("getui.message");
        // 设备
        intentFilter.addAction("device.add");
        intentFilter.addAction("device.delete");
        intentFilter.addAction("device.relation");
        intentFilter.addAction("device.edit");
        intentFilter.addAction("device.get.attr");
        intentFilter.addAction("device.set.attr");
        intentFilter.addAction("device.ctrl");

        // 房间
        intentFilter.addAction("room.add");
        intentFilter.addAction("room.delete");
        intentFilter.addAction("room.edit");

        // 常用
        intentFilter.addAction("common.device");
        intentFilter.addAction("common.scene");

        // 场景
        intentFilter.addAction("scene.add");
        intentFilter.addAction("scene.delete");
        intentFilter.addAction("scene.clear");
        intentFilter.addAction("scene.execute");

        // 家庭
        intentFilter.addAction("home.add");
        intentFilter.addAction("home.edit");
        intentFilter.addAction("home.current.delete");
        intentFilter.addAction("home.change");

        // 主页
        intentFilter.addAction("refresh.main");

        // 更换设备
        intentFilter.addAction("replace.device");
        intentFilter.addAction("replace.scene.device");

        // Registered as not exported, so broadcasts from other apps are not delivered. onDestroy
        // unregisters it.
        registerReceiver(actionReceiver, intentFilter,
                Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Startup step: asks the presenter for the app version check.
     */
    private void requestStartupData() {
        presenter.checkAppVersion();
    }

    /**
     * Syncs the home list. The flag is true only at startup and false for later refreshes.
     */
    private void requestMainData(boolean autoRefresh) {
        presenter.syncHomeList(autoRefresh);
    }

    /**
     * Asks the presenter to sync the device list.
     */
    private void requestFamilyData() {
        presenter.syncDeviceList();
    }

    /**
     * Asks the presenter to sync the room list.
     */
    private void requestHomeData() {
        presenter.syncRoomList();
    }

    /**
     * Asks the presenter to sync the user info.
     */
    private void requestSceneData() {
        presenter.syncUserInfo();
    }

    /**
     * Asks the presenter to sync the scene list.
     */
    private void requestDeviceStatus() {
        presenter.syncSceneList();
    }

    /**
     * Runs presenter.refreshDeviceStatus on a new plain thread so the caller is not blocked. Each
     * call starts its own thread.
     */
    private void fetchWeather() {
        new Thread(() -> presenter.refreshDeviceStatus()).start();
    }

    private void refreshMainPage() {
        // Only reloads the home tab's scenes. It is the delayed target of "scene.execute".
        if (mainFragment != null) {
            mainFragment.requestScenes();
        }
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermissions() {
        // Requests both permissions in one call. When the result is true, the push SDK is
        // initialized and the push intent service registered.
        permissionRequester.n(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
            if (granted) {
                PushManager.getInstance().initialize(getApplicationContext());
                PushManager.getInstance().registerPushIntentService(getApplicationContext(), MyGTIntentService.class);
            }

            // The location and weather step runs whether or not the storage and phone permissions
            // were granted.
            requestLocationAndWeather();
        });
    }

    @SuppressLint({"MissingPermission", "CheckResult"})
    public void requestLocationAndWeather() {
        // Uses only cached last-known fixes from enabled providers and never asks for a fresh one.
        permissionRequester.n(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                LocationManager locationManager = (LocationManager) context.getSystemService(
                        Context.LOCATION_SERVICE);
                if (locationManager != null) {
                    Location currentLocation = null;
                    List<String> providers = locationManager.getProviders(true);
                    for (String provider : providers) {
                        // Keeps the fix with the smallest accuracy radius. For example, gps at 25
                        // m beats network at 40 m, and providers with no fix are skipped.
                        Location location = locationManager.getLastKnownLocation(provider);
                        if (location != null &&
                                (currentLocation == null || location.getAccuracy() <
                                        currentLocation.getAccuracy())) {
                            currentLocation = location;
                        }
                    }
                    if (currentLocation != null) {
                        // Longitude is passed before latitude, both as strings.
                        presenter.fetchWeather(
                                Double.toString(currentLocation.getLongitude()),
                                Double.toString(currentLocation.getLatitude()),
                                true);
                        return;
                    }
                }
            }

            // The IP-based lookup is the fallback when permission is denied, when there is no
            // LocationManager, or when no provider has a last-known fix.
            presenter.locateByIp();
        });
    }

    private boolean connectMqtt() {
        // Return rule used by setRefreshing and setLoading. With an existing connection it returns
        // the result of updateTopics. With no connection and zero topics it returns true without
        // connecting. Otherwise it creates and binds a connection and returns true. A false result
        // makes the caller publish GetDevAttr at once.
        List<String> topics = GatewayTopics.getSubscribeTopics(context);
        if (mqttConnection != null) {
            return mqttConnection.updateTopics(topics);
        } else if (topics.size() == 0) {
            return true;
        }

        // Broker URL, user and password come from system properties, falling back to the defaults
        // given, along with this device's identity and the current topics.
        mqttConnection = new MqttServiceConnection(
                System.getProperty("smarthome.mqtt.url", "ssl://mqtt-broker.example:8883"),
                System.getProperty("smarthome.mqtt.user", "mqtt-user"),
                System.getProperty("smarthome.mqtt.password", "MQTT_PASSWORD_PLACEHOLDER"),
                DeviceIdentity.getDeviceIdentity(context),
                topics);
        mqttConnection.setListener(new MQTTListener() {

            @Override
            public void onConnected() {
                // On connect, a Message with what 28 is handed to AppState.
                Message message = Message.obtain();
                message.what = 28;
                AppState.getInstance().sendMessage(message);
            }

            @Override
            public void onSubscribed() {
                // The first attribute request waits until the topics are subscribed.
                loadDevices();
            }

            @Override
            public void onMessage(String message) {
                // Raw MQTT payloads go straight to the presenter.
                presenter.handlePushMessage(message);
            }

        });
        // BIND_AUTO_CREATE creates the service if it is not running. The connection object stays
        // in mqttConnection for publishing until onDestroy unbinds it.
        bindService(new Intent(context, MQTTClientService.class), mqttConnection,
                Context.BIND_AUTO_CREATE);

        return true;
    }

    private void selectTab(int tabId) {
        // selectedTabId is updated before the switch, even for an id that matches no case. In that
        // case nothing is switched.
        if (selectedTabId != tabId) {
            selectedTabId = tabId;
        }
        switch (selectedTabId) {
            // 主页
            case R.id.tab_main:
                // Each tab's fragment is built on its first selection and reused afterwards.
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                }
                switchFragment(currentFragment, mainFragment);
                StatusBarUtil.setStatusBarMode(this, true);
                break;
            // 场景
            case R.id.tab_scence:
                if (sceneFragment == null) {
                    sceneFragment = new SceneFragment();
                }
                switchFragment(currentFragment, sceneFragment);
                StatusBarUtil.setStatusBarMode(this, true);
                break;
            // 设备
            case R.id.tab_device:
                if (deviceFragment == null) {
                    deviceFragment = new DeviceFragment();
                }
                switchFragment(currentFragment, deviceFragment);
                StatusBarUtil.setStatusBarMode(this, true);
                break;
            // 我的
            case R.id.tab_mine:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                switchFragment(currentFragment, mineFragment);
                // The mine tab is the only one that passes false for the status bar mode.
                StatusBarUtil.setStatusBarMode(this, false);
                break;
            default:
                break;
        }
    }

    private void switchFragment(Fragment lastFragment, Fragment targetFragment) {
        // A null target leaves the current fragment and currentFragment unchanged.
        if (targetFragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment not yet in the manager is added, hiding the previous one when there is one.
        // An added fragment is only shown, so its view and state are kept.
        if (!targetFragment.isAdded()) {
            //第一次使用switchFragment()时currentFragment为null，所以要判断一下
            if (lastFragment == null) {
                transaction.add(R.id.main_fragment, targetFragment);
                transaction.show(targetFragment);
                // commitAllowingStateLoss avoids the exception a plain commit throws after
                // onSaveInstanceState, at the cost that the change may not be kept in saved state.
                transaction.commitAllowingStateLoss();
            } else {
                transaction.hide(lastFragment).
                        add(R.id.main_fragment, targetFragment).
                        commitAllowingStateLoss();
            }
        } else {
            // When lastFragment and targetFragment are the same instance, the hide is followed by
            // a show, so it stays visible.
            transaction
                    .hide(lastFragment)
                    .show(targetFragment)
                    .commitAllowingStateLoss();
        }
        // Runs the transaction now, so the fragment is attached and visible before currentFragment
        // points at it.
        fragmentManager.executePendingTransactions();
        currentFragment = targetFragment;
    }

    /**
     * Dynamically registered without a Handler, so onReceive runs on the main thread. The Handlers
     * created inside it post back to the main looper.
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts with an empty or null action are ignored.
            if (!StringUtils.isEmpty(action)) {
                String deviceId, deviceType, subTopic, message;
                switch (action) {
                    // 个推
                    case "getui.clientId":
                        // Passes a non-empty client id from the extra to presenter.logoutClient;
                        // an empty one is ignored.
                        String clientId = intent.getStringExtra("clientId");
                        if (!StringUtils.isEmpty(clientId)) {
                            presenter.logoutClient(clientId);
                        }
                        break;
                    case "getui.message":
                        // Push messages are dropped after the user dismissed a push dialog, or
                        // when AppState has no current activity to attach UI to.
                        if (notificationDismissed) {
                            return;
                        }
                        Activity activity = AppState.getInstance().getActivity();
                        if (activity == null) {
                            return;
                        }
                        message = intent.getStringExtra("message");
                        if (!StringUtils.isEmpty(message)) {
                            try {
                                // getString throws when "title" or "content" is missing. The catch
                                // below then drops the message. Keys that are present but empty
                                // fall back to the default strings.
                                JSONObject jsonObject = new JSONObject(message);
                                String title = jsonObject.getString("title");
                                if (StringUtils.isEmpty(title)) {
                                    title = getString(
                                            R.string.tips_message_title_default);
                                }
                                String content = jsonObject.getString("content");
                                if (StringUtils.isEmpty(content)) {
                                    content = getString(R.string.tips_message_content_default);
                                }
                                // When AppState reports index 0, the message becomes an in-app
                                // dialog. For any other index, it becomes a system notification.
                                if (AppState.getInstance().getIndex() == 0) {
                                    // Only one dialog at a time. If either popup is still tracked,
                                    // the message is dropped without any UI.
                                    if (confirmPopup == null && purchasePopup == null) {
                                        if (jsonObject.has("devEvent")) {
                                            // A devEvent of 7 with a non-empty purchase array
                                            // produces the purchase popup. Any other devEvent, or
                                            // an empty purchase list, falls through to the generic
                                            // dialog further down.
                                            if (jsonObject.getInt("devEvent") == 7 &&
                                                    jsonObject.has("purchase")) {
                                                String purchase =
                                                        jsonObject.getString("purchase");
                                                if (!StringUtils.isEmpty(purchase)) {
                                                    List<PurchaseBean> purchases =
                                                            new Gson().fromJson(
                                                                    purchase,
                                                                    new TypeToken<List<PurchaseBean>>() {
                                                                    }.getType());
                                                    if (purchases != null &&
                                                            purchases.size() > 0) {
                                                        // Popup title is the content, followed by the
                                                        // purchase title string and "。".
                                                        String purchaseTitle = content +
                                                                getString(
                                                                        R.string.tips_purchase_title) +
                                                                "。";
                                                        XPopup.Builder builder =
                                                                new XPopup.Builder(
                                                                context);
                                                        // One override clears purchasePopup, and the other
                                                        // fills the popup with the title and the parsed
                                                        // purchases.
                                                        builder.t(new h() {
                                                            @Override
                                                            public void e(BasePopupView popupView) {
                                                                super.e(popupView);
                                                                purchasePopup = null;
                                                            }

                                                            @Override
                                                            public void h(BasePopupView popupView) {
                                                                super.h(popupView);
                                                                purchasePopup.setTitle(
                                                                        purchaseTitle);
                                                                purchasePopup
                                                                        .setPurchases(purchases);
                                                            }
                                                        });
                                                        purchasePopup =
                                                                (PurchaseListPop) builder.j(new PurchaseListPop(context));
                                                        purchasePopup
                                                                .setOnItemClickListener(bean -> {
                                                                    // A click opens the link only when platform is above
                                                                    // 0 and the link is non-empty. For example, an item
                                                                    // with platform 0 is ignored.
                                                                    if (bean.getPlatform() > 0 &&
                                                                            !StringUtils.isEmpty(
                                                                                    bean.getLink())) {
                                                                        ShopLinkUtil.openLink(
                                                                                bean.getPlatform(),
                                                                                bean.getLink());
                                                                    }
                                                                });
                                                        purchasePopup.K();
                                                        // Returns here so the generic dialog below is not
                                                        // built as well.
                                                        return;
                                                    }
                                                }
                                            }
                                        } else if (jsonObject.has("famEvent") &&
                                                jsonObject.getInt("famEvent") == 1) {
                                            XPopup.Builder builder =
                                                    new XPopup.Builder(activity);
                                            builder.t(new h() {
                                                @Override
                                                public void e(BasePopupView popupView) {
                                                    super.e(popupView);
                                                    confirmPopup = null;
                                                }
                                            });
                                            confirmPopup = builder.g(title,
                                                    content,
                                                    () -> startActivity(new Intent(context,
                                                            HomeManagerActivity.class)),
                                                    () -> notificationDismissed = true);
                                            confirmPopup.Q(
                                                    getString(R.string.tips_create_home_now));
                                            confirmPopup.P(
                                                    getString(R.string.tips_create_home_later));

                                            confirmPopup.K();
                                            return;
                                        }
                                        // Generic dialog for every other message, with no confirm
                                        // action. Its other action also sets
                                        // notificationDismissed.
                                        XPopup.Builder builder =
                                                new XPopup.Builder(activity);
                                        builder.t(new h() {
                                            @Override
                                            public void e(BasePopupView popupView) {
                                                super.e(popupView);
                                                confirmPopup = null;
                                            }
                                        });
                                        confirmPopup = builder.g(title,
                                                content,
                                                null,
                                                () -> notificationDismissed = true);
                                        confirmPopup.Q(
                                                getString(R.string.label_desc_got_it));
                                        confirmPopup.P(getString(R.string.tips_create_home_later));
                                        confirmPopup.K();
                                    }
                                } else {
                                    // famEvent 1 notifications open HomeManagerActivity, and all
                                    // others open MessageCenterActivity. Because both use request
                                    // code 0, repeated notifications for the same target share one
                                    // PendingIntent.
                                    if (jsonObject.has("famEvent") &&
                                            jsonObject.getInt("famEvent") == 1) {
                                        NotificationUtil.showNotification(activity,
                                                title,
                                                content,
                                                PendingIntent.getActivity(activity,
                                                        0,
                                                        new Intent(activity,
                                                                HomeManagerActivity.class),
                                                        PendingIntent.FLAG_IMMUTABLE));
                                    } else {
                                        NotificationUtil.showNotification(activity,
                                                title,
                                                content,
                                                PendingIntent.getActivity(activity,
                                                        0,
                                                        new Intent(activity,
                                                                MessageCenterActivity.class),
                                                        PendingIntent.FLAG_IMMUTABLE));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    // 设备管理
                    case "device.add":
                    // After 100 ms, setLoading is called with true only when the "reSubscribeMQTT"
                    // extra equals "1". A missing or other value gives false, which skips
                    // connectMqtt and publishes GetDevAttr directly.
                    case "device.delete":
                    case "device.relation":
                        new Handler().postDelayed(() -> {
                            String reSubscribeMQTT = intent.getStringExtra("reSubscribeMQTT");
                            setLoading(
                                    !StringUtils.isEmpty(reSubscribeMQTT) && reSubscribeMQTT.equals("1"));
                        }, 100);
                        break;

                    case "device.get.attr":
                    case "device.set.attr":
                    case "device.ctrl":
                        // The command is published unchanged to the topic for that device id and
                        // type. Nothing is sent when the topic is empty or no connection exists.
                        deviceId = intent.getStringExtra("deviceId");
                        deviceType = intent.getStringExtra("deviceType");
                        subTopic = GatewayTopics.getRequestTopicFor(deviceId, deviceType);
                        if (!StringUtils.isEmpty(subTopic)) {
                            message = intent.getStringExtra("message");
                            if (mqttConnection != null) {
                                mqttConnection.publish(subTopic, message);
                            }
                        }
                        break;
                    case "device.edit":
                        // Device edits rerun the home tab device reload and the device tab refresh
                        // after 500 ms.
                        new Handler().postDelayed(MainActivity.this::onNoFamily, 500);
                        break;

                    // 房间
                    case "room.add":
                        // A new room only re-syncs the room list after 1000 ms. Deleting or
                        // editing a room reloads the device cards after the same delay.
                        new Handler().postDelayed(() -> requestHomeData(), 1000);
                        break;
                    case "room.delete":
                    case "room.edit":
                        new Handler().postDelayed(MainActivity.this::refreshDeviceList, 1000);
                        break;

                    // 常用
                    case "common.device":
                        // Reloads only the home tab's device cards after 100 ms.
                        new Handler().postDelayed(() -> {
                            if (mainFragment != null) {
                                mainFragment.requestDevices();
                            }
                        }, 100);
                        break;
                    case "common.scene":
                        // Reloads only the home tab's scenes after 100 ms.
                        new Handler().postDelayed(() -> {
                            if (mainFragment != null) {
                                mainFragment.requestScenes();
                            }
                        }, 100);
                        break;

                    // 场景
                    case "scene.add":
                    case "scene.delete":
                    case "scene.clear":
                        // Scene list changes reload the home tab's scenes and the scene tab's
                        // pages after 100 ms. Executing a scene reloads only the home tab's scenes
                        // after 500 ms.
                        new Handler().postDelayed(MainActivity.this::onRefreshDone, 100);
                        break;
                    case "scene.execute":
                        new Handler().postDelayed(() -> refreshMainPage(), 500);
                        break;

                    // 家庭
                    case "home.add":
                    case "home.current.delete":
                    case "home.change":
                        // After 500 ms, this runs the same steps as showHomeList without
                        // restarting MainActivity. Weather is refreshed; rooms and devices are
                        // synced only with a family id; the device tab is stopped and the scene
                        // pages are refreshed.
                        new Handler().postDelayed(() -> {
                            if (mainFragment != null) {
                                mainFragment.requestWeather();
                            }
                            if (!StringUtils.isEmpty(
                                    AppState.getInstance().getLoginInfo().getFamilyId())) {
                                requestHomeData();
                                requestFamilyData();
                            }

                            if (deviceFragment != null) {
                                deviceFragment.stopAll();
                            }
                            if (sceneFragment != null) {
                                sceneFragment.refreshPages();
                            }
                        }, 500);
                        break;
                    case "home.edit":
                        // A home edit only refreshes the weather, after 500 ms.
                        new Handler().postDelayed(() -> {
                            if (mainFragment != null) {
                                mainFragment.requestWeather();
                            }
                        }, 500);
                        break;

                    // 刷新主页
                    case "refresh.main":
                        // Runs at once, with no delay, and re-syncs the home list with autoRefresh
                        // false.
                        requestMainData(false);
                        break;

                    // 更换设备
                    case "replace.device":
                        // After 500 ms, reloads the home tab's device cards, stops the device tab,
                        // and publishes a new GetDevAttr request.
                        new Handler().postDelayed(() -> {
                            if (mainFragment != null) {
                                mainFragment.requestDevices();
                            }
                            if (deviceFragment != null) {
                                deviceFragment.stopAll();
                            }
                            loadDevices();
                        }, 500);
                        break;
                    case "replace.scene.device":
                        // After 500 ms, reloads the home tab's scenes and the scene tab's pages.
                        new Handler().postDelayed(() -> {
                            if (mainFragment != null) {
                                mainFragment.requestScenes();
                            }
                            if (sceneFragment != null) {
                                sceneFragment.refreshPages();
                            }
                        }, 500);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
