/*
 * Shows every device of the current family as a two-column grid of cards, each labelled with its
 * room name and carrying its latest attribute JSON. The presenter queries devices and rooms and
 * calls showDevices. showDevices rebuilds deviceAttrList on the UI thread, merges in the attribute
 * array held by AppState through applyDeviceAttrs, and notifies the adapter. The list and adapter
 * are created in onCreateView and reused by every later call, so loadData and the async loaders
 * must not run before the view exists. Card taps open the device screen, and control taps are
 * turned into commands by the presenter.
 */
package com.fenlenix.smarthomeapp.page.device.alldevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.DeviceAttrAdapter2;
import com.fenlenix.smarthomeapp.bean.DeviceAttrBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.util.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllDeviceFragment extends BaseFragment<AllDevicePresenter> implements AllDeviceView {


    @BindView(R.id.rv_all_device)
    RecyclerView rvAllDevice;

    /**
     * Passed to the adapter in initRecyclerView; showDevices clears and refills this same instance
     * rather than replacing it.
     */
    private List<DeviceAttrBean> deviceAttrList;
    private DeviceAttrAdapter2 adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_all_device;
    }

    @Override
    public void loadData() {
        // Runs the query on the calling thread; showDevices posts its work to the UI thread either
        // way. Passing true scrolls the grid back to the top once devices arrive.
        presenter.loadDevices(true);
    }

    @Override
    public void showDevices(List<Device> devices, List<Room> rooms, boolean is_refresh){
        // The async loaders call this from a worker thread, so all list and view changes are
        // posted to the UI thread of the activity held by AppState.
        AppState.getInstance().getActivity().runOnUiThread(() ->{
            // Cleared first so that a null or empty device list, as sent when no family is
            // assigned, empties the grid.
            deviceAttrList.clear();
            if(devices!=null && devices.size()>0){
                for(Device d : devices){
                    DeviceAttrBean attr = new DeviceAttrBean(d);
                    // The first room whose placeId equals the device's gives the label; a device
                    // with no placeId or no matching room gets no room name.
                    if(!StringUtils.isEmpty(d.getPlaceId()) && rooms!=null && rooms.size()>0){
                        for (Room r : rooms){
                            if(d.getPlaceId().equals(r.getPlaceId())){
                                attr.setRoom(r.getRoom());
                                break;
                            }
                        }
                    }
                    deviceAttrList.add(attr);
                }

                //获取设备的配置信息并更新到列表
                applyDeviceAttrs();

                // Only refresh loads scroll to the top; loadDevicesAsync passes false so the
                // current scroll position is kept.
                if(is_refresh){
                    //滚动RecyclerView到顶部
                    rvAllDevice.smoothScrollToPosition(0);
                }
            }
            //刷新列表
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected AllDevicePresenter createPresenter() {
        //创建Presenter
        return new AllDevicePresenter(this);
    }


    /**
     * Queries on a new thread so the database read stays off the UI thread; the result comes back
     * through showDevices.
     */
    public void loadDevicesAsync(){
        //加载所有的设备
        new Thread(()-> presenter.loadDevices(false)).start();
    }

    public void refreshDevicesAsync(){
        //加载所有的设备
        new Thread(()-> presenter.loadDevices(true)).start();
    }

    /**
     * Re-applies the attribute array to the existing cards without querying devices again; before
     * onCreateView the adapter is null and nothing happens.
     */
    public void refreshAdapter(){
        //刷新列表
        if(adapter!=null){
            //获取设备的配置信息并更新到列表
            applyDeviceAttrs();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies each entry's attr object onto the card whose device id equals the entry's id. For
     * example, entry {"id":"A","attr":{...}} updates only the card for device A. Entries that
     * match no card are ignored.
     */
    private void applyDeviceAttrs(){
        //获取设备的配置信息并更新到列表
        JSONArray json_array = AppState.getInstance().getJsonArray();
        if(json_array!=null && json_array.length()>0){
            for(int i=0; i<json_array.length(); i++){
                // Each entry has its own try, so an entry lacking id or attr is logged and skipped
                // while the rest are still applied.
                try {
                    JSONObject json_object = json_array.getJSONObject(i);
                    if(json_object!=null){
                        String device_id = json_object.getString("id");
                        if(!StringUtils.isEmpty(device_id)){
                            for(DeviceAttrBean b : deviceAttrList){
                                if(b.getDevice().getDevId().equals(device_id)){
                                    b.setAttr(json_object.getJSONObject("attr"));
                                    break;
                                }
                            }
                        }
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initRecyclerView(){
        //初始化RecyclerView
        deviceAttrList = new ArrayList<>();
        adapter = new DeviceAttrAdapter2(deviceAttrList, context);
        // GridLayoutManager extends LinearLayoutManager, so the vertical orientation applies to a
        // grid of 2 columns.
        LinearLayoutManager layoutManager=new GridLayoutManager(context, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAllDevice.setLayoutManager(layoutManager);
        rvAllDevice.setAdapter(adapter);

        //缓存条目
        rvAllDevice.setHasFixedSize(true);
        // Keeps up to 20 off-screen cards before they are recycled.
        rvAllDevice.setItemViewCacheSize(20);
        rvAllDevice.setDrawingCacheEnabled(true);
        rvAllDevice.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = super.onCreateView(inflater, container, savedInstanceState);

        //初始化RecyclerView
        initRecyclerView();

        //为Adapter设置回调
        setupAdapterListener();

        return viewRoot;
    }

    private void setupAdapterListener(){
        //为Adapter设置回调
        adapter.setOnItemClickListener(new DeviceAttrAdapter2.DeviceAttrActionListener() {
            @Override
            public void onItemClick(int position) {

                //打开设备
                if(position < deviceAttrList.size()){
                    // Positions at or past the list size are ignored, so a stale position cannot
                    // index past the list.
                    Device d = deviceAttrList.get(position).getDevice();
                    startDeviceActivity(d);
                }
            }

            // The control tap is forwarded unchanged; the presenter builds and sends the command.
            @Override
            public void onControlClick(DeviceAttrBean deviceAttr, String controlCommand, String controlParam) {

                //发送控制指令
                presenter.sendDeviceAttr(deviceAttr, controlCommand, controlParam);
            }
        });
    }
}
