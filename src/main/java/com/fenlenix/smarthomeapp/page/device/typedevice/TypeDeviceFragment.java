/*
 * Shows a two-pane device screen: the left list holds device types and the right list holds the
 * devices of the selected type, with a header row before each room's group. The presenter loads
 * the data and calls showDeviceTypes, which refills the two lists the adapters share and rebuilds
 * the right list from the selected type's entry in devicesByType. Selecting a type on the left
 * rebuilds the right list the same way. After each rebuild, live attribute values from AppState's
 * JSON array are copied onto the rows by device id. Attribute edits in the right list go back to
 * the presenter as control messages.
 */
package com.fenlenix.smarthomeapp.page.device.typedevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.DeviceListAdapter2;
import com.fenlenix.smarthomeapp.adapter.DeviceTypeAdapter2;
import com.fenlenix.smarthomeapp.bean.DeviceAttrBean;
import com.fenlenix.smarthomeapp.bean.DeviceTypeBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeDeviceFragment extends BaseFragment<TypeDevicePresenter>
        implements TypeDeviceView {

    @BindView(R.id.rv_type_device_left)
    RecyclerView rvTypeDeviceLeft;
    @BindView(R.id.rv_type_device_right)
    RecyclerView rvTypeDeviceRight;

    private DeviceTypeAdapter2 leftAdapter;

    private DeviceListAdapter2 rightAdapter;

    /**
     * Both lists are the same instances passed to the adapters, so they are only cleared and
     * refilled in place, never reassigned.
     */
    private List<DeviceTypeBean> deviceTypes;
    /**
     * Maps a type id to a raw List of Device, with header rows (devId "-1") mixed in. It stays
     * null until the first showDeviceTypes call.
     */
    private HashMap devicesByType;
    private List<DeviceAttrBean> deviceAttrs;

    /**
     * Scans the JSON array in order, reads each object's "id", and gives the first row with that
     * device id the object's "attr" value. For example, {"id":"a1","attr":{…}} updates only the
     * row whose device id is "a1". Ids that match no row are ignored.
     */
    private void updateDeviceAttrs() {
        JSONArray jsonArray = AppState.getInstance().getJsonArray();
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // The try sits inside the loop, so a JSONException for one element, such as a missing
            // "id" or "attr", skips only that element.
            try {
                JSONObject paramObj = jsonArray.getJSONObject(i);
                if (paramObj != null) {
                    String devId = paramObj.getString("id");
                    if (StringUtils.isEmpty(devId)) {
                        continue;
                    }
                    for (DeviceAttrBean attrBean : deviceAttrs) {
                        if (attrBean.getDevice().getDevId().equals(devId)) {
                            attrBean.setAttr(paramObj.getJSONObject("attr"));
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadData() {
        // A full refresh resets the type selection to the first entry and scrolls both lists to
        // the top.
        presenter.loadDevices(true);
    }

    @Override
    protected TypeDevicePresenter createPresenter() {
        return new TypeDevicePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_type_device;
    }

    public void loadDataAsync() {
        // Loads on a new thread and keeps the current type selection. showDeviceTypes moves its UI
        // work onto the UI thread.
        new Thread(() -> presenter.loadDevices(false)).start();
    }

    public void refreshDataAsync() {
        new Thread(() -> presenter.loadDevices(true)).start();
    }

    /**
     * Re-applies AppState's attribute JSON to the rows already shown and redraws them. Before
     * initRecyclerViews has created rightAdapter, nothing happens.
     */
    public void notifyAttrsChanged() {
        if (rightAdapter != null) {
            updateDeviceAttrs();
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // initRecyclerViews needs the bound RecyclerView fields and creates the adapters that
        // setupListeners registers on, so these calls must stay in this order after the super
        // call.
        initRecyclerViews();
        setupListeners();

        return view;
    }

    private void initRecyclerViews() {
        // 初始化左侧列表
        deviceTypes = new ArrayList<>();
        // The adapter keeps this list, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        leftAdapter = new DeviceTypeAdapter2(deviceTypes, context);
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(context);
        leftLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTypeDeviceLeft.setLayoutManager(leftLayoutManager);
        rvTypeDeviceLeft.setAdapter(leftAdapter);
        rvTypeDeviceLeft.setHasFixedSize(true);
        rvTypeDeviceLeft.setItemViewCacheSize(20);
        rvTypeDeviceLeft.setDrawingCacheEnabled(true);
        rvTypeDeviceLeft.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // 初始化右侧列表
        deviceAttrs = new ArrayList<>();
        rightAdapter = new DeviceListAdapter2(deviceAttrs, context);
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(context);
        rightLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTypeDeviceRight.setLayoutManager(rightLayoutManager);
        rvTypeDeviceRight.setAdapter(rightAdapter);
        rvTypeDeviceRight.setHasFixedSize(true);
        rvTypeDeviceRight.setItemViewCacheSize(20);
        rvTypeDeviceRight.setDrawingCacheEnabled(true);
        rvTypeDeviceRight.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    private void setupListeners() {
        // 设置左侧列表选择监听
        leftAdapter.setSelectionListener(position -> {
            // Positions beyond the current type list are ignored, leaving the right list
            // unchanged.
            if (position < deviceTypes.size()) {
                deviceAttrs.clear();

                DeviceTypeBean item = deviceTypes.get(position);
                // Looks up the devices by the type's id; a type with no entry leaves the right
                // list empty.
                List devices = (List) devicesByType.get(item.getTypeId());
                if (devices != null && devices.size() > 0) {
                    for (int i = 0; i < devices.size(); i++) {
                        Device device = (Device) devices.get(i);
                        DeviceAttrBean attrBean = new DeviceAttrBean(device);
                        deviceAttrs.add(attrBean);
                    }
                    updateDeviceAttrs();
                }
                // 滚动右侧列表到顶部
                rvTypeDeviceRight.smoothScrollToPosition(0);

                // 刷新右侧列表
                rightAdapter.notifyDataSetChanged();
            }
        });

        // 设置右侧列表监听
        rightAdapter.setListener(new DeviceListAdapter2.OnDeviceActionListener() {
            @Override
            public void onItemClick(int position) {
                // The position must index deviceAttrs, which the adapter displays.
                if (position < deviceAttrs.size()) {
                    DeviceAttrBean item = deviceAttrs.get(position);
                    Device device = item.getDevice();
                    // Header rows carry devId "-1" and only label a room group, so clicking them
                    // opens nothing.
                    if (!device.getDevId().equals("-1")) {
                        startDeviceActivity(device);
                    }
                }

            }

            @Override
            public void onAttrChanged(DeviceAttrBean attrBean, String attrKey, String attrValue) {
                // Hands the edited attribute to the presenter, which sends it as a control
                // message.
                presenter.sendDeviceAttr(attrBean, attrKey, attrValue);
            }

        });
    }

    @Override
    public void showDeviceTypes(List<DeviceTypeBean> deviceTypes, HashMap devicesByType,
                                boolean isRefresh) {
        // The presenter may call this from a background thread, so all list and view changes are
        // posted to the UI thread.
        AppState.getInstance().getActivity().runOnUiThread(() -> { // 清空当前列表并添加新设备

            this.deviceTypes.clear();
            if (deviceTypes.size() > 0) {
                this.deviceTypes.addAll(deviceTypes);
                rvTypeDeviceLeft.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    rvTypeDeviceLeft.smoothScrollToPosition(0);
                }
            } else {
                // With no types, the left list is hidden but keeps its space in the layout.
                rvTypeDeviceLeft.setVisibility(View.INVISIBLE);
            }

            if (isRefresh) {
                leftAdapter.setSelectedIndex(0);
            } else {
                // Keeps the previous selection when it is still in range; otherwise it falls back
                // to 0. For example, index 4 with only 3 types becomes 0.
                int selectedIndex = leftAdapter.getSelectedIndex();
                if (this.deviceTypes.size() <= selectedIndex) {
                    selectedIndex = 0;
                }
                leftAdapter.setSelectedIndex(selectedIndex);
            }

            // 更新列表
            leftAdapter.notifyDataSetChanged();

            // The right list is cleared even when no types remain, so stale devices never stay on
            // screen.
            deviceAttrs.clear();

            // Stored so later left-list selections read from the newest grouping.
            this.devicesByType = devicesByType;
            if (this.deviceTypes.size() > 0) {
                DeviceTypeBean item = this.deviceTypes.get(leftAdapter.getSelectedIndex());
                List devices = (List) this.devicesByType.get(item.getTypeId());
                if (devices != null && devices.size() > 0) {
                    for (int i = 0; i < devices.size(); i++) {
                        Device device = (Device) devices.get(i);
                        DeviceAttrBean attrBean = new DeviceAttrBean(device);
                        deviceAttrs.add(attrBean);
                    }
                    updateDeviceAttrs();

                    if (isRefresh) {
                        // 滚动右侧列表到顶部
                        rvTypeDeviceRight.smoothScrollToPosition(0);
                    }
                }
            }

            // 刷新右侧列表
            rightAdapter.notifyDataSetChanged();

        });
    }

}
