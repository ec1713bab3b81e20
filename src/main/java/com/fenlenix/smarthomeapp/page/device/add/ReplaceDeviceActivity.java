/*
 * Lets the user pick an existing device of the same type to be replaced by the newly found LAN
 * device. onCreate reads the new device and backPage from the intent extras, then asks the
 * presenter to load the devices of that type; the DeviceEditView callback showDevices refills the
 * list. Without a device, onCreate shows a toast and finishes. A tap on a row that has a device id
 * builds an XPopup whose action calls presenter.updateDeviceId. The callback finishLoading then
 * opens AddDeviceActivity when backPage is 1, or MainActivity otherwise.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.DeviceAdapter;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ReplaceDeviceActivity extends BaseActivity<DeviceEditPresenter> implements DeviceEditView {

    @BindView(R.id.rv_replace_device)
    RecyclerView rvReplaceDevice;

    /**
     * A value of 1 sends the user back to AddDeviceActivity after the replacement. 0, the default
     * when the extra is missing, and any other value go to MainActivity.
     */
    private int backPage;
    private DeviceAdapter adapter;
    private LANDeviceBean device;
    private List<Device> devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and the adapter are created before the load starts, so showDevices finds them
        // in place.
        initRecyclerView();
        initClickListener();
        if(getIntent().getExtras() != null) {
            device = getIntent().getExtras().getParcelable("device");
            backPage = getIntent().getExtras().getInt("backPage",0);
        }

        if(device != null) {
            presenter.loadDevicesByType(device.getType());
        } else {
            showToast(getString(R.string.tips_get_device_failed));
            finish();
        }

    }



    private void initClickListener() {
        adapter.setOnItemClickListener(position -> {
            // position indexes the same list that showDevices refills and that the adapter was
            // built on.
            final Device deviceExist = devices.get(position);
            if(deviceExist != null && !StringUtils.isEmpty(deviceExist.getDevId())) {
                String msg = getString(R.string.tips_replace_device) + deviceExist.getName() + "？";
                // For type 002001, the message gets an extra warning prefix in two cases: this
                // device's own cc is set, which makes hasCc true, or another 002001 device in the
                // login family has a cc equal to this device's id. Only the first case reaches the
                // presenter as true.
                boolean hasCc = false;
                if(deviceExist.getTypeId().equals("002001") && !StringUtils.isEmpty(deviceExist.getCc())) {
                    hasCc = true;
                    msg = getString(R.string.reset_light_switch_relation_tips) + msg;
                } else if(deviceExist.getTypeId().equals("002001")) {
                    // other locks of this family whose cc points at this device
                    List<Device> list = AppState.getInstance().getApp().getDaoSession().getDeviceDao()
                            .queryBuilder()
                            .where(
                                    DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                    DeviceDao.Properties.Cc.isNotNull(),
                                    DeviceDao.Properties.Cc.eq(deviceExist.getDevId()),
                                    DeviceDao.Properties.TypeId.eq("002001")
                            ).list();
                    if(list != null && list.size() > 0) {
                        msg = getString(R.string.reset_light_switch_relation_tips) + msg;
                    }
                }

                // Copied into an effectively final local because the lambda cannot capture hasCc,
                // which is reassigned above.
                boolean finalHasCc = hasCc;
                new XPopup.Builder(context)
                        .f(getString(R.string.tips_title), msg,
                                () -> presenter.updateDeviceId(deviceExist.getDevId(),device.getId(),device.getType(), finalHasCc)).K();
            }
        });
    }

    private void initRecyclerView() {

        devices = new ArrayList<>();
        adapter = new DeviceAdapter(devices,context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvReplaceDevice.setLayoutManager(layoutManager);
        rvReplaceDevice.setAdapter(adapter);
    }

    @Override
    public void finishLoading() {

        if(backPage == 1) {
            startActivity(new Intent(context, AddDeviceActivity.class));
        } else {
            startActivity(new Intent(context, MainActivity.class));
        }
    }

    @Override
    public void showDevices(List<Device> list) {
        devices.clear();
        if(list != null && list.size() > 0) {
            devices.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected DeviceEditPresenter createPresenter() {
        return new DeviceEditPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_device;
    }
}
