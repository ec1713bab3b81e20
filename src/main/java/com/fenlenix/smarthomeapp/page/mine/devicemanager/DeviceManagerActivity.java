/*
 * Lists the current home's devices in a vertical RecyclerView and opens
 * DeviceManagerSettingActivity for a tapped device. onCreate builds the list and the adapter
 * around one deviceList instance. onResume asks DeviceManagerPresenter2 to reload, and showDevices
 * refills that same list in place before notifying the adapter. Because the reload happens on
 * every resume, edits made on the settings screen show on return.
 */
package com.fenlenix.smarthomeapp.page.mine.devicemanager;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.DeviceListAdapter;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerActivity extends BaseActivity<DeviceManagerPresenter2> implements DeviceListView {


    @BindView(R.id.rv_device_manager)
    RecyclerView rvDeviceManager;

    /**
     * Given to the adapter at creation and only ever changed in place afterwards.
     */
    private List<Device> deviceList;
    private DeviceListAdapter deviceAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_manager;
    }

    private void setItemClickListener() {

        deviceAdapter.setOnItemClickListener((position) -> {
            // The size check skips a position beyond the current list, for example a tap delivered
            // just after showDevices emptied it.
            if (deviceList.size() > position) {
                Device device = deviceList.get(position);
                // The Device travels as an extra under "device", which the settings screen reads
                // back with getParcelable.
                startActivity(new Intent(context, DeviceManagerSettingActivity.class).putExtra("device", device));
            }
        });
    }

    private void initRecyclerView() {
        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceListAdapter(deviceList, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDeviceManager.setLayoutManager(layoutManager);
        rvDeviceManager.setAdapter(deviceAdapter);
    }


    @Override
    public void showDevices(List<Device> devices) {
        // Null or empty input leaves the list empty, and notifyDataSetChanged redraws all rows in
        // either case.
        deviceList.clear();
        if (devices != null && devices.size() > 0) {
            deviceList.addAll(devices);
        }
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRecyclerView must run before setItemClickListener, which uses the adapter it
        // creates.
        initRecyclerView();
        setItemClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadDevices();
    }

    @Override
    protected DeviceManagerPresenter2 createPresenter() {
        return new DeviceManagerPresenter2(this);
    }
}
