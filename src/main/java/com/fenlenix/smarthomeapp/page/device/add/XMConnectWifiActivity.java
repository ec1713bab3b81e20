/*
 * Drives Wi-Fi provisioning of a device through FunSupport. onCreate reads ssid, password and
 * deviceType from the Intent, registers this activity as the SDK's Wi-Fi config listener, starts a
 * 120-second countdown and calls startWifiQuickConfig. The outcome comes from
 * onDeviceWiFiConfigSetted, from the timer's onFinish, or from an early failure inside
 * startWifiQuickConfig. The button's tag records the state: "1" after a failure (retry) and "2"
 * after success (continue to add). onDestroy cancels the timer, stops the config and unregisters
 * the listener.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.WifiUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.xm.lib.funsdk.support.FunSupport;
import com.xm.lib.funsdk.support.OnFunDeviceWiFiConfigListener;
import com.xm.lib.funsdk.support.models.FunDevice;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class XMConnectWifiActivity extends BaseActivity implements OnFunDeviceWiFiConfigListener {

    @BindView(R.id.stv_connect_wifi)
    SuperTextView stvConnectWifi;
    @BindView(R.id.btn_connect_wifi)
    Button btnConnectWifi;
    @BindView(R.id.stv_set_wifi_failed_tips)
    TextView stvSetWifiFailedTips;

    /**
     * Filled from the SDK's serial number on success; the add step binds this id.
     */
    private String deviceId = "";
    private String deviceType = "";

    private String ssid = "";
    private String password = "";
    /**
     * One timer serves every attempt; a retry calls start() on it, which counts the full 120
     * seconds again.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xm_connect_wifi;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Worked example: 0x0101A8C0 gives bytes C0 A8 01 01, which is 192.168.1.1. On an exception
     * the result is an empty string.
     */
    private String intToIp(int i) {
        byte[] b = new byte[4];
        String result;
        // DhcpInfo 中的整数为小端序，低字节对应地址第一段
        b[3] = (byte) ((i >> 24) & 0xFF);
        b[2] = (byte) ((i >> 16) & 0xFF);
        b[1] = (byte) ((i >> 8) & 0xFF);
        b[0] = (byte) (i & 0xFF);
        try {
            result = InetAddress.getByAddress(b).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Prefers 2.4 GHz: the first match outside 4900–5900 MHz is returned at once, and a 5 GHz
     * match (the last one seen) is kept only as a fallback. SSIDs are trimmed and stripped of
     * surrounding quotes before the exact comparison. A null ssid or no results give null.
     * startScan only requests a scan, so the list read next is whatever the system already holds.
     */
    private ScanResult findScanResult(WifiManager wifiManager, String ssid) {
        wifiManager.startScan();
        List<ScanResult> scanResults = wifiManager.getScanResults();

        ScanResult scanResult2 = null;
        if (scanResults != null) {
            if (ssid != null) {
                for (ScanResult scanResult : scanResults) {
                    String tempSSID = scanResult.SSID.trim();
                    if (tempSSID.startsWith("\"") && tempSSID.endsWith("\"")) {
                        tempSSID = tempSSID.substring(1, tempSSID.length() - 1);
                    }
                    if (ssid.equals(tempSSID)) {
                        if (scanResult.frequency > 4900 && scanResult.frequency < 5900) {
                            //5G
                            scanResult2 = scanResult;
                        } else {
                            //2.4G
                            return scanResult;
                        }
                    }
                }
            }
        }
        return scanResult2;
    }

    private void startConnectTimer() {
        countDownTimer = new CountDownTimer(120 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows seconds rounded up: with 119400 ms left, 119 + 1 gives "120S".
                stvConnectWifi.D(millisUntilFinished / 1000 + 1 + "S");
            }

            @Override
            public void onFinish() {
                // A timeout counts as a failure and also stops the SDK config.
                showConnectFailed();
                stopWifiQuickConfig();
            }
        };
        countDownTimer.start();
    }

    /**
     * Posted with runOnUiThread because it is called from the SDK callback. Cancelling the timer
     * keeps onFinish from later replacing the success with a failure.
     */
    public void onDeviceConnected(String deviceId) {
        runOnUiThread(() -> {
            countDownTimer.cancel();
            this.deviceId = deviceId;
            stvConnectWifi.D(getResources().getString(R.string.connect_wifi_success));
            btnConnectWifi.setText(getResources().getString(R.string.add));
            btnConnectWifi.setVisibility(View.VISIBLE);
            btnConnectWifi.setTag("2");
        });
    }

    /**
     * Shows the failure UI when the SSID is not among the scan results, or when the security type
     * is not 0 and the password is empty. Otherwise the SDK receives the key
     * "S:<ssid>P:<password>T:<type>", an ext string of gateway, ip, submask, dns1, dns2 and mac,
     * the gateway again, the security type and the phone MAC. Any exception also ends in
     * showConnectFailed.
     */
    public void startWifiQuickConfig(String ssid, String password) {
        try {
            Context context = AppState.getInstance().getActivity();
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                ScanResult scanResult = findScanResult(wifiManager, ssid);
                if (scanResult == null) {
                    showConnectFailed();
                    return;
                }

                int t = WifiUtil.getSecurityType(scanResult.capabilities);
                if (t != 0) {// 0、没有安全策略
                    if (StringUtils.isEmpty(password)) {
                        showConnectFailed();
                        return;
                    }
                }

                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                String subMask = "255.255.255.0";
                if (dhcpInfo.netmask != 0) {
                    subMask = intToIp(dhcpInfo.netmask);
                }

                String mac = WifiUtil.getMacAddress(context);
                String ext = "gateway:" + intToIp(dhcpInfo.gateway)
                        + " ip:" + intToIp(dhcpInfo.ipAddress)
                        + " submask:" + subMask
                        + " dns1:" + intToIp(dhcpInfo.dns1)
                        + " dns2:" + intToIp(dhcpInfo.dns2)
                        + " mac:" + mac + " ";

                String key = "S:" + ssid + "P:" + password + "T:" + t;
                FunSupport.getInstance().startWiFiQuickConfig(ssid, key, ext, intToIp(dhcpInfo.gateway), t, 0, mac, -1);
            } else {
                showConnectFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showConnectFailed();
        }
    }

    public void stopWifiQuickConfig() {
        FunSupport.getInstance().stopWiFiQuickConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ssid = intent.getStringExtra("ssid");
        password = intent.getStringExtra("password");
        deviceType = intent.getStringExtra("deviceType");
        FunSupport.getInstance().registerOnFunDeviceWiFiConfigListener(this);
        // The timer must exist before startWifiQuickConfig runs, because an early failure there
        // calls showConnectFailed, which cancels countDownTimer. The listener is registered before
        // config starts, so a result cannot arrive unheard.
        startConnectTimer();
        startWifiQuickConfig(ssid, password);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from running after the activity is gone.
        countDownTimer.cancel();
        stopWifiQuickConfig();
        FunSupport.getInstance().removeOnFunDeviceWiFiConfigListener(this);
        super.onDestroy();
    }

    @Override
    public void onDeviceWiFiConfigSetted(FunDevice funDevice) {
        // A null device or an empty serial number counts as a failure.
        if (null == funDevice || StringUtils.isEmpty(funDevice.getDevSn())) {
            showConnectFailed();
        } else {
            onDeviceConnected(funDevice.getDevSn());
        }
    }

    @OnClick(R.id.btn_connect_wifi)
    public void onViewClicked(View view) {
        // Tag "1" hides the failure UI, clears the tag, restarts the timer and provisions again.
        // Tag "2" builds a LANDeviceBean with no IP and state "1", then offers
        // ReplaceDeviceActivity (with backPage 1) or BindingDeviceActivity. The empty tag set
        // during a retry matches neither branch.
        if (btnConnectWifi.getTag().equals("1")) {
            stvSetWifiFailedTips.setVisibility(View.GONE);
            btnConnectWifi.setVisibility(View.GONE);
            btnConnectWifi.setText("");
            btnConnectWifi.setTag("");
            countDownTimer.start();
            startWifiQuickConfig(ssid, password);
        } else if (btnConnectWifi.getTag().equals("2")) {
            LANDeviceBean lanDeviceBean = new LANDeviceBean(null, deviceId, deviceType, DeviceHelper.getDeviceTypeName(deviceType, context), "1", null, null);
            ConfirmPopupView popupView = new XPopup.Builder(context)
                    .g(getString(R.string.tip_hub), getString(R.string.tips_bind_or_replace_device),
                            () -> {
                                startActivity(new Intent(context, ReplaceDeviceActivity.class)
                                        .putExtra("device", lanDeviceBean)
                                        .putExtra("backPage", 1));
                            },
                            () -> {
                                startActivity(new Intent(context, BindingDeviceActivity.class)
                                        .putExtra("device", lanDeviceBean));
                            });
            popupView.Q(getString(R.string.dev_add));
            popupView.P(getString(R.string.add_new));
            popupView.K();
        }
    }

    public void showConnectFailed() {
        runOnUiThread(() -> {
            // Cancels the timer so an early failure is not followed by onFinish reporting it a
            // second time.
            countDownTimer.cancel();
            stvConnectWifi.D(getResources().getString(R.string.connect_wifi_failed));
            btnConnectWifi.setText(getResources().getString(R.string.retry));
            btnConnectWifi.setVisibility(View.VISIBLE);
            btnConnectWifi.setTag("1");
            stvSetWifiFailedTips.setVisibility(View.VISIBLE);
        });
    }
}
