/*
 * Centered popup that lists devices in a vertical RecyclerView, reports the tapped position to an
 * optional listener, then calls t(). The overridden F finds the RecyclerView, creates the backing
 * list and adapter, and wires the listeners. setDevices uses that list and adapter, so F must have
 * run before it is called. deviceType is only stored and returned for the caller.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.DeviceSelectAdapter;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.model.Device;

import java.util.ArrayList;
import java.util.List;

public class ChooseWirelessDevicePop extends CenterPopupView {

    private RecyclerView recyclerView;
    /**
     * setDevices clears and refills this same list object rather than assigning a new one, so it
     * stays the list the adapter was built with.
     */
    private List<Device> devices;
    private DeviceSelectAdapter adapter;
    private OnItemSelectListener itemClickListener;

    private String deviceType;

    public ChooseWirelessDevicePop(Context context) {
        super(context);
    }

    private void bindListeners() {
        ImageView ivCancel = findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(v -> this.t());

        // The position is forwarded only when a listener is set. t() runs either way, after the
        // callback.
        adapter.setListener(position -> {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(position);
            }
            this.t();
        });
    }

    private void initRecyclerView() {
        devices = new ArrayList<>();
        // The adapter and layout manager use the activity held by AppState, not the popup's own
        // context.
        Activity activity = AppState.getInstance().getActivity();
        adapter = new DeviceSelectAdapter(devices,activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void F() {
        super.F();
        recyclerView = findViewById(R.id.recyclerView);
        initRecyclerView();
        bindListeners();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_choose_wireless_device;
    }

    /**
     * A null or empty argument leaves the list empty. The adapter is notified in every case.
     */
    public void setDevices(List<Device> devices) {
        this.devices.clear();
        if (devices != null && devices.size() > 0) {
            this.devices.addAll(devices);
        }
        adapter.notifyDataSetChanged();
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
