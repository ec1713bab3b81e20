/*
 * Runs a camera QR scanner for adding devices: handleDecode receives each decoded Result, parses
 * its text as JSON and routes by the "type" field. A type resolved through an "imei" value leads
 * to a bind-or-replace choice, and a scene-capable type leads to AccessConnectActivity through a
 * gateway device. The camera is opened only from the permission subscriber, once a preview surface
 * exists and the CAMERA result is true. onResume, onPause and the SurfaceHolder callbacks share
 * the hasSurface flag to decide which of them starts that step. An optional "deviceType" extra
 * restricts accepted codes to that one type and enables manual serial entry from the action bar.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.google.zxing.Result;
import com.google.zxing.client.android.AmbientLightManager;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.CaptureActivityHandler;
import com.google.zxing.client.android.InactivityTimer;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.c.h;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.actionbarex.common.ActionBarCommon;

public class ScanDeviceActivity extends CaptureActivity implements SurfaceHolder.Callback {
    @BindView(R.id.actionBarCommon)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.preview_view)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;

    private AmbientLightManager ambientLightManager;
    private CameraManager cameraManager;
    private CaptureActivityHandler captureHandler;
    /**
     * Candidate gateways loaded by handleDecode when no panel with a devId exists; the pop's
     * callback and item-click listener read it afterwards, so it must be set before the pop is
     * shown.
     */
    private List<Device> devices;
    /**
     * True between surfaceCreated and surfaceDestroyed. It lets onResume open the camera at once
     * when the surface outlived a pause, and tells onPause whether the callback added in onResume
     * is still attached.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    /**
     * Null or empty when the intent carried no "deviceType"; handleDecode then accepts any
     * supported type instead of requiring an exact match.
     */
    private String deviceType;
    private ChooseWirelessDevicePop chooseDevicePop;
    private RxPermissions rxPermissions;

    /**
     * Wraps the IMEI and type in a LANDeviceBean, with the display name resolved through
     * DeviceHelper. g receives the title, the message and two callbacks: the first opens
     * ReplaceDeviceActivity with backPage 0, the second opens BindingDeviceActivity, and both
     * carry the same bean under "device".
     */
    private void showDeviceConfirm(String imei, String deviceType) {
        LANDeviceBean lanDeviceBean = new LANDeviceBean(
                null,
                imei,
                deviceType,
                DeviceHelper.getDeviceTypeName(deviceType, this.context),
                "1",
                null,
                null
        );
        XPopup.Builder builder = new XPopup.Builder(this.context);
        ConfirmPopupView popupView = builder.g(
                getString(R.string.str_permission_title),
                getString(R.string.str_device_already_bound),
                () -> startActivity(new Intent(this.context, ReplaceDeviceActivity.class)
                        .putExtra("device", lanDeviceBean)
                        .putExtra("backPage", 0)),
                () -> startActivity(new Intent(this.context, BindingDeviceActivity.class)
                        .putExtra("device", lanDeviceBean))
        );
        // The replace-device and start-binding texts are set on the popup view before K is called
        // on it.
        popupView.Q(getString(R.string.str_replace_device_short));
        popupView.P(getString(R.string.str_start_binding));
        popupView.K();
    }

    /**
     * Opens the camera only inside the subscriber, when the emitted result is true; a false result
     * leaves the preview blank with no message. CheckResult is suppressed because the returned
     * subscription is not kept.
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermission(SurfaceHolder surfaceHolder) {
        this.rxPermissions
                .n("android.permission.CAMERA")
                .subscribe(granted -> {
                    if (granted) {
                        openCamera(surfaceHolder);
                    }
                });
    }

    /**
     * Both onResume and surfaceCreated can reach here, so a null holder only shows the
     * can-not-open toast and an already open driver returns early. Any exception from openDriver
     * becomes the same toast and leaves captureHandler unset.
     */
    private void openCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            showToast(getString(R.string.str_can_not_open_camera));
            return;
        }
        if (this.cameraManager.isOpen()) {
            return;
        }
        try {
            this.cameraManager.openDriver(surfaceHolder);
            // Created only when none exists, so a second successful path through here cannot start
            // a second decode handler.
            if (this.captureHandler == null) {
                this.captureHandler = new CaptureActivityHandler(this, this.cameraManager);
            }
        } catch (Exception e) {
            showToast(getString(R.string.str_can_not_open_camera));
        }
    }

    /**
     * Builds the gateway chooser once, from onCreate. The anonymous h override calls super and
     * then copies the current devices list into the pop each time it runs.
     */
    private void initWirelessDevicePop() {
        XPopup.Builder builder = new XPopup.Builder(this.context);
        builder.t(new h() {
            @Override
            public void h(BasePopupView basePopupView) {
                super.h(basePopupView);
                ScanDeviceActivity.this.chooseDevicePop.setDevices(ScanDeviceActivity.this.devices);
            }
        });
        ChooseWirelessDevicePop chooseWirelessDevicePop = new ChooseWirelessDevicePop(this.context);
        builder.j(chooseWirelessDevicePop);
        this.chooseDevicePop = chooseWirelessDevicePop;
        this.chooseDevicePop.setOnItemClickListener(position -> {
            // The bounds check drops positions beyond the list. Entries that are null or have no
            // devId are ignored without feedback, since no gatewayId could be sent.
            if (position < ScanDeviceActivity.this.devices.size()) {
                Device device = ScanDeviceActivity.this.devices.get(position);
                if (device != null && !StringUtils.isEmpty(device.getDevId())) {
                    // The device type comes from the pop, where handleDecode stored the scanned
                    // type before showing it, and the chosen device is sent as the gateway.
                    ScanDeviceActivity.this.startActivity(
                            new Intent(ScanDeviceActivity.this.context, AccessConnectActivity.class)
                                    .putExtra("deviceType", ScanDeviceActivity.this.chooseDevicePop.getDeviceType())
                                    .putExtra("gatewayType", device.getTypeId())
                                    .putExtra("gatewayId", device.getDevId())
                                    .putExtra("backPage", 0)
                    );
                }
            }
        });
    }

    /**
     * Lets the user type a serial instead of scanning. onCreate installs this only for
     * "017"-prefixed types, so the typed text is treated as the IMEI and paired with
     * this.deviceType.
     */
    private void setupManualInput() {
        this.actionBarCommon.setOnRightTextClickListener(view -> new XPopup.Builder(this.context)
                .o(true)
                .l(getString(R.string.str_permission_title),
                        getString(R.string.str_input_serial_hint),
                        null, null, input -> {
                            if (!StringUtils.isNullOrEmpty(input)) {
                                showDeviceConfirm(input, this.deviceType);
                            } else {
                                showToast(getString(R.string.please_input_device_id));
                            }
                        }
                ).K());
    }

    @Override
    protected void drawViewfinder() {
        this.viewfinderView.drawViewfinder();
    }

    @Override
    protected CameraManager getCameraManager() {
        return this.cameraManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_device;
    }

    /**
     * Null until openCamera succeeds, and null again after onPause.
     */
    @Override
    protected Handler getHandler() {
        return this.captureHandler;
    }

    @Override
    protected ViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    @Override
    protected void handleDecode(Result result) {
        // Reported before any checks, so every decode counts as activity whether it is valid or
        // not.
        this.inactivityTimer.onActivity();
        if (result != null && !StringUtils.isNullOrEmpty(result.getText())) {
            try {
                // Checks run in this order: a missing or empty "type" gives the type-empty toast.
                // With a required deviceType, only an exact match that starts with "017" goes on.
                // Without one, "017" types take the IMEI path and scene-supported types take the
                // gateway path. Example: with no deviceType, {"type":"017001","imei":"12345"}
                // reaches showDeviceConfirm("12345", "017001"); with deviceType "017002" the same
                // text gives the mismatch toast.
                JSONObject jSONObject = new JSONObject(result.getText());
                if (jSONObject.has("type")) {
                    String string = jSONObject.getString("type");
                    if (!StringUtils.isEmpty(string)) {
                        if (!StringUtils.isEmpty(this.deviceType)) {
                            if (this.deviceType.equals(string)) {
                                if (string.startsWith("017")) {
                                    if (jSONObject.has("imei")) {
                                        String string2 = jSONObject.getString("imei");
                                        if (!StringUtils.isEmpty(string2)) {
                                            showDeviceConfirm(string2, string);
                                        } else {
                                            showToast(getString(R.string.str_no_device_info));
                                        }
                                    } else {
                                        showToast(getString(R.string.str_no_device_info));
                                    }
                                } else {
                                    showToast(getString(R.string.str_device_type_no_support));
                                }
                            } else {
                                showToast(getString(R.string.str_device_mismatch));
                            }
                        } else if (string.startsWith("017")) {
                            if (jSONObject.has("imei")) {
                                String string3 = jSONObject.getString("imei");
                                if (!StringUtils.isEmpty(string3)) {
                                    showDeviceConfirm(string3, string);
                                } else {
                                    showToast(getString(R.string.str_no_device_info));
                                }
                            } else {
                                showToast(getString(R.string.str_no_device_info));
                            }
                        } else if (DeviceHelper.isSceneSupported(string)) {
                            Device firstPanel = DeviceQuery.findFirstPanel();
                            if (firstPanel == null || StringUtils.isEmpty(firstPanel.getDevId())) {
                                this.devices = DeviceQuery.getType010002Devices();
                                if (this.devices != null && this.devices.size() > 0) {
                                    // Stored in the pop so its item-click listener can forward the
                                    // scanned type.
                                    this.chooseDevicePop.setDeviceType(string);
                                    this.chooseDevicePop.K();
                                } else {
                                    showToast(getString(R.string.str_add_wh_first));
                                }
                            } else {
                                startActivity(new Intent(this.context, AccessConnectActivity.class)
                                        .putExtra("deviceType", string)
                                        .putExtra("gatewayType", firstPanel.getTypeId())
                                        .putExtra("gatewayId", firstPanel.getDevId())
                                        .putExtra("backPage", 0));
                            }
                        } else {
                            showToast(getString(R.string.str_device_type_no_support));
                        }
                    } else {
                        showToast(getString(R.string.str_device_type_empty));
                    }
                } else {
                    showToast(getString(R.string.str_device_type_empty));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBarDark(false);
        // Keep the screen on while scanning
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Created before anything can request a permission, because onResume and surfaceCreated
        // both lead to requestCameraPermission.
        this.rxPermissions = new RxPermissions(this);
        Intent intent = getIntent();
        if (intent.hasExtra("deviceType")) {
            this.deviceType = intent.getStringExtra("deviceType");
        }
        this.hasSurface = false;
        this.inactivityTimer = new InactivityTimer(this);
        this.ambientLightManager = new AmbientLightManager(this);
        // Manual entry is offered only for "017" types, the ones resolved through an IMEI. For
        // every other type, or none, the right text is hidden and no listener is set.
        if (StringUtils.isEmpty(this.deviceType) || !this.deviceType.startsWith("017")) {
            this.actionBarCommon.getRightTextView().setVisibility(View.GONE);
        } else {
            this.actionBarCommon.getRightTextView().setVisibility(View.VISIBLE);
            setupManualInput();
        }
        // Must run in onCreate so chooseDevicePop exists before any decode reaches the scene path.
        initWirelessDevicePop();
    }


    @Override
    protected void onDestroy() {
        this.inactivityTimer.shutdown();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.chooseDevicePop = null;
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // The decode handler is stopped first, then the timer and light sensor, then the driver is
        // closed. The surface callback is removed only when no surface exists, which is the case
        // where onResume added it.
        if (this.captureHandler != null) {
            this.captureHandler.quitSynchronously();
            this.captureHandler = null;
        }
        this.inactivityTimer.onPause();
        this.ambientLightManager.stop();
        this.cameraManager.closeDriver();
        if (!this.hasSurface) {
            this.surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A fresh CameraManager is made on every resume because onPause closed the previous
        // driver. The viewfinder and ambient light manager are pointed at the new instance.
        this.cameraManager = new CameraManager(getApplication());
        this.viewfinderView.setCameraManager(this.cameraManager);
        this.captureHandler = null;
        SurfaceHolder holder = this.surfaceView.getHolder();
        // A surface that survived the pause will not fire surfaceCreated again, so the camera is
        // requested here; otherwise opening waits for that callback.
        if (this.hasSurface) {
            requestCameraPermission(holder);
        } else {
            holder.addCallback(this);
        }
        this.ambientLightManager.start(this.cameraManager);
        this.inactivityTimer.onResume();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The flag keeps a repeated callback from requesting the camera twice.
        if (!this.hasSurface) {
            this.hasSurface = true;
            requestCameraPermission(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared so the next onResume waits for a new surfaceCreated before opening the camera.
        this.hasSurface = false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
