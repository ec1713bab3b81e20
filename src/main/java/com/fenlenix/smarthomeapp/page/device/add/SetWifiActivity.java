/*
 * Collects the Wi-Fi name and password that are passed to a device-specific connect screen. The
 * SSID field is filled only by a receiver registered in onResume and unregistered in onPause. A
 * CONNECTED state change reads the current SSID and locks the field, with a fine-location check
 * first on API 28 and above; other states clear and disable both fields. A text watcher keeps the
 * submit button enabled only while the SSID field is non-empty, and the button routes by the
 * "deviceType" extra.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.common.WifiUtil;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

public class SetWifiActivity extends BaseActivity {

    @BindView(R.id.btn_set_wifi)
    Button btnSetWifi;
    @BindView(R.id.et_set_wifi)
    EditText etSetWifi;
    @BindView(R.id.et_set_wifi_password)
    EditText etSetWifiPassword;
    @BindView(R.id.img_set_wifi_eye)
    ImageView imgSetWifiEye;
    /**
     * Created in setupListeners during onCreate, so it exists before onResume registers it.
     */
    private BroadcastReceiver wifiReceiver;
    private RxPermissions rxPermissions;
    private boolean passwordVisible = false;
    /**
     * Replaced in onCreate by the launching intent's "deviceType" extra, which onViewClicked
     * matches against.
     */
    private String deviceType = "";

    /**
     * A known SSID is shown and the field locked, so the user cannot send a different network
     * name; an unknown one unlocks the field for manual entry. The password is cleared in both
     * cases, so a password typed for the previous network is not sent with the new name.
     */
    private void fillCurrentSsid() {
        String currentSSID = WifiUtil.getSsid(this.getApplicationContext());
        if (StringUtils.isEmpty(currentSSID)) {
            this.etSetWifi.setHint(this.getResources().getString(R.string.str_hint_set_default_wifi));
            this.etSetWifi.setEnabled(true);
        } else {
            this.etSetWifi.setHint(this.getResources().getString(R.string.str_home_wifi));
            this.etSetWifi.setText(currentSSID);
            this.etSetWifi.setEnabled(false);
        }
        this.etSetWifiPassword.setText("");
        this.etSetWifiPassword.setEnabled(true);
    }

    private void setButtonEnabled(Button button, boolean enabled) {
        button.setEnabled(enabled);
        // Half alpha gives a disabled button a dimmed look to go with setEnabled.
        button.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * On API 28 and above the SSID is read only when the fine-location result is true. A false
     * result falls back to the same manual-entry state fillCurrentSsid uses for an unknown SSID.
     * Older versions read the SSID directly.
     */
    @SuppressLint("CheckResult")
    private void requestLocationAndFillSsid() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.rxPermissions.n("android.permission.ACCESS_FINE_LOCATION")
                    .subscribe(granted -> {
                        if (granted) {
                            fillCurrentSsid();
                        } else {
                            this.etSetWifi.setHint(this.getResources().getString(R.string.str_hint_set_default_wifi));
                            this.etSetWifi.setEnabled(true);
                            this.etSetWifiPassword.setText("");
                            this.etSetWifiPassword.setEnabled(true);
                        }
                    });
        } else {
            fillCurrentSsid();
        }
    }

    private void setupListeners() {
        this.etSetWifi.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every edit, so clearing the SSID field disables the button at once and
                // typing any character enables it again.
                if (StringUtils.isEmpty(SetWifiActivity.this.etSetWifi.getText().toString())) {
                    setButtonEnabled(btnSetWifi, false);
                    return;
                }
                setButtonEnabled(btnSetWifi, true);
            }
        });
        this.wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing action, or any action other than the Wi-Fi state change, resets both
                // fields to empty and disabled.
                if (intent.getAction() == null || !intent.getAction().equals("android.net.wifi.STATE_CHANGE")) {
                    SetWifiActivity.this.etSetWifi.setText("");
                    SetWifiActivity.this.etSetWifi.setEnabled(false);
                    SetWifiActivity.this.etSetWifi.setHint(SetWifiActivity.this.getResources().getString(R.string.str_home_wifi));
                    SetWifiActivity.this.etSetWifiPassword.setText("");
                    SetWifiActivity.this.etSetWifiPassword.setEnabled(false);
                    return;
                }
                // Only a CONNECTED state refills the SSID. Any other state, or a missing
                // "networkInfo" extra, clears and disables both fields so no stale network is
                // offered.
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    SetWifiActivity.this.requestLocationAndFillSsid();
                    return;
                }
                SetWifiActivity.this.etSetWifi.setText("");
                SetWifiActivity.this.etSetWifi.setEnabled(false);
                SetWifiActivity.this.etSetWifi.setHint(SetWifiActivity.this.getResources().getString(R.string.str_home_wifi));
                SetWifiActivity.this.etSetWifiPassword.setText("");
                SetWifiActivity.this.etSetWifiPassword.setEnabled(false);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_device_wifi;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.deviceType = getIntent().getStringExtra("deviceType");
        this.rxPermissions = new RxPermissions(this);
        setupListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(this.wifiReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from the system and this app.
        registerReceiver(this.wifiReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @OnClick({R.id.btn_set_wifi, R.id.img_set_wifi_eye})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_set_wifi) {
            // The two exact codes go to XMConnectWifiActivity, the "001" prefix to
            // ConnectWifiActivity and the "018" prefix to EasyLinkConnectWifiActivity; for any
            // other type the button does nothing. Example: "018005" opens
            // EasyLinkConnectWifiActivity with the typed SSID and password.
            if (this.deviceType.equals("006001") || this.deviceType.equals("006002")) {
                this.startActivity(new Intent(this.context, XMConnectWifiActivity.class)
                        .putExtra("ssid", this.etSetWifi.getText().toString())
                        .putExtra("password", this.etSetWifiPassword.getText().toString())
                        .putExtra("deviceType", this.deviceType));
            } else if (this.deviceType.startsWith("001")) {
                this.startActivity(new Intent(this.context, ConnectWifiActivity.class)
                        .putExtra("ssid", this.etSetWifi.getText().toString())
                        .putExtra("password", this.etSetWifiPassword.getText().toString())
                        .putExtra("deviceType", this.deviceType));
            } else if (this.deviceType.startsWith("018")) {
                this.startActivity(new Intent(this.context, EasyLinkConnectWifiActivity.class)
                        .putExtra("ssid", this.etSetWifi.getText().toString())
                        .putExtra("password", this.etSetWifiPassword.getText().toString())
                        .putExtra("deviceType", this.deviceType));
            }
        } else if (id == R.id.img_set_wifi_eye) {
            // eye_close is shown while the password is visible and eye_open while it is hidden.
            this.passwordVisible = !this.passwordVisible;
            if (this.passwordVisible) {
                // Setting the typeface afterwards keeps the font the same when toggling.
                this.etSetWifiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                this.imgSetWifiEye.setImageResource(R.drawable.eye_close);
            } else {
                this.etSetWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                this.imgSetWifiEye.setImageResource(R.drawable.eye_open);
            }
            this.etSetWifiPassword.setTypeface(Typeface.DEFAULT);
        }
    }
}
