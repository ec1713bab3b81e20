/*
 * Creates a new remote on a repeater by teaching it keys one at a time and then handing the result
 * to the binding page. onCreate reads the remote type, picks the lowest unused channel from the
 * stored devices and fills the key list. A tap on a key sends a learn command and starts a
 * timeout; refreshView ends the attempt when the repeater's reply names the same key, and the
 * timeout ends it otherwise. learningKey is the state these three share: a non-null value marks
 * one attempt in progress.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.InfraredBeanAdapter;
import com.fenlenix.smarthomeapp.bean.InfraredBean;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.HexUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.page.device.add.BindingDeviceActivity;
import com.fenlenix.smarthomeapp.page.device.control.DeviceControlActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 学习遥控器：在转发器的空闲通道上逐个学习按键，然后绑定为新设备。
 * The learn command is sent like exe_cmd (DevCtrl attr "learn_cmd" = key code, to the repeater); the
 * repeater answers with DevAttr {"learn_cmd": key code, "learn_ret": "1" learned / other failed}.
 */
public class InfraredLearnActivity extends DeviceControlActivity {
    /**
     * How long the repeater is given to receive the key from the remote.
     */
    static final long LEARN_TIMEOUT = 30000;

    @BindView(R.id.action_bar_common_learn)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_device_offline_tips_learn)
    ConstraintLayout clDeviceOfflineTips;
    @BindView(R.id.rv_infrared_learn)
    RecyclerView rvInfraredLearn;
    @BindView(R.id.btn_add_key)
    View btnAddKey;

    /**
     * 遥控器类型（019xxx）
     */
    private String deviceType;
    /**
     * 新遥控器的通道，即设备编号的后两位
     */
    private int channel;
    /**
     * Mutable copy, so addKey can append custom keys that the adapter then shows.
     */
    private List<InfraredBean> keyList;
    private InfraredBeanAdapter adapter;
    /**
     * Key code being learned; null while idle.
     */
    private String learningKey;
    /**
     * Created with the activity, so it posts to the main thread and the timeout can touch views
     * and show toasts.
     */
    private final Handler handler = new Handler();
    /**
     * Clearing learningKey here means a reply that arrives after the timeout no longer matches in
     * refreshView and is ignored.
     */
    private final Runnable learnTimeout = () -> {
        learningKey = null;
        hideLoading();
        showToast(getString(R.string.tips_learn_overtime));
    };

    /**
     * Lowest channel 1..255 not used by a remote of this repeater, or -1 when all are used.
     */
    private int findFreeChannel() {
        // Candidates are this family's devices whose devId starts with the repeater's devId.
        List<Device> list = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.DevId.like(device.getDevId() + "%"))
                .list();
        List<Integer> used = new ArrayList<>();
        for (Device d : list) {
            // Only repeater-type devices with exactly two extra characters count as remotes; their
            // last two characters give the channel. Example: repeater "ABCD" with remotes "ABCD01"
            // and "ABCD03" yields used {1, 3}.
            if (DeviceHelper.isInfraredRepeaterType(d.getTypeId()) && d.getDevId().length() == device.getDevId().length() + 2) {
                used.add(HexUtil.hexToInt(d.getDevId().substring(d.getDevId().length() - 2)));
            }
        }
        // Scans upward from 1, so in the example above the result is 2; channel 0 is never handed
        // out.
        for (int i = 1; i <= 0xff; i++) {
            if (!used.contains(i)) {
                return i;
            }
        }
        return -1;
    }

    private void initAdapter() {
        keyList = new ArrayList<>(DeviceHelper.getInfraredKeys(channel, deviceType));
        adapter = new InfraredBeanAdapter(keyList, context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvInfraredLearn.setLayoutManager(manager);
        rvInfraredLearn.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            // Guards against a click position outside the current list.
            if (keyList.size() > position) {
                learnKey(keyList.get(position).getInfraredId());
            }
        });
        // 自定义遥控器的按键由用户添加
        btnAddKey.setVisibility("019001".equals(deviceType) ? View.VISIBLE : View.GONE);
        // 学习完成，绑定新遥控器
        actionBarCommon.setOnRightTextClickListener(v -> bindRemote());
    }

    private void learnKey(String keyCode) {
        // learningKey is set before the command goes out, so refreshView can match the reply.
        learningKey = keyCode;
        showLoading();
        sendControlCommand("learn_cmd", keyCode);
        // Removing the pending timeout before posting restarts the full 30 s window; tapping
        // another key mid-attempt replaces learningKey, so a reply for the earlier key is ignored.
        handler.removeCallbacks(learnTimeout);
        handler.postDelayed(learnTimeout, LEARN_TIMEOUT);
    }

    /**
     * Custom keys are numbered from 1 in the order added; their names become the device's uc.
     */
    private void addKey() {
        new com.lxj.xpopup.XPopup.Builder(context).l(getString(R.string.tips_add_key),
                getString(R.string.tips_please_input_key_name), null, null, name -> {
                    // Empty names are refused, and names containing ";" too, because bindRemote
                    // joins names with ";" and InfraredReLearnActivity splits them on it.
                    if (StringUtils.isEmpty(name)) {
                        showToast(getString(R.string.tips_key_name_should_not_empty));
                    } else if (name.contains(";")) {
                        showToast(getString(R.string.tips_key_name_invalid));
                    } else {
                        // The new key's number is the list size plus one; with three keys listed
                        // it becomes 4, and InfraredReLearnActivity numbers keys the same way.
                        keyList.add(new InfraredBean(HexUtil.toHexPadded3(channel, 1, keyList.size() + 1, 2), name));
                        adapter.notifyDataSetChanged();
                    }
                }).K();
    }

    private void bindRemote() {
        String uc = null;
        // Only the custom type stores key names, in list order, each followed by ";"; for example
        // "Power;Mute;". For other types uc stays null.
        if ("019001".equals(deviceType)) {
            StringBuilder names = new StringBuilder();
            for (InfraredBean key : keyList) {
                names.append(key.getInfraredName()).append(";");
            }
            uc = names.toString();
        }
        // The new devId is the repeater's devId plus the channel padded to two characters, which
        // is the form findFreeChannel counts as used. The online flag and the software and
        // hardware versions are taken from the repeater.
        LANDeviceBean remote = new LANDeviceBean("", device.getDevId() + HexUtil.toHexPadded(channel, 2), deviceType,
                DeviceHelper.getDeviceTypeName(deviceType, context), device.isOnline() ? "1" : "2",
                device.getSoftVer(), device.getHardVer());
        startActivity(new Intent(context, BindingDeviceActivity.class).putExtra("device", remote).putExtra("uc", uc));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceType = getIntent().getStringExtra("deviceType");
        // Without a repeater or a remote type there is nothing to learn, so no channel is chosen
        // and the list is not built.
        if (device == null || StringUtils.isEmpty(deviceType)) {
            return;
        }
        channel = findFreeChannel();
        // -1 means channels 1 to 255 are all taken, so the screen closes.
        if (channel < 0) {
            showToast(getString(R.string.tips_infrared_maximum));
            finish();
            return;
        }
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        // A pending timeout would otherwise still run after the activity is gone.
        handler.removeCallbacks(learnTimeout);
        super.onDestroy();
    }

    @OnClick({R.id.btn_add_key})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_add_key) {
            addKey();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infrared_learn;
    }

    @Override
    protected void updateOfflineTips(boolean isOnline) {
        clDeviceOfflineTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }

    /**
     * 学习结果
     */
    @Override
    protected void refreshView() {
        // A reply counts only while an attempt is running, when its "learn_cmd" equals the key
        // being learned and it carries "learn_ret"; optString yields "" for a missing key, so a
        // reply without "learn_cmd" never matches.
        if (learningKey != null && deviceAttrs != null && learningKey.equals(deviceAttrs.optString("learn_cmd"))
                && deviceAttrs.has("learn_ret")) {
            handler.removeCallbacks(learnTimeout);
            learningKey = null;
            hideLoading();
            // Only "learn_ret" equal to "1" counts as success; any other value is reported as a
            // failure.
            showToast(getString("1".equals(deviceAttrs.optString("learn_ret")) ? R.string.tips_learn_success : R.string.tips_learn_failed));
        }
    }
}
