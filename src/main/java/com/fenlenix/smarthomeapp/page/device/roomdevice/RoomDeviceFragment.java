/*
 * Shows a two-pane page: the left list holds the rooms that have devices, and the right list holds
 * the grouped device rows of the selected room. Any load goes through presenter.loadRooms, which
 * calls back showRooms with the rooms and a map from placeId to device list. showRooms switches to
 * the UI thread, stores that map, picks the selected room and rebuilds the right list. Room clicks
 * rebuild the right list from the stored map. Each rebuild overlays cached attribute JSON from
 * AppState. Device-row clicks open the device, and attribute edits go to
 * presenter.sendDeviceControl.
 */
package com.fenlenix.smarthomeapp.page.device.roomdevice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.RoomAdapter;
import com.fenlenix.smarthomeapp.adapter.DeviceAttrAdapter;
import com.fenlenix.smarthomeapp.bean.DeviceAttrBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.util.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomDeviceFragment extends BaseFragment<RoomDevicePresenter> implements RoomDeviceView {
    @BindView(R.id.rv_room_device_left)
    RecyclerView rvRoomDeviceLeft;//房间列表
    @BindView(R.id.rv_room_device_right)
    RecyclerView rvRoomDeviceRight;//设备属性列表
    private RoomAdapter leftAdapter;
    private DeviceAttrAdapter rightAdapter;
    /**
     * This instance goes to the left adapter in setupRecyclerViews; after that it is only cleared
     * and refilled, never reassigned, and the same holds for deviceAttrs with the right adapter.
     */
    private List<Room> rooms;
    private List<DeviceAttrBean> deviceAttrs;
    /**
     * Raw map from room placeId to List<Device>, including key "-1" for devices with no room; it
     * is null until the first showRooms call sets it.
     */
    private HashMap deviceMap;

    @Override
    public void loadData() {
        // The first load passes true, so the selection resets to the first room and both lists
        // scroll to the top.
        presenter.loadRooms(true);
    }

    @Override
    protected RoomDevicePresenter createPresenter() {
        return new RoomDevicePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        //房间设备页面布局
        return R.layout.frag_room_device;
    }

    /**
     * 从数据库中加载所有房间中所有设备信息
     */
    public void reloadDevices() {
        //在子线程中执行
        new Thread(() -> presenter.loadRooms(false)).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, group, savedInstanceState);
        // The listeners are attached to the adapters, so the adapters must be created first.
        setupRecyclerViews();
        setupListeners();
        return rootView;
    }

    /**
     * 用缓存的设备属性更新设备列表数据
     */
    private void applyDeviceAttrs() {
        // For each cached entry, the first bean whose devId equals the entry's "id" gets its
        // "attr" object. For example, with entries for A1 and C3 and rows [header, A1, B2], only
        // A1 is updated.
        JSONArray jsonArray = AppState.getInstance().getJsonArray();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        // A missing "id" or "attr" throws inside the try, so only that entry is
                        // skipped and the loop goes on.
                        String deviceId = jsonObject.getString("id");
                        if (!StringUtils.isEmpty(deviceId)) {
                            for (DeviceAttrBean bean : deviceAttrs) {
                                // Group header rows also carry a Device, with devId "-1", so they
                                // take part in this match.
                                if (bean.getDevice().getDevId().equals(deviceId)) {
                                    bean.setAttr(jsonObject.getJSONObject("attr"));
                                    break;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setupRecyclerViews() {
        //左侧房间列表初始化
        rooms = new ArrayList<>();
        // The cast holds because the field was just assigned an ArrayList.
        leftAdapter = new RoomAdapter((ArrayList<Room>) rooms, context);
        LinearLayoutManager leftManager = new LinearLayoutManager(context);
        leftManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoomDeviceLeft.setLayoutManager(leftManager);
        rvRoomDeviceLeft.setAdapter(leftAdapter);
        rvRoomDeviceLeft.setHasFixedSize(true);
        rvRoomDeviceLeft.setItemViewCacheSize(20);
        rvRoomDeviceLeft.setDrawingCacheEnabled(true);
        rvRoomDeviceLeft.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //右侧设备属性列表初始化
        deviceAttrs = new ArrayList<>();
        rightAdapter = new DeviceAttrAdapter((ArrayList<DeviceAttrBean>) deviceAttrs, context);
        LinearLayoutManager rightManager = new LinearLayoutManager(context);
        rightManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoomDeviceRight.setLayoutManager(rightManager);
        rvRoomDeviceRight.setAdapter(rightAdapter);
        rvRoomDeviceRight.setHasFixedSize(true);
        rvRoomDeviceRight.setItemViewCacheSize(20);
        rvRoomDeviceRight.setDrawingCacheEnabled(true);
        rvRoomDeviceRight.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    private void setupListeners() {
        //房间选择监听器
        leftAdapter.setOnRoomSelectListener(position -> {
            // Positions beyond the current room list are ignored.
            if (position < rooms.size()) {
                deviceAttrs.clear();
                Room room = rooms.get(position);
                // The right list is already cleared, so a room with no entry in the map shows an
                // empty device list.
                List<Device> list = (List<Device>) deviceMap.get(room.getPlaceId());
                if (list != null && list.size() > 0) {

                    for (Device device : list) {
                        DeviceAttrBean bean = new DeviceAttrBean(device);
                        deviceAttrs.add(bean);
                    }
                    applyDeviceAttrs();
                }
                //确保新的列表从头显示
                rvRoomDeviceRight.smoothScrollToPosition(0);
                // This runs even when nothing was added, so the previous room's rows disappear.
                rightAdapter.notifyDataSetChanged();
            }
        });
        //设备属性监听器
        rightAdapter.setOnDeviceAttrListener(new DeviceAttrAdapter.OnDeviceAttrListener() {
            @Override
            public void onItemClick(int position) {
                if (position < deviceAttrs.size()) {
                    Device device = deviceAttrs.get(position).getDevice();
                    // Rows with devId "-1" are group headers and do not open a device.
                    if (!device.getDevId().equals("-1")) {
                        startDeviceActivity(device);
                    }
                }
            }

            @Override
            public void onAttrChanged(DeviceAttrBean bean, String cmdCode, String attrVal) {
                // The edit is passed on unchanged; the presenter builds the control message.
                presenter.sendDeviceControl(bean, cmdCode, attrVal);
            }
        });
    }

    @Override
    public void showRooms(List<Room> roomList, HashMap deviceMap, boolean reloadDevices) {
        Activity activity = AppState.getInstance().getActivity();
        // loadRooms may run on a background thread from reloadDevices, so all list changes are
        // posted to the activity's UI thread.
        activity.runOnUiThread(() -> {
            rooms.clear();
            if (roomList.size() > 0) {
                rooms.addAll(roomList);
                rvRoomDeviceLeft.setVisibility(View.VISIBLE);
                if (reloadDevices) {
                    rvRoomDeviceLeft.smoothScrollToPosition(0);
                }
            } else {
                rvRoomDeviceLeft.setVisibility(View.INVISIBLE);
            }
            // A full reload selects the first room; otherwise the previous selection is kept.
            if (reloadDevices) {
                leftAdapter.setSelectedPosition(0);
            } else {
                // The kept index falls back to 0 when the list shrank; for example, an index of 3
                // with 2 rooms becomes 0.
                int position = leftAdapter.getSelectedPosition();
                if (rooms.size() <= position)
                    position = 0;
                leftAdapter.setSelectedPosition(position);
            }
            leftAdapter.notifyDataSetChanged();
            //已选房间内设备重新加载显示
            deviceAttrs.clear();
            // The map is stored before the room listener next reads it.
            this.deviceMap = deviceMap;
            if (rooms.size() > 0) {
                // The selected index is always below rooms.size() here, because the code above
                // resets it to 0 when it is out of range.
                Room room = rooms.get(leftAdapter.getSelectedPosition());
                List<Device> list = (List<Device>) this.deviceMap.get(room.getPlaceId());
                if (list != null && list.size() > 0) {
                    for (Device device : list) {
                        DeviceAttrBean bean = new DeviceAttrBean(device);
                        deviceAttrs.add(bean);
                    }
                    applyDeviceAttrs();
                    //确保新的列表从头显示
                    if (reloadDevices) {
                        rvRoomDeviceRight.smoothScrollToPosition(0);
                    }
                }

            }
            //刷新设备属性列表
            rightAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 从数据库中加载所有房间中所有设备信息
     * 从头部开始显示列表
     */
    public void reloadDevicesAndScrollTop() {
        //在子线程中执行
        new Thread(() -> presenter.loadRooms(true)).start();
    }

    /**
     * 刷新列表界面数据
     * 不重新加载列表项目
     * 用缓存的设备属性更新列表，通知列表刷新界面
     */
    public void refreshDeviceAttrs() {
        // The adapters exist only after onCreateView, so an earlier call does nothing.
        if (rightAdapter != null) {
            applyDeviceAttrs();
            rightAdapter.notifyDataSetChanged();
        }
    }
}
