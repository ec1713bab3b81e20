/*
 * Edits one device passed in through the intent: its name, its room, its visibility and favourite
 * switches, and deleting it. Edits change only the in-memory Device and the labels. The action
 * bar's right icon sends the device to DeviceManagerPresenter.updateDevice, and the delete row
 * asks for confirmation before calling deleteDevice. The presenter callbacks onUpdateSuccess,
 * showLoading3 and onOperationFinished post a numbered Message through AppState and send a dev_new
 * control message to the first hub found; every callback except showLoading3 then closes the
 * screen. Every edit path first checks that the current home's userType is 1 and otherwise shows a
 * no-permission toast.
 */
package com.fenlenix.smarthomeapp.page.mine.devicemanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class DeviceManagerSettingActivity extends BaseActivity<DeviceManagerPresenter> implements DeviceManagerView {


    @BindView(R.id.action_bar_common)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.stv_name)
    SuperTextView stvName;
    @BindView(R.id.stv_room)
    SuperTextView stvRoom;
    @BindView(R.id.stv_setting_device_visibility)
    SuperTextView stvSettingDeviceVisibility;
    @BindView(R.id.stv_setting_device_common)
    SuperTextView stvSettingDeviceCommon;
    @BindView(R.id.stv_mac)
    SuperTextView stvMac;

    /**
     * Read from the intent in onCreate and changed by each edit before it is handed to the
     * presenter.
     */
    protected Device device;
    /**
     * The Room whose placeId matches the device's, or null when none matches; it is used to
     * preselect the room picker.
     */
    private Room room;


    @Override
    protected DeviceManagerPresenter createPresenter() {
        return new DeviceManagerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_manager_setting;
    }

    private void initListeners() {

        // Saving sends the whole in-memory device, including any name, room and favourite changes
        // made so far.
        actionBarCommon.setOnRightIconClickListener((view) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1) {
                showToast(getString(R.string.no_operate_permission));
                return;
            }
            presenter.updateDevice(device);
        });

        // If the userType is not 1, the lambda shows a toast, passes !isChecked to d0 and leaves
        // the device unchanged. The favourite field doubles as visibility: checked stores -1 and
        // hides the common row, while unchecked stores 0 and shows the row again, so a device
        // always comes out of the checked state as non-favourite.
        stvSettingDeviceVisibility.c0((buttonView, isChecked) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1) {
                showToast(getString(R.string.no_operate_permission));
                stvSettingDeviceVisibility.d0(!isChecked);
                return;
            }
            if (isChecked) {
                stvSettingDeviceCommon.setVisibility(View.GONE);
                stvSettingDeviceCommon.d0(false);
                device.setFavourite(-1);
            } else {
                stvSettingDeviceCommon.d0(false);
                stvSettingDeviceCommon.setVisibility(View.VISIBLE);
                device.setFavourite(0);
            }
        });

        // Same permission rule as the visibility switch; isChecked maps to favourite 1 and
        // unchecked maps to 0.
        stvSettingDeviceCommon.c0((buttonView, isChecked) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1) {
                showToast(getString(R.string.no_operate_permission));
                stvSettingDeviceCommon.d0(!isChecked);
                return;
            }
            device.setFavourite(isChecked ? 1 : 0);
        });
    }

    @Override
    public void onUpdateSuccess() {
        showToast(getString(R.string.operate_success));
        // Posts what 5 through AppState. If a hub with a non-empty id is found, it sends dev_new
        // with value "1" to that hub, then closes the screen.
        Message msg = Message.obtain();
        msg.what = 5;
        AppState.getInstance().sendMessage(msg);
        Device rf = DeviceQuery.findFirstHub();
        if (rf != null && !StringUtils.isEmpty(rf.getDevId())) {
            presenter.sendDevCtrlMessage("dev_new", "1", rf.getDevId(), rf.getTypeId());
        }
        finish();
    }


    @Override
    public void showLoading3() {
        Message msg = Message.obtain();
        msg.what = 4;
        // msg.obj is "1" when the type id starts with 001, 017 or 018, and "0" otherwise; for
        // example "017003" gives "1" and "010001" gives "0".
        if (device.getTypeId().startsWith("001") || device.getTypeId().startsWith("017") || device.getTypeId().startsWith("018")) {
            msg.obj = "1";
        } else {
            msg.obj = "0";
        }
        AppState.getInstance().sendMessage(msg);
        Device rf = DeviceQuery.findFirstHub();
        if (rf != null && !StringUtils.isEmpty(rf.getDevId())) {
            presenter.sendDevCtrlMessage("dev_new", "1", rf.getDevId(), rf.getTypeId());
        }
    }

    @Override
    public void hideLoading3() {
        // Only closes the screen.
        finish();
    }

    @Override
    public void onSceneSyncSuccess() {
        Message msg = Message.obtain();
        // Posts what 22 and closes without contacting any hub.
        msg.what = 22;
        AppState.getInstance().sendMessage(msg);
        finish();
    }

    @Override
    public void onOperationFinished() {
        Message msg = Message.obtain();
        msg.what = 4;
        if (device.getTypeId().startsWith("001") || device.getTypeId().startsWith("017") || device.getTypeId().startsWith("018")) {
            msg.obj = "1";
        } else {
            msg.obj = "0";
        }
        AppState.getInstance().sendMessage(msg);
        Device rf = DeviceQuery.findFirstHub();
        if (rf != null && !StringUtils.isEmpty(rf.getDevId())) {
            presenter.sendDevCtrlMessage("dev_new", "1", rf.getDevId(), rf.getTypeId());
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Missing extras, or a device without a devId, show a toast and finish; the return matters
        // because the rest of onCreate dereferences device.
        if (intent.getExtras() != null) {
            device = intent.getExtras().getParcelable("device");
        }
        if (device == null || StringUtils.isEmpty(device.getDevId())) {
            showToast(getString(R.string.device_not_exist));
            finish();
            return;
        }

        // Linear search over the rooms: the first room with an equal placeId wins, and with no
        // match room stays null and the room row is left as laid out.
        List<Room> roomList = AppState.getInstance().getLoginInfo().getCurrentHome().getRoomList();

        stvName.X(device.getName());
        for (Room room : roomList) {
            if (room.getPlaceId().equals(device.getPlaceId())) {
                this.room = room;
                stvRoom.X(room.getRoom());
                break;
            }
        }
        // The initial switch state mirrors favourite: -1 checks visibility and hides the common
        // row; otherwise the common row is shown and checked only when favourite is above 0, so 1
        // is checked and 0 is not.
        if (device.getFavourite() == -1) {
            stvSettingDeviceVisibility.d0(true);
            stvSettingDeviceCommon.setVisibility(View.GONE);
            stvSettingDeviceCommon.d0(false);
        } else {
            stvSettingDeviceVisibility.d0(false);
            stvSettingDeviceCommon.d0(device.getFavourite() > 0);
            stvSettingDeviceCommon.setVisibility(View.VISIBLE);
        }

        stvMac.X(device.getDevId());

        initListeners();
    }

    @OnClick({R.id.stv_name, R.id.stv_room, R.id.delete_device})
    public void onViewClicked(View view) {

        // The check runs before the switch, so the name, room and delete rows are all blocked when
        // userType is not 1.
        if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1) {
            showToast(getString(R.string.no_operate_permission));
            return;
        }
        switch (view.getId()) {

            case R.id.stv_name: {

                XPopup.Builder input = new XPopup.Builder(context);
                input.o(true);
                input.l(getString(R.string.hint),
                        getString(R.string.please_input_device_name), stvName.getRightString(), null,
                        (name) -> {
                            // A name that StringUtils.isBlank rejects leaves the device and the
                            // label unchanged and shows name_is_empty.
                            if (!StringUtils.isBlank(name)) {
                                stvName.X(name);
                                device.setName(name);
                            } else {
                                showToast(getString(R.string.name_is_empty));
                            }
                        }
                ).K();
                break;
            }

            case R.id.stv_room: {
                List<Room> roomList = AppState.getInstance().getLoginInfo().getCurrentHome().getRoomList();
                // The picker starts at the matched room's index, or at 0 when no room matched.
                int option = 0;
                if (room != null) {
                    option = roomList.indexOf(room);
                }

                com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, (index, option2, option3, v) -> {
                    // The chosen index is bounds-checked against roomList, and only the in-memory
                    // placeId changes; nothing is saved until the right icon is tapped.
                    if (index < roomList.size()) {
                        room = roomList.get(index);
                        if (room != null) {
                            stvRoom.X(room.getRoom());
                            device.setPlaceId(room.getPlaceId());
                        }
                    }
                });
                pickerView.b(getResources().getColor(R.color.timeepicker));
                pickerView.f(getResources().getColor(R.color.timeepicker));
                pickerView.d(6);
                pickerView.e(3.0F);

                com.bigkoo.pickerview.view.OptionsPickerView pvOptions = pickerView.build();
                pvOptions.setPicker(roomList);
                pvOptions.setSelectOptions(option);
                pvOptions.u();
                break;
            }

            case R.id.delete_device: {
                // The confirmation text depends on the type id. The 001 prefix is tested first and
                // uses delete_hub, exactly 010001 uses delete_sub_device, exactly 010002 uses
                // tips_delete_wireless_relay, and anything else keeps delete_device_1.
                String deleteMsg = getString(R.string.delete_device_1);

                if (device.getTypeId().startsWith("001")) {
                    deleteMsg = getString(R.string.delete_hub);
                } else if (device.getTypeId().equals("010001")) {
                    deleteMsg = getString(R.string.delete_sub_device);
                } else if (device.getTypeId().equals("010002")) {
                    deleteMsg = getString(R.string.tips_delete_wireless_relay);
                }
                new XPopup.Builder(context)
                        .f(getString(R.string.hint), deleteMsg, () -> {
                            // deleteDevice runs only after the dialog is confirmed.
                            presenter.deleteDevice(device);
                        })
                        .K();
                break;
            }


            default:
                break;
        }
    }
}
