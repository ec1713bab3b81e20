/*
 * Shows the infrared remotes stored under one repeater and opens their control screens. onCreate
 * builds the shared remoteList and its adapter once. onResume then refills that same list from the
 * local device table of the logged-in family, so a remote added through the add button shows up on
 * return. Tapping a row reads the Device row again by its id and starts the control activity that
 * DeviceHelper gives for its type, or shows a toast if there is none. The title bar's right icon
 * and the add button both pass the inherited device on to the next screen.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.InfraredRemoteAdapter;
import com.fenlenix.smarthomeapp.bean.InfraredBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.page.device.control.DeviceControlActivity;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 红外转发器：其下的遥控器列表，添加遥控器
 */
public class InfraredRepeaterActivity extends DeviceControlActivity {
    @BindView(R.id.action_bar_common_repeater)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_device_offline_tips_repeater)
    ConstraintLayout clDeviceOfflineTips;
    @BindView(R.id.rv_infrared_remote)
    RecyclerView rvInfraredRemote;

    private InfraredRemoteAdapter adapter;
    /**
     * The remotes: id is the remote's devId (repeater devId plus two hex characters), name its name.
     */
    private List<InfraredBean> remoteList;

    private void initAdapter() {
        // remoteList is only cleared and refilled afterwards, never reassigned, so the list given
        // to the adapter here stays the one that loadRemoteList fills.
        remoteList = new ArrayList<>();
        adapter = new InfraredRemoteAdapter(remoteList, context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvInfraredRemote.setLayoutManager(manager);
        rvInfraredRemote.setAdapter(adapter);
        // 打开遥控器的控制页面
        adapter.setOnItemClickListener(position -> {
            // Clicks at a position outside the current list are ignored.
            if (remoteList.size() > position) {
                // A null result, when no row in this family has that devId, falls into the
                // not-supported toast, as does a type without a control activity.
                Device remote = findRemote(remoteList.get(position).getInfraredId());
                Class<?> activity = remote == null ? null : DeviceHelper.getControlActivity(remote.getTypeId());
                if (activity != null) {
                    startActivity(new Intent(context, activity).putExtra("device", remote));
                } else {
                    showToast(getString(R.string.tips_remote_controller_not_support));
                }
            }
        });
        actionBarCommon.setOnRightIconClickListener(v ->
                startActivity(new Intent(context, DeviceSettingActivity.class).putExtra("device", device)));
    }

    /**
     * Filters by both the family and the devId; greenDAO's unique() returns null when nothing
     * matches and throws if several rows match.
     */
    private Device findRemote(String devId) {
        return AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.DevId.eq(devId))
                .unique();
    }

    /**
     * 加载转发器下的遥控器：设备编号以转发器编号开头的红外设备
     */
    private void loadRemoteList() {
        remoteList.clear();
        // The LIKE pattern is the repeater's devId followed by %, so every device whose id starts
        // with it is a candidate. For example, 'AB12' matches 'AB1201' and also 'AB12' itself;
        // only rows accepted by isInfraredRepeaterType are listed.
        List<Device> list = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.DevId.like(device.getDevId() + "%"))
                .list();
        for (Device d : list) {
            if (DeviceHelper.isInfraredRepeaterType(d.getTypeId())) {
                remoteList.add(new InfraredBean(d.getDevId(), d.getName()));
            }
        }
        // The adapter is told about the refill even when the list ends up empty.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once; onResume, which Android calls after onCreate, relies on the remoteList and
        // adapter created here.
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 添加遥控器后返回时刷新列表
        loadRemoteList();
    }

    @OnClick({R.id.btn_add_remote_controller})
    public void onViewClicked(View view) {
        // Only the add button is routed here by the binding, so this check holds for every call it
        // makes.
        if (view.getId() == R.id.btn_add_remote_controller) {
            startActivity(new Intent(context, RemoteControllerTypeActivity.class).putExtra("device", device));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen reads the local database directly and starts activities.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_control_infrared_repeater;
    }

    @Override
    protected void updateOfflineTips(boolean isOnline) {
        clDeviceOfflineTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshView() {

    }
}
