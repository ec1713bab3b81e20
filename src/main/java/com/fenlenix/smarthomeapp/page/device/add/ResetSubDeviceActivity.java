/*
 * Shows reset instructions for a sub-device type and waits for a device.access.network broadcast
 * that reports a device of that type joining the network. onCreate reads deviceType and backPage,
 * sets the icon and text, and registers the receiver, which onDestroy unregisters. When a matching
 * device of a supported type arrives, a ConfirmPopupView offers two actions: one opens
 * ReplaceDeviceActivity with the device and backPage, the other opens BindingDeviceActivity. A
 * matching device of an unsupported type goes straight to BindingDeviceActivity.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetSubDeviceActivity extends BaseActivity {

    @BindView(R.id.img_reset_sub_device)
    ImageView imgResetSubDevice;
    @BindView(R.id.tv_reset_sub_device)
    TextView tvResetSubDevice;
    private String deviceType;
    private DeviceAccessReceiver receiver;
    /**
     * Only passed on to ReplaceDeviceActivity, which uses 1 to return to AddDeviceActivity;
     * defaults to 0.
     */
    private int backPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        deviceType = intent.getStringExtra("deviceType");
        backPage = intent.getIntExtra("backPage",0);
        String deviceIcon = "reset_sub_device_icon_" + deviceType;
        int iconId = context.getResources().getIdentifier(deviceIcon, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so the icon is hidden instead of
        // set.
        if(iconId > 0) {
            imgResetSubDevice.setImageResource(iconId);
        } else {
            imgResetSubDevice.setVisibility(View.GONE);
        }
        tvResetSubDevice.setText(DeviceHelper.getOperationName(deviceType, context));
        registerNetworkReceiver();
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate stopped before registration; unregisterReceiver throws for a
        // receiver that was never registered.
        if(receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    private void registerNetworkReceiver() {
        receiver = new DeviceAccessReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("device.access.network");
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_sub_device;
    }

    private class DeviceAccessReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if(StringUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "device.access.network": // 设备接入网络
                    try {
                        // The device extra is a JSON object string, for example
                        // {'id':'A1','type':'T'}. A missing id or type key throws JSONException,
                        // which is caught below, and the broadcast is ignored.
                        final String deviceInfo = intent.getStringExtra("device");
                        if(!StringUtils.isEmpty(deviceInfo)) {
                            JSONObject object = new JSONObject(deviceInfo);
                            final String id = object.getString("id"); // 设备ID
                            final String type = object.getString("type"); // 设备类型
                            String softVer = null;
                            // soft_ver and hard_ver are optional and stay null when absent.
                            if(object.has("soft_ver")) {
                                softVer = object.getString("soft_ver"); // 软件版本
                            }
                            String hardVer = null;
                            if(object.has("hard_ver")) {
                                hardVer = object.getString("hard_ver"); // 硬件版本
                            }
                            // A device of any type other than the one being reset is ignored, so a
                            // broadcast for a different device does nothing here.
                            if(!StringUtils.isEmpty(id) && !StringUtils.isEmpty(type) && type.equals(deviceType)) {
                                // The display name comes from DeviceHelper.getDeviceTypeName for
                                // the current deviceType.
                                final LANDeviceBean bean = new LANDeviceBean(null,id, deviceType, DeviceHelper.getDeviceTypeName(deviceType, context), "1", softVer, hardVer);
                                if(DeviceHelper.isSupportedType(bean.getType())) {
                                    // The first lambda opens ReplaceDeviceActivity and the second
                                    // opens BindingDeviceActivity. The replace_btn_text and
                                    // bind_btn_text strings are then passed to Q and P in that
                                    // order.
                                    ConfirmPopupView popupView = new XPopup.Builder(context)
                                            .g(getString(R.string.tips_title), getString(R.string.tips_bind_or_replace_device)
                                                    , () -> startActivity(
                                                            new Intent(context, ReplaceDeviceActivity.class)
                                                                    .putExtra("device", bean)
                                                                    .putExtra("backPage", backPage)
                                                    )
                                                    , () -> startActivity(
                                                            new Intent(context, BindingDeviceActivity.class)
                                                                    .putExtra("device", bean)
                                                    )
                                            );
                                    popupView.Q(getString(R.string.replace_btn_text));
                                    popupView.P(getString(R.string.bind_btn_text));
                                    popupView.K();
                                } else {
                                    startActivity(
                                            new Intent(context, BindingDeviceActivity.class)
                                                    .putExtra("device", bean)
                                    );
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed, and the screen keeps waiting for the next
                        // broadcast.
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }
}
