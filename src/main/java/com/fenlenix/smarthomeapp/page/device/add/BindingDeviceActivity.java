/*
 * Shows a discovered device's details before it is bound, and lets the user rename it, pick a room
 * and toggle a common flag before asking AddDevicePresenter to add it. onCreate reads the device
 * bean and the user code from the launching Intent and fills the rows. onViewClicked validates and
 * submits, or opens the rename popup, the room picker or the find prompt. refreshDeviceList is the
 * presenter callback after a successful add: it posts a message through AppState and then
 * navigates on. The fields deviceInfo, room, commonChecked and userCode are written by onCreate
 * and the listeners and read together at submit time.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.List;

public class BindingDeviceActivity extends BaseActivity<AddDevicePresenter> implements AddDeviceView {

    @BindView(R.id.stvDeviceName)
    SuperTextView stvDeviceName;
    @BindView(R.id.stvDeviceRoom)
    SuperTextView stvDeviceRoom;
    @BindView(R.id.stvBindingDeviceCommon)
    SuperTextView stvBindingDeviceCommon;
    @BindView(R.id.stvBindingDeviceMac)
    SuperTextView stvBindingDeviceMac;
    @BindView(R.id.stvBindingDeviceSoftVersion)
    SuperTextView stvBindingDeviceSoftVersion;
    @BindView(R.id.stvBindingDeviceHardVersion)
    SuperTextView stvBindingDeviceHardVersion;
    @BindView(R.id.stvBindingDeviceFind)
    SuperTextView stvBindingDeviceFind;


    /**
     * Parcelable read from the Intent extra "device". The rename popup changes its name in place,
     * so the bean that is submitted carries the edited name.
     */
    private LANDeviceBean deviceInfo;
    /**
     * Stays null until the room picker chooses an entry; submitting while it is null sends an
     * empty place id.
     */
    private Room room;
    /**
     * Holds 0 or 1. It starts at 0 and only changes through the listener set in
     * initCommonListener.
     */
    private int commonChecked;
    /**
     * Read from the extra "uc". Both Wi-Fi screens shown here launch this activity with only
     * "device", so it is null on those paths.
     */
    private String userCode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_binding;
    }

    @Override
    protected AddDevicePresenter createPresenter() {
        return new AddDevicePresenter(this);
    }

    private void initCommonListener() {
        // The lambda maps the checked state to 1 or 0. Submit passes that value straight to
        // addDevice.
        stvBindingDeviceCommon.c0((buttonView, isChecked) -> commonChecked = isChecked ? 1 : 0);
    }

    @Override
    public void refreshDeviceList() {
        // Types whose code starts with "001", "017" or "018" send obj "1" and all others send "0",
        // always with what = 3. For example, a type "017002" yields "1".
        Message message = Message.obtain();
        if (deviceInfo.getType().startsWith("001") || deviceInfo.getType().startsWith("017") || deviceInfo.getType().startsWith("018")) {
            message.obj = "1";
        } else {
            message.obj = "0";
        }
        message.what = 3;
        AppState.getInstance().sendMessage(message);
        // Infrared repeater types return to MainActivity and every other type returns to
        // AddDeviceActivity. This activity does not finish itself here.
        if (DeviceHelper.isInfraredRepeaterType(deviceInfo.getType())) {
            startActivity(new Intent(context, MainActivity.class));
        } else {
            startActivity(new Intent(context, AddDeviceActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without extras, deviceInfo stays null, and the else branch below shows a toast and
        // finishes.
        if (intent.getExtras() != null) {
            deviceInfo = intent.getExtras().getParcelable("device");
            userCode = intent.getStringExtra("uc");
        }
        if (deviceInfo != null) {
            stvDeviceName.X(deviceInfo.getName());
            stvBindingDeviceMac.X(deviceInfo.getId());
            // Only these two exact type codes hide both version rows. Every other type shows the
            // reported versions.
            if (deviceInfo.getType().equals("006001") || deviceInfo.getType().equals("006002")) {
                stvBindingDeviceSoftVersion.setVisibility(View.GONE);
                stvBindingDeviceHardVersion.setVisibility(View.GONE);
            } else {
                stvBindingDeviceSoftVersion.X(deviceInfo.getSoftVer());
                stvBindingDeviceHardVersion.X(deviceInfo.getHardVer());
            }
            // The find row is made visible here only for switch types, as judged by DeviceHelper.
            // Its click handler below acts only for the codes it lists.
            if (DeviceHelper.isSwitchType(deviceInfo.getType())) {
                stvBindingDeviceFind.setVisibility(View.VISIBLE);
            }

        } else {
            // finish() does not return from onCreate, so initCommonListener still runs afterwards.
            showToast(getString(R.string.param_error));
            finish();
        }
        initCommonListener();
    }

    @OnClick({R.id.stvDeviceName, R.id.stvDeviceRoom, R.id.stvBindingDeviceFind, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Submitting requires a non-empty name. The name can only change through the
                // rename popup, which already rejects empty input.
                if (StringUtils.isEmpty(deviceInfo.getName())) {
                    showToast(getString(R.string.device_name_cannot_empty));
                } else {
                    // Only types starting with "001" are limited to one bound hub. If findFirstHub
                    // returns a hub with a non-blank dev id, the user is told and nothing is sent.
                    if (deviceInfo.getType().startsWith("001")) {
                        Device hub = DeviceQuery.findFirstHub();
                        if (hub != null) {
                            if (!StringUtils.isBlank(hub.getDevId())) {
                                showToast(getString(R.string.can_only_bind_one_hub));
                                return;
                            }
                        }
                    }
                    // The room is optional: an empty string stands for no room, together with the
                    // 0/1 common flag and the possibly null user code.
                    presenter.addDevice(deviceInfo, room == null ? "" : room.getPlaceId(), commonChecked, userCode);
                }
                break;
            case R.id.stvDeviceName:
                // The rename popup is prefilled with the row's current text. Empty input only
                // shows a toast. Other input updates both the row and deviceInfo, so the view and
                // the bean stay in step.
                XPopup.Builder popupBuilder = new XPopup.Builder(context);
                popupBuilder.o(true);
                popupBuilder.l(getString(R.string.tips), getString(R.string.input_device_name),
                        stvDeviceName.getRightString(), null, s -> {
                            if (StringUtils.isEmpty(s)) {
                                showToast(getString(R.string.device_name_cannot_empty));
                            } else {
                                stvDeviceName.X(s);
                                deviceInfo.setName(s);
                            }
                        }).K();
                break;
            case R.id.stvDeviceRoom:
                // Rooms come from the current home of the login info. The picker opens on the
                // previously chosen room, or on position 0 when none is chosen yet.
                List<Room> rooms = AppState.getInstance().getLoginInfo().getCurrentHome().getRoomList();
                int index = room == null ? 0 : rooms.indexOf(room);
                com.bigkoo.pickerview.builder.OptionsPickerBuilder selectAreaPickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
                    // Guards against a picked position past the end of the list, leaving the
                    // current room unchanged in that case.
                    if (options1 < rooms.size()) {
                        room = rooms.get(options1);
                        if (room != null) {
                            stvDeviceRoom.X(room.getRoom());
                        }
                    }
                });
                selectAreaPickerView.b(getResources().getColor(R.color.color_main));
                selectAreaPickerView.f(getResources().getColor(R.color.color_main));
                selectAreaPickerView.d(6);
                selectAreaPickerView.e(3f);
                // The builder settings are applied before the view is built. The room list is then
                // loaded and the starting index selected before the picker is shown.
                com.bigkoo.pickerview.view.OptionsPickerView selectAreaPicker = selectAreaPickerView.a();
                selectAreaPicker.B(rooms);
                selectAreaPicker.D(index);
                selectAreaPicker.u();
                break;
            case R.id.stvBindingDeviceFind:
                // Every listed type shows a confirmation with its own hint text, and on confirm it
                // sends "find_dev" for this device through the first hub. That happens only when a
                // hub exists and its dev id is non-blank, and nothing happens otherwise. Type
                // codes without a case do nothing at all.
                switch (deviceInfo.getType()) {
                    case "002001":
                        new XPopup.Builder(context)
                                .f(getString(R.string.tips), getString(R.string.find_001001), () -> {
                                    Device hub = DeviceQuery.findFirstHub();
                                    if (hub != null) {
                                        if (!StringUtils.isBlank(hub.getDevId())) {
                                            presenter.sendDevCtrl("find_dev", deviceInfo.getId(),
                                                    hub.getDevId(), hub.getTypeId());
                                        }
                                    }

                                }).K();
                        break;
                    case "002004":
                        new XPopup.Builder(context)
                                .f(getString(R.string.tips), getString(R.string.find_001004), () -> {
                                    Device hub = DeviceQuery.findFirstHub();
                                    if (hub != null) {
                                        if (!StringUtils.isBlank(hub.getDevId())) {
                                            presenter.sendDevCtrl("find_dev", deviceInfo.getId(),
                                                    hub.getDevId(), hub.getTypeId());
                                        }
                                    }
                                }).K();
                        break;
                    case "002008":
                        new XPopup.Builder(context)
                                .f(getString(R.string.tips), getString(R.string.find_001008), () -> {
                                    Device hub = DeviceQuery.findFirstHub();
                                    if (hub != null) {
                                        if (!StringUtils.isBlank(hub.getDevId())) {
                                            presenter.sendDevCtrl("find_dev", deviceInfo.getId(),
                                                    hub.getDevId(), hub.getTypeId());
                                        }
                                    }
                                }).K();
                        break;
                    case "003001":
                    // These two type codes share one hint.
                    case "003501":
                        new XPopup.Builder(context)
                                .f(getString(R.string.tips), getString(R.string.find_003001), () -> {
                                    Device hub = DeviceQuery.findFirstHub();
                                    if (hub != null) {
                                        if (!StringUtils.isBlank(hub.getDevId())) {
                                            presenter.sendDevCtrl("find_dev", deviceInfo.getId(),
                                                    hub.getDevId(), hub.getTypeId());
                                        }
                                    }
                                }).K();
                        break;
                    case "009001":
                        new XPopup.Builder(context)
                                .f(getString(R.string.tips), getString(R.string.find_009001), () -> {
                                    Device hub = DeviceQuery.findFirstHub();
                                    if (hub != null) {
                                        if (!StringUtils.isBlank(hub.getDevId())) {
                                            presenter.sendDevCtrl("find_dev", deviceInfo.getId(),
                                                    hub.getDevId(), hub.getTypeId());
                                        }
                                    }
                                }).K();
                        break;
                    case "011001":
                        new XPopup.Builder(context)
                                .f(getString(R.string.tips), getString(R.string.find_011001), () -> {
                                    Device hub = DeviceQuery.findFirstHub();
                                    if (hub != null) {
                                        if (!StringUtils.isBlank(hub.getDevId())) {
                                            presenter.sendDevCtrl("find_dev", deviceInfo.getId(),
                                                    hub.getDevId(), hub.getTypeId());
                                        }
                                    }
                                }).K();
                        break;
                    case "015001":
                        new XPopup.Builder(context)
                                .f(getString(R.string.tips), getString(R.string.find_015001), () -> {
                                    Device hub = DeviceQuery.findFirstHub();
                                    if (hub != null) {
                                        if (!StringUtils.isBlank(hub.getDevId())) {
                                            presenter.sendDevCtrl("find_dev", deviceInfo.getId(),
                                                    hub.getDevId(), hub.getTypeId());
                                        }
                                    }
                                }).K();
                        break;

                }
                break;
        }
    }

}
