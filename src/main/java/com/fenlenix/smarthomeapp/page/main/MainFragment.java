/*
 * Drives the smart-home main page: it shows the current home's name, the weather, a horizontal
 * strip of common scenes and a two-column grid of device cards, and it routes taps to other
 * activities. Scene and device loads go through the presenter on new background threads. Results
 * come back through showHome, showNoHome, showScenes and showDevices, which post their work to the
 * activity's UI thread before touching views or lists. sceneList and deviceAttrList are the live
 * backing lists of their adapters, so they are only cleared and refilled in place, then followed
 * by notifyDataSetChanged. Pull-to-refresh posts a message to AppState, and the spinner is ended
 * in showHome or showNoHome.
 */
package com.fenlenix.smarthomeapp.page.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.c.h;
import com.lxj.xpopup.core.BasePopupView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.DeviceCardAdapter;
import com.fenlenix.smarthomeapp.adapter.SceneAdapter2;
import com.fenlenix.smarthomeapp.bean.DeviceAttrBean;
import com.fenlenix.smarthomeapp.bean.WeatherBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.PrefsUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.page.device.add.AddDeviceActivity;
import com.fenlenix.smarthomeapp.page.device.add.ScanDeviceActivity;
import com.fenlenix.smarthomeapp.page.main.messagecenter.MessageCenterActivity;
import com.fenlenix.smarthomeapp.page.main.setcommondevice.SetCommonDeviceActivity;
import com.fenlenix.smarthomeapp.page.main.setcommonscene.SetCommonSceneActivity;
import com.fenlenix.smarthomeapp.page.mine.homemanager.addhome.AddHomeActivity;
import com.fenlenix.smarthomeapp.util.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseFragment<MainPresenter2> implements MainView2 {

    @BindView(R.id.rvMainCommonScene)
    RecyclerView rvMainCommonScene;
    /**
     * The same list instance the scene adapter was built with, so it must be mutated in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<Scene> sceneList;
    private SceneAdapter2 sceneAdapter;

    @BindView(R.id.rvMainCommonDevice)
    RecyclerView rvMainCommonDevice;
    /**
     * Each entry pairs a Device with its room name and latest attribute JSON. The list is shared
     * with deviceAdapter, so it too must be changed in place.
     */
    private List<DeviceAttrBean> deviceAttrList;
    private DeviceCardAdapter deviceAdapter;

    @BindView(R.id.tvMainHomeName)
    TextView tvMainHomeName;
    @BindView(R.id.tvMainTemperature)
    TextView tvMainTemperature;
    @BindView(R.id.tvMainWeather)
    TextView tvMainWeather;
    @BindView(R.id.tvMainLocation)
    TextView tvMainLocation;
    @BindView(R.id.tvMainHumidity)
    TextView tvMainHumidity;
    @BindView(R.id.tvMainWind)
    TextView tvMainWind;
    @BindView(R.id.srlMainContainer)
    SwipeRefreshLayout srlMainContainer;
    @BindView(R.id.nsvMainContainer)
    NestedScrollView nsvMainContainer;
    @BindView(R.id.mainTopBack)
    View mainTopBack;
    @BindView(R.id.homeListPopupArrow)
    ImageView homeListPopupArrow;

    /**
     * Null until the home name or arrow is first tapped. The popup callback that turns the arrow
     * back down resets it to null, so the next tap builds a fresh popup.
     */
    private CustomHomeListPopup homeListPopup;

    @Override
    protected MainPresenter2 createPresenter() {
        return new MainPresenter2(this);
    }

//----------------------------------------------------------------------------------------------------------------------------------------------------------------

    /*
     *
     * 数据请求
     *
     */
    //请求设备列表
    public void requestDevices() {
        // Runs the presenter load off the calling thread. showDevices posts to the UI thread
        // itself, so it can be reached from such a worker thread.
        new Thread(() -> presenter.loadDevices()).start();
    }

    //请求场景列表
    public void requestScenes() {
        // Same pattern as requestDevices; showScenes does its own UI-thread hop.
        new Thread(() -> presenter.loadScenes()).start();
    }

    //请求天气
    public void requestWeather() {
        // Unlike the two loads above, this runs on the caller's thread.
        presenter.resolveFamily();
    }

//----------------------------------------------------------------------------------------------------------------------------------------------------------------

    /*
     *
     * 展示数据
     *
     */
    @Override
    public void showHome() {
        // Read before posting, because stopRefreshing below clears the flag. It decides whether
        // the scene and device reload waits 500 ms (after a pull-to-refresh) or runs at once.
        boolean isRefresh = srlMainContainer.isRefreshing();
        AppState.getInstance().getActivity().runOnUiThread(() -> {
            stopRefreshing();

            // Needs getCurrentHome to be non-null at this point.
            tvMainHomeName.setText(AppState.getInstance().getLoginInfo().getCurrentHome().getName());
            homeListPopupArrow.setVisibility(View.VISIBLE);
            homeListPopupArrow.setImageResource(R.drawable.arrow_white_down);

            // 延迟读取家庭缓存的场景列表和设备列表
            // 如果是从刷新动作触发的，延时500ms
            new Handler().postDelayed(() -> {
                requestScenes();        //读取家居缓存场景
                requestDevices();       //读取家居缓存设备
            }, isRefresh ? 500 : 0);
        });
    }

    @Override
    public void showNoHome() {
        AppState.getInstance().getActivity().runOnUiThread(() -> {
            stopRefreshing();

            // 没有家庭时清空首页数据
            if (StringUtils.isEmpty(AppState.getInstance().getLoginInfo().getFamilyId())) {
                tvMainHomeName.setText("");
                homeListPopupArrow.setVisibility(View.GONE);
                deviceAttrList.clear();
                deviceAdapter.notifyDataSetChanged();
                sceneList.clear();
                sceneAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The adapter is created in onCreateView, so before the view exists this does nothing.
     * Afterwards it reapplies AppState's cached attribute JSON to the current cards and redraws
     * them all.
     */
    public void refreshDevices() {
        if (deviceAdapter != null) {
            applyDeviceAttrs();
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes straight into the text views without posting, so it must be called on the UI thread.
     */
    public void showWeather(WeatherBean weather) {
        tvMainTemperature.setText(weather.getTemperature());
        tvMainWeather.setText(weather.getWeather());
        tvMainLocation.setText(weather.getLocation());
        tvMainHumidity.setText(weather.getHumidity());
        tvMainWind.setText(weather.getWind());
    }

    /**
     * Merges AppState's cached JSON array into deviceAttrList. Each element needs an "id" string
     * and an "attr" object, and the attr goes to the first card whose device id matches. Example:
     * [{"id":"d1","attr":{...}}] updates only the card for d1. An id matching no card is ignored,
     * and a later element with the same id overwrites an earlier one.
     */
    private void applyDeviceAttrs() {
        JSONArray jsonArray = AppState.getInstance().getJsonArray();
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // A non-object element, or a missing id or attr, throws JSONException. It is logged
            // and skips only that element.
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object == null) {
                    continue;
                }

                String devId = object.getString("id");
                if (StringUtils.isEmpty(devId)) {
                    continue;
                }

                // This is a linear scan for each element, so the cost grows with elements times
                // cards. The break stops at the first match, so if two cards share a device id
                // only the first is updated.
                for (DeviceAttrBean bean : deviceAttrList) {
                    if (bean.getDevice().getDevId().equals(devId)) {
                        bean.setAttr(object.getJSONObject("attr"));
                        break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showScenes(List<Scene> scenes) {
        AppState.getInstance().getActivity().runOnUiThread(() -> {
            sceneList.clear();
            // A null or empty result just empties the strip.
            if (scenes != null && scenes.size() > 0) {
                sceneList.addAll(scenes);
            }

            //读取本地缓存的上一次点击的场景
            String selectedId = (String) PrefsUtil.get(context, "selectedSceneId", "");

            // The last-clicked scene id saved in preferences is handed to the adapter before the
            // redraw; the default is used when none is stored.
            sceneAdapter.setSelectedId(selectedId);
            sceneAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showDevices(List<Device> devices, List<Room> rooms) {
        AppState.getInstance().getActivity().runOnUiThread(() -> {
            // Cards are rebuilt from scratch on every call, so none from an earlier load survive.
            deviceAttrList.clear();
            if (devices != null && devices.size() > 0) {
                for (Device device : devices) {
                    DeviceAttrBean bean = new DeviceAttrBean(device);
                    // The room is taken from the first room with an equal placeId. A device with
                    // an empty placeId, or a call with no rooms, leaves the card without a room.
                    if (!StringUtils.isEmpty(device.getPlaceId()) && rooms != null && rooms.size() > 0) {
                        for (Room room : rooms) {
                            if (device.getPlaceId().equals(room.getPlaceId())) {
                                bean.setRoom(room.getRoom());
                                break;
                            }
                        }
                    }
                    deviceAttrList.add(bean);
                }
                applyDeviceAttrs(); //应用缓存的最新设备状态
            }
            // This is notified even when devices is empty, so an empty result clears the grid.
            deviceAdapter.notifyDataSetChanged();
        });
    }

//----------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void startDeviceActivity(Device device) {
        // The control screen depends only on the device type id. A type with no mapped activity
        // makes the tap do nothing.
        Class clsActivity = DeviceHelper.getControlActivity(device.getTypeId());
        if (clsActivity != null) {
            Intent intent = new Intent(context, clsActivity);
            // The whole Device is passed as the "device" extra, so Device must be storable in an
            // Intent.
            intent.putExtra("device", device);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // These steps use the bound view fields, so they come after super.onCreateView.
        // initListeners also calls setListener on both adapters, so initRecyclerViews must run
        // first.
        initRecyclerViews();
        initListeners();

        return rootView;
    }

//----------------------------------------------------------------------------------------------------------------------------------------------------------------

    private void initRecyclerViews() {
        //场景
        sceneList = new ArrayList<>();
        sceneAdapter = new SceneAdapter2(sceneList, context);
        LinearLayoutManager scenelinearLayoutManager = new LinearLayoutManager(context);
        scenelinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMainCommonScene.setLayoutManager(scenelinearLayoutManager);
        rvMainCommonScene.setAdapter(sceneAdapter);
        rvMainCommonScene.setHasFixedSize(true);
        // Keeps up to twenty off-screen scene item views ready to be shown again without
        // rebinding.
        rvMainCommonScene.setItemViewCacheSize(20);
        rvMainCommonScene.setDrawingCacheEnabled(true);
        rvMainCommonScene.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //设备卡片
        deviceAttrList = new ArrayList<>();
        deviceAdapter = new DeviceCardAdapter(deviceAttrList, context);
        // GridLayoutManager extends LinearLayoutManager, which is why this variable type accepts
        // it. A span count of 2 gives two cards per row.
        LinearLayoutManager deviceLinearLayoutManager = new GridLayoutManager(context, 2);
        deviceLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMainCommonDevice.setLayoutManager(deviceLinearLayoutManager);
        rvMainCommonDevice.setAdapter(deviceAdapter);
        rvMainCommonDevice.setHasFixedSize(true);
        rvMainCommonDevice.setItemViewCacheSize(20);
        rvMainCommonDevice.setDrawingCacheEnabled(true);
        rvMainCommonDevice.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    private void initListeners() {
        //设置刷新监听器
        srlMainContainer.setOnRefreshListener(() -> {
            // The spinner stays on until stopRefreshing runs in showHome or showNoHome.
            srlMainContainer.setRefreshing(true);

            // The refresh is requested by sending a message with what set to 29 through AppState,
            // not by calling the presenter directly.
            Message msg = Message.obtain();
            msg.what = 29;
            AppState.getInstance().sendMessage(msg);
        });

        //设置滚动时标题背景渐变
        nsvMainContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Fades the title background in over the first 40 px of scroll. Alpha is 0 at the top,
            // scrollY/40 in between (10 gives 0.25, 20 gives 0.5), and 1 from 40 on.
            if (scrollY == 0) {
                mainTopBack.setAlpha(0);
            } else if (scrollY >= 40) {
                mainTopBack.setAlpha(1);
            } else {
                mainTopBack.setAlpha(scrollY / 40f);
            }
        });

        //设置场景点击监听器
        sceneAdapter.setListener(new SceneAdapter2.OnSceneListener() {
            @Override
            public void onSceneClick(int position) {
                // Positions beyond the current list are ignored.
                if (position < sceneList.size()) {
                    Scene scene = sceneList.get(position);
                    presenter.executeScene(scene);
                }
            }

            @Override
            public void onEmptyClick() {
                // Tapping the empty scene strip opens the add-home screen when there is no family.
                // A current home with userType 1 opens the common-scene editor, and anyone else
                // gets a toast.
                if (StringUtils.isEmpty(AppState.getInstance().getLoginInfo().getFamilyId())) {
                    startActivity(new Intent(context, AddHomeActivity.class));
                } else if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() == 1) {
                    startActivity(new Intent(context, SetCommonSceneActivity.class));
                } else {
                    showToast(getString(R.string.configuration_cannot_be_changed));
                }
            }
        });

        //设置设备卡片点击监听器
        deviceAdapter.setListener(new DeviceCardAdapter.OnCardActionListener() {
            @Override
            public void onItemClick(int position) {
                if (position < deviceAttrList.size()) {
                    Device device = deviceAttrList.get(position).getDevice();
                    startDeviceActivity(device);
                }
            }

            @Override
            public void onAttrChanged(DeviceAttrBean bean, String key, String value) {
                // Each control change on a card is passed straight to the presenter along with the
                // card's bean.
                presenter.sendDeviceAttr(bean, key, value);
            }

            @Override
            public void onEmptyClick() {
                // Same rule as the scene strip, except that it opens the common-device editor.
                if (StringUtils.isEmpty(AppState.getInstance().getLoginInfo().getFamilyId())) {
                    startActivity(new Intent(context, AddHomeActivity.class));
                } else if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() == 1) {
                    startActivity(new Intent(context, SetCommonDeviceActivity.class));
                } else {
                    showToast(getString(R.string.configuration_cannot_be_changed));
                }
            }
        });
    }

//----------------------------------------------------------------------------------------------------------------------------------------------------------------

    @OnClick({R.id.tvMainHomeName, R.id.homeListPopupArrow, R.id.messageCenterView, R.id.addView, R.id.sceneSettingView, R.id.deviceSettingView})
    public void onViewClicked(View view) {
        // Without a family id, every button handled here opens the add-home screen instead of
        // doing its own action.
        if (StringUtils.isEmpty(AppState.getInstance().getLoginInfo().getFamilyId())) {
            startActivity(new Intent(context, AddHomeActivity.class));
            return;
        }

        switch (view.getId()) {

            case R.id.tvMainHomeName:
            case R.id.homeListPopupArrow:
                // The popup is built once and reused while cached. The override of e turns the
                // arrow back to arrow_white_down and drops the cache, and the override of h turns
                // it to arrow_white_up.
                if (homeListPopup == null) {
                    com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(getContext());
                    builder.n(tvMainHomeName);
                    builder.t(new h() {
                        @Override
                        public void e(BasePopupView popupView) {
                            super.e(popupView);
                            homeListPopupArrow.setImageResource(R.drawable.arrow_white_down);
                            homeListPopup = null;
                        }

                        @Override
                        public void h(BasePopupView popupView) {
                            super.h(popupView);
                            homeListPopupArrow.setImageResource(R.drawable.arrow_white_up);
                        }
                    });
                    homeListPopup = new CustomHomeListPopup(context);
                    builder.j(homeListPopup);
                }
                homeListPopup.M();
                break;

            case R.id.messageCenterView:
                startActivity(new Intent(context, MessageCenterActivity.class));
                break;

            case R.id.addView:
                // Only a current home with userType 1 gets the add menu. Its first item opens
                // device adding and its second opens the code scanner.
                if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() == 1) {
                    com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(context);
                    builder.r(false);
                    builder.n(view);
                    String[] strings = new String[]{getString(R.string.add_a_device), getString(R.string.scan_device_code)};
                    builder.a(strings, null, (position, text) -> {
                        if (position == 0) {
                            startActivity(new Intent(context, AddDeviceActivity.class));
                        } else if (position == 1) {
                            startActivity(new Intent(context, ScanDeviceActivity.class));
                        }
                    }).K();
                } else {
                    showToast(getString(R.string.configuration_cannot_be_changed));
                }
                break;

            case R.id.sceneSettingView:
                if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() == 1) {
                    startActivity(new Intent(context, SetCommonSceneActivity.class));
                } else {
                    showToast(getString(R.string.configuration_cannot_be_changed));
                }
                break;

            case R.id.deviceSettingView:
                if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() == 1) {
                    startActivity(new Intent(context, SetCommonDeviceActivity.class));
                } else {
                    showToast(getString(R.string.configuration_cannot_be_changed));
                }
                break;
        }
    }

//----------------------------------------------------------------------------------------------------------------------------------------------------------------

    private void stopRefreshing() {
        // Clears only a running refresh, so calling it when none is running changes nothing.
        if (srlMainContainer.isRefreshing()) {
            srlMainContainer.setRefreshing(false);
        }
    }

}
