/*
 * Re-teaches the keys of an existing remote, using the same learn command, timeout and reply check
 * as InfraredLearnActivity. onCreate builds an empty list and adapter, then loadKeys fills it from
 * the remote's devId and type; that order is required because loadKeys writes into keyList and
 * notifies the adapter. learningKey links the tap, the timeout and refreshView, as in the learning
 * screen.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.InfraredBeanAdapter;
import com.fenlenix.smarthomeapp.bean.InfraredBean;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.HexUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.page.device.control.DeviceControlActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 重新学习遥控器的按键（extra "device" 为遥控器），学习命令与结果同 InfraredLearnActivity
 */
public class InfraredReLearnActivity extends DeviceControlActivity {
    @BindView(R.id.action_bar_common_re_learn)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_device_offline_tips_re_learn)
    ConstraintLayout clDeviceOfflineTips;
    @BindView(R.id.rv_infrared_re_learn)
    RecyclerView rvInfraredReLearn;

    private List<InfraredBean> keyList;
    private InfraredBeanAdapter adapter;
    /**
     * Key code being learned; null while idle.
     */
    private String learningKey;
    /**
     * Created with the activity, so the timeout runs on the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Clearing learningKey makes a reply that arrives after the timeout no match in refreshView.
     */
    private final Runnable learnTimeout = () -> {
        learningKey = null;
        hideLoading();
        showToast(getString(R.string.tips_learn_overtime));
    };

    /**
     * The remote's keys: the custom remote's from its uc names, the others from DeviceHelper.
     */
    private void loadKeys() {
        // The channel is read back from the last two characters of the remote's devId, the same
        // characters bindRemote appended.
        int channel = HexUtil.hexToInt(device.getDevId().substring(device.getDevId().length() - 2));
        if ("019001".equals(device.getTypeId())) {
            if (!StringUtils.isEmpty(device.getUc())) {
                // String.split drops trailing empty strings, so the stored "Power;Mute;" gives two
                // names, numbered 1 and 2 as addKey numbered them. An empty uc gives no keys.
                String[] names = device.getUc().split(";");
                for (int i = 0; i < names.length; i++) {
                    keyList.add(new InfraredBean(HexUtil.toHexPadded3(channel, 1, i + 1, 2), names[i]));
                }
            }
        } else {
            keyList.addAll(DeviceHelper.getInfraredKeys(channel, device.getTypeId()));
        }
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        keyList = new ArrayList<>();
        adapter = new InfraredBeanAdapter(keyList, context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvInfraredReLearn.setLayoutManager(manager);
        rvInfraredReLearn.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            // Guards against a click position outside the current list.
            if (keyList.size() > position) {
                learnKey(keyList.get(position).getInfraredId());
            }
        });
    }

    private void learnKey(String keyCode) {
        learningKey = keyCode;
        showLoading();
        sendControlCommand("learn_cmd", keyCode);
        // Restarts the full timeout window; a new tap replaces learningKey, so a reply for the
        // earlier key is ignored.
        handler.removeCallbacks(learnTimeout);
        handler.postDelayed(learnTimeout, InfraredLearnActivity.LEARN_TIMEOUT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a remote the list is never built.
        if (device == null) {
            return;
        }
        initAdapter();
        loadKeys();
    }

    @Override
    protected void onDestroy() {
        // A pending timeout would otherwise still run after the activity is gone.
        handler.removeCallbacks(learnTimeout);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infrared_re_learn;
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

    /**
     * 学习结果
     */
    @Override
    protected void refreshView() {
        // A reply counts only while an attempt is running, when its "learn_cmd" equals the key
        // being learned and it carries "learn_ret"; optString yields "" for a missing key.
        if (learningKey != null && deviceAttrs != null && learningKey.equals(deviceAttrs.optString("learn_cmd"))
                && deviceAttrs.has("learn_ret")) {
            handler.removeCallbacks(learnTimeout);
            learningKey = null;
            hideLoading();
            // Only "learn_ret" equal to "1" counts as success.
            showToast(getString("1".equals(deviceAttrs.optString("learn_ret")) ? R.string.tips_learn_success : R.string.tips_learn_failed));
        }
    }
}
