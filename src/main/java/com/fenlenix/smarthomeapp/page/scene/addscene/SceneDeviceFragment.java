/*
 * Shows one room's devices and turns a tapped device into a scene condition or action.
 * onCreateView creates the adapter over the devices list and then registers the click listener.
 * loadData refills that list from the fragment arguments "deviceList" and "deviceType". A click
 * with deviceType 0 opens SceneDeviceSettingActivity with a ConditionDeviceBean as "condition";
 * any other value sends an ActionDeviceBean as "action", and both pass deviceType on.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.DeviceAdapter2;
import com.fenlenix.smarthomeapp.bean.ActionDeviceBean;
import com.fenlenix.smarthomeapp.bean.ConditionDeviceBean;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseFragment;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SceneDeviceFragment extends BaseFragment {

    @BindView(R.id.rv_scene_device)
    RecyclerView rvSceneDevice;
    private DeviceAdapter2 adapter;
    /**
     * loadData changes this list in place instead of assigning a new one, so the instance given to
     * DeviceAdapter2 is the one that gets refilled.
     */
    private List<Device> devices=new ArrayList<>();

    /**
     * Stays 0 until loadData reads the arguments, so a click before then builds a condition.
     */
    private int deviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_device;
    }

    @Override
    public void loadData() {
        // Cleared first so repeated loads do not duplicate devices; with no arguments or an empty
        // list the page ends up empty.
        devices.clear();
        if (getArguments() != null) {
            deviceType=getArguments().getInt("deviceType",0);
            List<Device> dv=getArguments().getParcelableArrayList("deviceList");
            if (dv != null && dv.size() > 0) {
                devices.addAll(dv);
            }
        }
        // Needs the adapter created in onCreateView, so loadData must come after it.
        adapter.notifyDataSetChanged();
    }

    private void setupRecycler() {
        adapter=new DeviceAdapter2(devices,context);
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSceneDevice.setLayoutManager(manager);
        rvSceneDevice.setAdapter(adapter);
    }

    private void setupItemClick() {
        adapter.setOnItemClickListener(position -> {
            Device device=devices.get(position);
            if (deviceType == 0) {
                ConditionDeviceBean c=new ConditionDeviceBean();
                // The device id is sent in the mac field.
                c.setMac(device.getDevId());
                c.setName(device.getName());
                c.setTypeId(device.getTypeId());
                startActivity(new Intent(context, SceneDeviceSettingActivity.class)
                        .putExtra("condition",c)
                        .putExtra("deviceType",deviceType));
            } else {
                ActionDeviceBean a=new ActionDeviceBean();
                a.setMac(device.getDevId());
                a.setName(device.getName());
                a.setTypeId(device.getTypeId());
                startActivity(new Intent(context, SceneDeviceSettingActivity.class)
                        .putExtra("action",a)
                        .putExtra("deviceType",deviceType));
            }

        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);

        // setupRecycler has to come first, since setupItemClick registers on the adapter it
        // creates.
        setupRecycler();
        setupItemClick();
        return view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
