/*
 * Same screen flow as ConnectWifiActivity, but it drives EasyLink provisioning directly through
 * EasylinkP2P and has no presenter, since createPresenter returns null. onCreate builds the
 * EasylinkP2P, then starts a 120-second countdown and a provisioning run. The success callback
 * parses the device's JSON reply into MAC and versions. Failure, a parse error, an empty MAC or a
 * timeout all end in onConnectFailed. Button tag "1" means retry and "2" means continue into
 * BindingDeviceActivity.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import io.fogcloud.sdk.easylink.api.EasylinkP2P;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

import org.json.JSONException;
import org.json.JSONObject;

public class EasyLinkConnectWifiActivity extends BaseActivity {

    @BindView(R.id.btnConnectWifi)
    Button btnConnectWifi;
    @BindView(R.id.stvConnectWifi)
    SuperTextView stvConnectWifi;
    @BindView(R.id.stvSetWifiFailedTips)
    TextView stvSetWifiFailedTips;

    private CountDownTimer countDownTimer;
    private String mac = "";
    private String deviceType = "";
    private String softVersion = "";
    private String hardVersion = "";
    private String ssid = "";
    private String password = "";
    /**
     * Created in onCreate before the first startEasyLink. startEasyLink and stopEasyLink both use
     * it.
     */
    private EasylinkP2P easyLink;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_easylink_connect_wifi;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    // Two-minute timeout, ticking once per second
    private void startCountDown() {
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                stvConnectWifi.D(millisUntilFinished / 1000 + 1 + "S");
            }

            @Override
            public void onFinish() {
                // Unlike the presenter-based screen, a timeout here reports failure itself and
                // then stops EasyLink.
                onConnectFailed();
                stopEasyLink();
            }
        };
        countDownTimer.start();
    }

    public void startEasyLink(String ssid, String password) {
        // Only ssid and password are set on the params. Results go to onDeviceFound or
        // onConnectFailed, and both post to the UI thread.
        EasyLinkParams params = new EasyLinkParams();
        params.ssid = ssid;
        params.password = password;
        easyLink.startEasyLink(params, new EasyLinkCallBack() {
            @Override
            public void onSuccess(int code, String message) {
                try {
                    // The reply must be JSON with "MAC", "soft_ver" and "hard_ver". A missing key
                    // or malformed text throws JSONException and is treated as failure.
                    JSONObject object = new JSONObject(message);
                    String mac = object.getString("MAC");
                    String softVer = object.getString("soft_ver");
                    String hardVer = object.getString("hard_ver");
                    // An empty MAC counts as failure. Otherwise a value such as
                    // "C8:93:46:0A:1B:2C" becomes "c893460a1b2c" before it is used as the device
                    // id.
                    if (!StringUtils.isEmpty(mac)) {
                        // Strip separators from the reported MAC and lower-case it
                        onDeviceFound(mac.replaceAll("[:-]", "").toLowerCase(), softVer, hardVer);
                    } else {
                        onConnectFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onConnectFailed();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                onConnectFailed();
            }
        });
    }

    public void stopEasyLink() {
        // The stop result is ignored, since both callbacks are empty.
        easyLink.stopEasyLink(new EasyLinkCallBack() {
            @Override
            public void onSuccess(int i, String s) {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    public void onDeviceFound(String mac, String softVer, String hardVer) {
        runOnUiThread(() -> {
            countDownTimer.cancel();
            this.mac = mac;
            this.softVersion = softVer;
            this.hardVersion = hardVer;
            stvConnectWifi.D(getResources().getString(R.string.connect_device_success));
            btnConnectWifi.setText(getResources().getString(R.string.next_step));
            btnConnectWifi.setVisibility(View.VISIBLE);
            btnConnectWifi.setTag("2");
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ssid = intent.getStringExtra("ssid");
        password = intent.getStringExtra("password");
        deviceType = intent.getStringExtra("deviceType");
        // Must come before startEasyLink, which uses easyLink.
        easyLink = new EasylinkP2P(context);
        startCountDown();
        startEasyLink(ssid, password);
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        // EasyLink is stopped on destroy as well as on timeout.
        stopEasyLink();
        super.onDestroy();
    }

    @OnClick(R.id.btnConnectWifi)
    public void onViewClicked(View view) {
        if (btnConnectWifi.getTag().equals("1")) {
            stvSetWifiFailedTips.setVisibility(View.GONE);
            btnConnectWifi.setVisibility(View.GONE);
            btnConnectWifi.setText("");
            btnConnectWifi.setTag("");
            // Retry runs the same timer again and starts a new EasyLink run with the stored
            // credentials.
            countDownTimer.start();
            startEasyLink(ssid, password);
        } else if (btnConnectWifi.getTag().equals("2")) {
            // Builds the bean the same way as the presenter-based screen, again without a "uc"
            // extra.
            LANDeviceBean deviceBean = new LANDeviceBean(null, mac, deviceType,
                    DeviceHelper.getDeviceTypeName(deviceType, context), "1", softVersion, hardVersion);
            startActivity(new Intent(context, BindingDeviceActivity.class)
                    .putExtra("device", deviceBean));
        }

    }

    /**
     * Called from the SDK callbacks and from the timer's onFinish. It posts to the UI thread,
     * cancels the countdown and sets the button tag to "1" for retry.
     */
    public void onConnectFailed() {
        runOnUiThread(() -> {
            countDownTimer.cancel();
            stvConnectWifi.D(getResources().getString(R.string.connect_device_fail));
            btnConnectWifi.setText(getResources().getString(R.string.retry));
            btnConnectWifi.setVisibility(View.VISIBLE);
            btnConnectWifi.setTag("1");
            stvSetWifiFailedTips.setVisibility(View.VISIBLE);
        });

    }
}
