/*
 * Shows connection tips for joining a sub-device through a gateway and, on Next, sends that
 * gateway a DevCtrl command setting networking to "1". onCreate reads the gateway id, gateway
 * type, device type and return page from the starting Intent, and sendDeviceControl uses them
 * later. After the command is handed to AppState as message 14, a confirm popup opens, and its
 * confirm action starts ResetSubDeviceActivity with the device type and return page.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessConnectActivity extends BaseActivity {
    @BindView(R.id.tv_access_connect_tips)
    TextView tvAccessConnectTips;
    /**
     * Passed on unchanged to ResetSubDeviceActivity; defaults to 0 when the extra is missing.
     */
    private int backPage;
    private String gatewayId;
    private String gatewayType;
    private String deviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.act_access_connect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        deviceType = intent.getStringExtra("deviceType");
        gatewayType = intent.getStringExtra("gatewayType");
        gatewayId = intent.getStringExtra("gatewayId");
        backPage = intent.getIntExtra("backPage", 0);
        // Requires the gatewayType extra, since equals is called on it. The tip text depends on
        // whether it equals "010002".
        int tipsText = gatewayType.equals("010002") ? R.string.access_connect_tips_2 : R.string.access_connect_tips_1;
        tvAccessConnectTips.setText(tipsText);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        // Always sends the pair networking = "1"; the target comes from the Intent extras.
        sendDeviceControl("networking", "1");
    }

    /**
     * 向网关下发设备控制指令
     */
    public void sendDeviceControl(String k, String v) {
        // Without a gateway id and type, nothing is sent and no popup appears.
        if (StringUtils.isEmpty(gatewayId) || StringUtils.isEmpty(gatewayType)) {
            return;
        }
        try {
            // Builds, for example,
            // {"method":"DevCtrl","clientId":<identity>,"serial":0,"param":{"id":gatewayId,"attr":{"networking":"1"}}}.
            JSONObject json = new JSONObject();
            json.put("method", "DevCtrl");
            json.put("clientId",
                DeviceIdentity.getDeviceIdentity(context));
            json.put("serial", 0);
            JSONObject params = new JSONObject();
            params.put("id", gatewayId);
            JSONObject attr = new JSONObject();
            attr.put(k, v);
            params.put("attr", attr);
            json.put("param", params);
            // The map carries the target id, its type and the JSON text to AppState.sendMessage
            // under what = 14; Message.obtain takes an instance from Android's message pool.
            Message msg = Message.obtain();
            msg.what = 14;
            Map<String, String> map = new HashMap<>();
            map.put("deviceId", gatewayId);
            map.put("deviceType", gatewayType);
            map.put("message", json.toString());
            msg.obj = map;
            AppState.getInstance().sendMessage(msg);
            // The popup's message uses the same "010002" check as the tip text.
            ConfirmPopupView popupView =
                new XPopup.Builder(context)
                    .f(getString(R.string.device_detection), gatewayType.equals("010002") ? getString(R.string.netmonitor_msg_8) : getString(R.string.netmonitor_msg_7),
                        () -> {
                            // The next screen receives the device type and the return page read in
                            // onCreate.
                            startActivity(new Intent(context, ResetSubDeviceActivity.class).putExtra("deviceType", deviceType).putExtra("backPage", backPage));
                        });
            popupView.Q(getString(R.string.have_been_verified));
            popupView.K();
        } catch (JSONException e) {
            // On a JSONException the error is only printed; no message is sent and no popup is
            // shown.
            e.printStackTrace();
        }
    }


}
