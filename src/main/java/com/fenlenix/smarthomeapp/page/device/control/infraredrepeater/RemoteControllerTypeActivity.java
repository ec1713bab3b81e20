/*
 * Lists infrared device types so the user can pick one for a device. onCreate reads the device
 * from the intent and shows a toast and closes if the device or its id is missing. It then builds
 * the adapter, attaches the click handler and fills the list from
 * DeviceHelper.getInfraredDeviceTypes. Tapping a row opens InfraredLearnActivity with the device
 * and the chosen type id.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.DeviceTypeAdapter;
import com.fenlenix.smarthomeapp.bean.DeviceTypeBean;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 遥控器设备分类
 */
public class RemoteControllerTypeActivity extends BaseActivity {
    /**
     * Set only from the "device" parcelable extra in onCreate.
     */
    protected Device device;
    @BindView(R.id.rv_remote_controller_type)
    RecyclerView rvRemoteControllerType;
    /**
     * Handed to the adapter in initAdapter and refilled in place by loadDeviceTypes.
     */
    private List<DeviceTypeBean> deviceTypes;
    private DeviceTypeAdapter adapter;

    private void initItemClick() {
        adapter.setOnItemClickListener((pos) -> {
            // Ignores positions at or past the end of the list, for example pos 3 when there are
            // three items.
            if (deviceTypes.size() > pos) {
                DeviceTypeBean deviceTypeBean = deviceTypes.get(pos);
                startActivity(new Intent(context, InfraredLearnActivity.class).putExtra("device", device).putExtra("deviceType", deviceTypeBean.getTypeId()));
            }
        });
    }

    private void initAdapter() {
        // Starts as a new empty list; loadDeviceTypes fills it afterwards.
        this.deviceTypes = new ArrayList<DeviceTypeBean>();
        adapter = new DeviceTypeAdapter(this.deviceTypes, context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvRemoteControllerType.setLayoutManager(manager);
        rvRemoteControllerType.setAdapter(adapter);
    }

    private void loadDeviceTypes() {
        // Cleared first so repeated loads do not duplicate entries. An empty source leaves the
        // list empty, but the adapter is still notified.
        deviceTypes.clear();
        List<DeviceTypeBean> infraredDeviceTypes = DeviceHelper.getInfraredDeviceTypes();
        if (infraredDeviceTypes.size() > 0) {
            deviceTypes.addAll(infraredDeviceTypes);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            device = intent.getExtras().getParcelable("device");
        }
        // A missing device or an empty id shows the failure toast and finishes the screen.
        if (device == null || StringUtils.isEmpty(device.getDevId())) {
            showToast(getString(R.string.tips_get_device_failed));
            finish();
        }
        // initAdapter must run before the other two calls, since both use adapter.
        initAdapter();
        initItemClick();
        loadDeviceTypes();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_controller_type;
    }
}
