/*
 * Shows the devices that can be related to one device passed in the intent, and lets the user
 * locate a listed device or change its relation. onCreate reads the device, registers a receiver
 * for attribute broadcasts, builds the list and asks the presenter for candidates. The presenter
 * answers through showRelationDevices, which refills the list that the adapter shares. Row taps
 * check that the device is online, ask for confirmation in a popup, then hand the request to the
 * presenter. Attribute broadcasts go back to the presenter, which can call refreshDevice to reload
 * the list.
 */
package com.fenlenix.smarthomeapp.page.device.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.DeviceAdapter3;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter reports back through the two LightRelationSettingView methods, so both must work
 * once onCreate has passed its checks.
 */
public class LightRelationSettingActivity extends BaseActivity<DeviceRelationPresenter> implements LightRelationSettingView {
    @BindView(R.id.rv_light_relation)
    RecyclerView rvLightRelation;

    /**
     * Set only from the intent extras; past the check in onCreate it is non-null with a non-empty
     * device id, which every later method relies on.
     */
    protected Device device;
    private AttrChangeReceiver receiver;
    private DeviceAdapter3 adapter;
    /**
     * The same list instance is given to the adapter, so it is changed in place and never
     * replaced.
     */
    private List<Device> devices;

    private void setAdapterListener() {
        adapter.setActionListener(new DeviceAdapter3.DeviceListener() {
            @Override
            public void onEditClick(int position) {
                // Positions past the end of the list are ignored, for a tap that arrives after the
                // list shrank.
                if (devices.size() > position) {
                    Device device = devices.get(position);
                    if (device != null && !StringUtils.isEmpty(device.getDevId())) {
                        if (!device.isOnline()) {
                            showToast(getString(R.string.device_is_offline));
                            return;
                        }
                        // The lambda given to the builder sends the locate command only if a hub
                        // with a non-empty id exists; the command goes through that hub's id and
                        // type, not through the tapped device alone.
                        new XPopup.Builder(context)
                                .f(getString(R.string.xp_dialog_title), getString(R.string.dialog_search_device), () -> {
                                    Device mCatEye = DeviceQuery.findFirstHub();
                                    if (mCatEye != null && !StringUtils.isEmpty(mCatEye.getDevId())) {
                                        presenter.sendDevCtrl("find_dev", device.getDevId(), mCatEye.getDevId(),mCatEye.getTypeId());
                                    }
                                }).K();
                    }
                }
            }

            // The first argument to bindRelation depends on the tapped row's cc value; the rows
            // are checked the same way as for edit.
            @Override
            public void onDeleteClick(int position) {
                if (devices.size() > position) {
                    Device device = devices.get(position);
                    if (device != null && !StringUtils.isEmpty(device.getDevId())) {
                        if (!device.isOnline()) {
                            showToast(getString(R.string.device_is_offline));
                            return;
                        }
                        // With this screen's device id "A", a row with cc "A" leads to
                        // bindRelation(null, row), while a row with cc "B" or an empty cc leads to
                        // bindRelation("A", row); those two cases differ only in the popup text.
                        if (!StringUtils.isEmpty(device.getCc())) {
                            // The qualified name is needed because the local variable device hides
                            // the screen's own device field.
                            if (device.getCc().equals(LightRelationSettingActivity.this.device.getDevId())) {
                                new XPopup.Builder(context)
                                        .f(getString(R.string.xp_dialog_title), getString(R.string.dialog_remove_relation_start) + device.getName() + getString(R.string.dialog_remove_relation_end),
                                                () -> presenter.bindRelation(null, device)).K();
                            } else {
                                new XPopup.Builder(context)
                                        .f(getString(R.string.xp_dialog_title), device.getName() + getString(R.string.dialog_remove_light_relation),
                                                () -> presenter.bindRelation(LightRelationSettingActivity.this.device.getDevId(), device)).K();
                            }
                        } else {
                            new XPopup.Builder(context)
                                    .f(getString(R.string.xp_dialog_title), getString(R.string.dialog_remove_start) + device.getName() + "?",
                                            () -> presenter.bindRelation(LightRelationSettingActivity.this.device.getDevId(), device)).K();
                        }

                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        devices = new ArrayList<>();
        // The adapter gets the screen's device id as well as the list; the list stays empty until
        // the presenter calls showRelationDevices.
        adapter = new DeviceAdapter3(device.getDevId(), devices, context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLightRelation.setLayoutManager(linearLayoutManager);
        rvLightRelation.setAdapter(adapter);
    }

    /**
     * Kept in a field so onDestroy can unregister it; the not exported flag limits it to
     * broadcasts sent from within the app.
     */
    private void registerAttrReceiver() {
        receiver = new AttrChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("device.attr.changed");
        registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }


    @Override
    protected DeviceRelationPresenter createPresenter() {
        return new DeviceRelationPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_light_relation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            device = intent.getExtras().getParcelable("device");
        }
        // Leaving here, before the receiver is registered, leaves receiver null, which is why
        // onDestroy checks it.
        if (device == null || StringUtils.isEmpty(device.getDevId())) {
            showToast(getString(R.string.relation_load_exception));
            finish();
            return;
        }
        // Order matters: setAdapterListener needs the adapter that initRecyclerView creates, and
        // both must exist before loadCandidates, whose answer fills the adapter's list.
        registerAttrReceiver();
        initRecyclerView();
        setAdapterListener();
        presenter.loadCandidates(device.getDevId());
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when onCreate got as far as registering.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Reloads the list for the same device, then passes a pooled Message to the AppState singleton
     * so that code outside this screen can react.
     */
    @Override
    public void refreshDevice() {
        presenter.loadCandidates(device.getDevId());
        Message message = Message.obtain();
        message.obj = "0";
        message.what = 32;
        AppState.getInstance().sendMessage(message);
    }


    /**
     * The parameter hides the field; a null or empty result clears the list, and the adapter is
     * still told to redraw so stale rows vanish.
     */
    @Override
    public void showRelationDevices(List<Device> devices) {
        this.devices.clear();
        if (devices != null && devices.size() > 0) {
            this.devices.addAll(devices);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * An inner class, so it reaches the outer screen's presenter; it is only registered while the
     * screen exists.
     */
    private class AttrChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are dropped before the comparison.
            if (StringUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("device.attr.changed")) {
                presenter.onRelationReceived(intent);
            }
        }
    }
}
