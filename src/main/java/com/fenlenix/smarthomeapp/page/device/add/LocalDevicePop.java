/*
 * Shows a centered popup that lists LAN devices in a vertical RecyclerView and reports taps to one
 * OnDeviceItemListener. F() looks up the RecyclerView, then initAdapter creates the backing list
 * and adapter, then initListeners attaches the handlers. setDevices must therefore be called only
 * after F() has run; before that, devices and adapter are still null. A row tap reports
 * onItemSelected and then calls t(), while a tap on a row's button reports onItemAction only. The
 * positions passed on are indexes into the list last given to setDevices.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.LanDeviceAdapter2;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.AppState;

import java.util.ArrayList;
import java.util.List;

public class LocalDevicePop extends CenterPopupView {

    private RecyclerView recyclerView;
    private OnDeviceItemListener itemListener;
    private LanDeviceAdapter2 adapter;
    /**
     * Created here and shared with the adapter, so setDevices refills it in place instead of
     * replacing it.
     */
    private List<LANDeviceBean> devices;

    public LocalDevicePop(Context context) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_local_device_list;
    }

    private void initListeners() {
        ((ImageView) findViewById(R.id.img_dlg_close)).setOnClickListener(v -> t());

        adapter.setActionListener(new LanDeviceAdapter2.LanDeviceListener() {
            @Override
            public void onItemClick(int position) {
                if(itemListener != null) {
                    itemListener.onItemSelected(position);
                }
                t();
            }

            @Override
            public void onButtonClick(int position) {
                if(itemListener != null) {
                    itemListener.onItemAction(position);
                }
            }
        });
    }

    private void initAdapter() {
        devices = new ArrayList<>();
        // The adapter and the layout manager get the Activity held by AppState rather than this
        // view's own context.
        Activity activity = AppState.getInstance().getActivity();
        adapter = new LanDeviceAdapter2(devices,activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void F() {
        super.F();
        recyclerView = findViewById(R.id.rv_devices);

        initAdapter();
        initListeners();
    }

    /**
     * 更新设备列表
     * @param devices 设备列表
     */
    public void setDevices(List<LANDeviceBean> devices) {

        this.devices.clear();
        // Null or empty input leaves the list empty, so the popup shows no rows.
        if(devices != null && devices.size() > 0) {
            this.devices.addAll(devices);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 子项目点击的接口
     * @param itemListener 点击回调
     */
    public void setOnItemClickListener(OnDeviceItemListener itemListener) {
        this.itemListener = itemListener;
    }


    public interface OnDeviceItemListener {
        void onItemSelected(int position);
        void onItemAction(int position);
    }

}
