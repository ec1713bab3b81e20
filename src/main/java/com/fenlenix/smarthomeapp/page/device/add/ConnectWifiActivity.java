/*
 * Runs a device search through DeviceSearchPresenter with the SSID and password from the Intent,
 * under a 120-second countdown. It offers a retry on failure, or a next step into
 * BindingDeviceActivity on success. The button's tag holds the state: "1" after a failure means
 * retry, "2" after a success means continue, and the empty tag set during a retry matches neither.
 * The presenter callbacks post their view changes with runOnUiThread.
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
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

public class ConnectWifiActivity extends BaseActivity<DeviceSearchPresenter> implements DeviceSearchView{

    @BindView(R.id.btnConnectWifi)
    Button btnConnectWifi;
    @BindView(R.id.stvConnectWifi)
    SuperTextView stvConnectWifi;
    @BindView(R.id.stvSetWifiFailedTips)
    TextView stvSetWifiFailedTips;

    /**
     * Created once in startCountDown, then restarted by the retry branch.
     */
    private CountDownTimer countDownTimer;
    /**
     * mac and the two versions are filled by onDeviceFound and packed into the bean for the next
     * step.
     */
    private String mac = "";
    private String deviceType = "";
    private String softVersion = "";
    private String hardVersion = "";
    private String ssid = "";
    private String password = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_wifi;
    }

    @Override
    protected DeviceSearchPresenter createPresenter() {
        return new DeviceSearchPresenter(this);
    }

    // Two-minute timeout, ticking once per second
    private void startCountDown() {
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The integer division is done before the string concatenation, and the +1 rounds
                // up. For example, 119500 ms gives 119 + 1, shown as "120S" on the first tick.
                stvConnectWifi.D(millisUntilFinished / 1000 + 1 + "S");
            }

            @Override
            public void onFinish() {
                // A timeout changes no views here; it only stops the presenter's search.
                presenter.stopSearch();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDeviceFound(String mac, String softVer, String hardVer) {
        runOnUiThread(() -> {
            // Cancelling stops the countdown text, which is replaced by the success message.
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
        // The timer starts before the search.
        startCountDown();
        presenter.startSearch(ssid,password);

    }

    @Override
    protected void onDestroy() {
        // The countdown and the search are both stopped when the screen is destroyed.
        countDownTimer.cancel();
        presenter.stopSearch();
        super.onDestroy();
    }

    @OnClick(R.id.btnConnectWifi)
    public void onViewClicked(View view) {
        if (btnConnectWifi.getTag().equals("1")){
            stvSetWifiFailedTips.setVisibility(View.GONE);
            btnConnectWifi.setVisibility(View.GONE);
            btnConnectWifi.setText("");
            btnConnectWifi.setTag("");
            // start() runs the same timer again from its full 120 seconds.
            countDownTimer.start();
            presenter.startSearch(ssid,password);
        }else if (btnConnectWifi.getTag().equals("2")){
            // The found MAC becomes the device id, and the display name comes from DeviceHelper
            // for the passed type. No "uc" extra is added.
            LANDeviceBean deviceBean = new LANDeviceBean(null, mac, deviceType,
                    DeviceHelper.getDeviceTypeName(deviceType,context), "1", softVersion, hardVersion);
            startActivity(new Intent(context, BindingDeviceActivity.class)
                    .putExtra("device",deviceBean));
        }

    }

    @Override
    public void onSearchFailed() {
        runOnUiThread(() -> {
            // Failure stops the countdown, turns the button into retry with tag "1" and shows the
            // failure tips.
            countDownTimer.cancel();
            stvConnectWifi.D(getResources().getString(R.string.connect_device_fail));
            btnConnectWifi.setText(getResources().getString(R.string.retry));
            btnConnectWifi.setVisibility(View.VISIBLE);
            btnConnectWifi.setTag("1");
            stvSetWifiFailedTips.setVisibility(View.VISIBLE);
        });

    }
}
