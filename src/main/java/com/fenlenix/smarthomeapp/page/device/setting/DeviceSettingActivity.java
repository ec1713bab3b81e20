/*
 * Shows and edits one device's settings, starting from the "device" Parcelable extra plus optional
 * string extras (uuid, conn_ssid, conn_ip, sense, light, cate, backlight) that fill the
 * type-specific rows. onCreate fills the common rows, reveals the section that matches the
 * device's typeId, then wires the toggle listeners, while row clicks go through onViewClicked.
 * Name, room and favourite edits only change the local Device until the action bar's right icon
 * passes it to presenter.updateDevice. Sensor switches, pickers and resets go out at once through
 * presenter.sendDevCtrl. The presenter answers through the DeviceSettingView callbacks, which post
 * numbered messages to AppState, ask the first hub for dev_new and then either finish or open
 * MainActivity.
 */
package com.fenlenix.smarthomeapp.page.device.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.SenseBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredReLearnActivity;
import com.fenlenix.smarthomeapp.page.device.control.xmcamera.XMCameraSettingActivity;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class DeviceSettingActivity extends BaseActivity<DeviceSettingPresenter> implements DeviceSettingView {
    @BindView(R.id.ab_common)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.stv_mac)
    SuperTextView stvMac;
    @BindView(R.id.stv_uuid)
    SuperTextView stvUuid;
    @BindView(R.id.stv_conn_ssid)
    SuperTextView stvConnSsid;
    @BindView(R.id.stv_conn_ip)
    SuperTextView stvConnIp;
    @BindView(R.id.stv_setting_device_soft_version)
    SuperTextView stvSettingDeviceSoftVersion;
    @BindView(R.id.stv_setting_device_hard_version)
    SuperTextView stvSettingDeviceHardVersion;
    @BindView(R.id.stv_setting_device_visibility)
    SuperTextView stvSettingDeviceVisibility;
    @BindView(R.id.stv_setting_device_common)
    SuperTextView stvSettingDeviceCommon;
    @BindView(R.id.stv_name)
    SuperTextView stvName;
    @BindView(R.id.stv_room)
    SuperTextView stvRoom;
    @BindView(R.id.stv_light_relation)
    SuperTextView stvLightRelation;
    @BindView(R.id.cl_gateway_setting)
    ConstraintLayout clGatewaySetting;
    @BindView(R.id.stv_smoke_sensor_sense)
    SuperTextView stvSmokeSensorSense;
    @BindView(R.id.stv_smoke_sensor_light)
    SuperTextView stvSmokeSensorLight;
    @BindView(R.id.cl_smoke_sensor_setting)
    ConstraintLayout clSmokeSensorSetting;
    @BindView(R.id.stv_gas_sensor_light)
    SuperTextView stvGasSensorLight;


    @BindView(R.id.stv_fire_sensor_cate)
    SuperTextView stvFireSensorCate;
    @BindView(R.id.stv_fire_sensor_light)
    SuperTextView stvFireSensorLight;
    @BindView(R.id.cl_fire_sensor_setting)
    ConstraintLayout clFireSensorSetting;
    @BindView(R.id.stv_floor_heating_back_light)
    SuperTextView stvFloorHeatingBackLight;
    @BindView(R.id.cl_floor_heating_setting)
    ConstraintLayout clFloorHeatingSetting;
    @BindView(R.id.stv_infrared_repeater_re_learn)
    SuperTextView stvInfraredRepeaterReLearn;
    @BindView(R.id.stv_infrared_repeater_reset)
    SuperTextView stvInfraredRepeaterReset;
    @BindView(R.id.stv_xm_camera_setting)
    SuperTextView stvXMCameraSetting;
    @BindView(R.id.stv_voice_assistant_reset)
    SuperTextView stvVoiceAssistantReset;
    @BindView(R.id.stv_audible_visual_volume)
    SuperTextView stvAudibleVisualVolume;
    @BindView(R.id.stv_wireless_relay_reset)
    SuperTextView stvWirelessRelayReset;



    /**
     * Working copy read from the intent. The handlers change its name, placeId and favourite in
     * place, and this whole object is what updateDevice and removeDevice receive. onCreate
     * finishes when it is null or has an empty devId, so later handlers dereference it without
     * checks.
     */
    protected Device device;
    /**
     * Room whose placeId matched the device's in onCreate, later replaced by the room picker. It
     * is used to preselect that room when the picker opens again.
     */
    private Room currentRoom;

    /**
     * Last position chosen in the volume picker, so the next opening starts from it.
     */
    private int volumeIndex = 0;
    private List<SenseBean> volumeOptions;

    /**
     * Filled only for type 009001 in onCreate with eleven entries whose id is ten times their
     * label, so position n sends the value n*10; position 7, for example, sends "70".
     */
    private List<SenseBean> backlightOptions;
    /**
     * Position in backlightOptions. It is seeded from the backlight extra in onCreate and updated
     * on each pick, so the picker reopens there.
     */
    private int backlightIndex = 0;

    /**
     * Each handler here repeats the check that the current home's user type is 1. On refusal it
     * shows the permission toast, calls the row's d0 with !isChecked and returns without touching
     * the device or sending anything.
     */
    private void setupListeners() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1) {
                showToast(getString(R.string.err_insufficient_permission));
                return;
            }
            // Name, room and favourite changes made on this screen reach the presenter only
            // through this call. Until it runs, they live only in the local Device object.
            presenter.updateDevice(device);

        });

        // Favourite is kept as three values: -1 while the visibility switch is checked, 0 for
        // shown but not common, 1 for common. Checking visibility hides the common row and sets
        // -1. Unchecking re-shows the row at 0, so a device that was common before being hidden
        // comes back as not common.
        stvSettingDeviceVisibility.c0((buttonView, isChecked) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1) {
                showToast(getString(R.string.err_insufficient_permission));
                stvSettingDeviceVisibility.d0(!isChecked);
                return;
            }
            if (isChecked) {
                //不显示
                stvSettingDeviceCommon.setVisibility(View.GONE);
                stvSettingDeviceCommon.d0(false);
                device.setFavourite(-1);
            } else {
                //显示
                stvSettingDeviceCommon.d0(false);
                stvSettingDeviceCommon.setVisibility(View.VISIBLE);
                device.setFavourite(0);
            }
        });
        // Maps checked to 1 and unchecked to 0; unlike the visibility switch, this one never
        // produces -1.
        stvSettingDeviceCommon.c0((buttonView, isChecked) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1) {
                showToast(getString(R.string.err_insufficient_permission));
                stvSettingDeviceCommon.d0(!isChecked);
                return;
            }
            if (isChecked) {
                device.setFavourite(1);
            } else {
                device.setFavourite(0);
            }
        });
        // The smoke, gas and fire sensor light switches send key "light" with "1" or "0"
        // immediately, independent of the save icon. The three handlers are identical apart from
        // the row they pass !isChecked back to on refusal.
        stvSmokeSensorLight.c0((buttonView, isChecked) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1) {
                showToast(getString(R.string.err_insufficient_permission));
                stvSmokeSensorLight.d0(!isChecked);
                return;
            }
            presenter.sendDevCtrl("light",isChecked?"1":"0",device.getDevId(),device.getTypeId());
        });
        stvGasSensorLight.c0((buttonView, isChecked) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1) {
                showToast(getString(R.string.err_insufficient_permission));
                stvGasSensorLight.d0(!isChecked);
                return;
            }
            presenter.sendDevCtrl("light",isChecked?"1":"0",device.getDevId(),device.getTypeId());
        });
        stvFireSensorLight.c0((buttonView, isChecked) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1) {
                showToast(getString(R.string.err_insufficient_permission));
                stvFireSensorLight.d0(!isChecked);
                return;
            }
            presenter.sendDevCtrl("light",isChecked?"1":"0",device.getDevId(),device.getTypeId());
        });
    }

    /**
     * One handler serves every listed row, and the user-type gate runs before any branch. A
     * refused user therefore cannot even open the light-relation screen or a picker. Branches that
     * command the hardware or open its own screens also require device.isOnline() and otherwise
     * show the offline toast. The name, room, light-relation and remove branches have no online
     * check.
     */
    @OnClick({R.id.stv_setting_device_remove, R.id.stv_xm_camera_setting, R.id.stv_infrared_repeater_re_learn, R.id.stv_infrared_repeater_reset, R.id.stv_name, R.id.stv_room, R.id.stv_light_relation, R.id.stv_gateway_reset, R.id.stv_smoke_sensor_sense, R.id.stv_fire_sensor_cate, R.id.stv_voice_assistant_reset ,R.id.stv_audible_visual_volume, R.id.stv_floor_heating_back_light, R.id.stv_sync_time,R.id.stv_wireless_relay_reset})
    public void onViewClicked(View view) {
        if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1) {
            showToast(getString(R.string.err_insufficient_permission));
            return;
        }
        switch (view.getId()) {
            case R.id.stv_name:
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(context);
                builder.o(Boolean.TRUE);
                // The dialog is prefilled with the current label. Input flagged by
                // StringUtils.containsIllegalChars gets the name error toast and leaves both the
                // label and the device unchanged. An accepted name is stored only locally until
                // the save icon is pressed.
                builder.l(getString(R.string.common_hint),getString(R.string.device_confirm_modify_name), stvName.getRightString(), null, inputText -> {
                    if(!StringUtils.containsIllegalChars(inputText)){
                        stvName.X(inputText);
                        device.setName(inputText);
                    }else{
                        showToast(getString(R.string.err_name));
                    }
                }).K();
                break;
            case R.id.stv_room:
                List<Room> roomList = AppState.getInstance().getLoginInfo().getCurrentHome().getRoomList();
                // Starts at index 0 when onCreate matched no room. Otherwise the picker opens at
                // the current room's index in the home's room list.
                int defRoomIndex = 0;
                if (currentRoom != null) {
                    defRoomIndex = roomList.indexOf(currentRoom);
                }

                com.bigkoo.pickerview.builder.OptionsPickerBuilder roomPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, (int options1, int option2, int options3, View v) -> {
                    // The picked index is checked against the list size before reading. A pick
                    // updates the room label and the device's placeId, but nothing is sent until
                    // save.
                    if (options1 < roomList.size()) {
                        currentRoom = roomList.get(options1);
                        if (currentRoom != null) {
                            stvRoom.X(currentRoom.getRoom());
                            device.setPlaceId(currentRoom.getPlaceId());
                        }
                    }
                });

                roomPicker.b(getResources().getColor(R.color.common_blue));
                roomPicker.f(getResources().getColor(R.color.common_blue));
                roomPicker.d(6);
                roomPicker.e(3.0F);
                final com.bigkoo.pickerview.view.OptionsPickerView roomOptionPicker = roomPicker.a();
                roomOptionPicker.B(roomList);
                roomOptionPicker.D(defRoomIndex);
                roomOptionPicker.u();
                break;
            case R.id.stv_light_relation:
                // Hands over the whole device. onResume reloads the related count when this screen
                // comes back.
                Intent intent = new Intent(context,LightRelationSettingActivity.class);
                intent.putExtra("device",device);
                startActivity(intent);
                break;
            case R.id.stv_setting_device_remove:
                // The confirmation text depends on the type: any id starting with 001 gets the
                // gateway text, 010001 and 010002 get their own, and every other type gets the
                // generic one. removeDevice itself is the same for all types and sits in the
                // lambda given to the popup builder.
                String tips = getString(R.string.device_confirm_reset_all);
                if(device.getTypeId().startsWith("001")){
                    tips = getString(R.string.device_confirm_factory_gateway);
                } else if(device.getTypeId().equals("010001")){
                    tips = getString(R.string.device_toast_device_kit_factory);
                }else if(device.getTypeId().equals("010002")){
                    tips = getString(R.string.device_toast_motor_factory);
                }
                new com.lxj.xpopup.XPopup.Builder(context).f(getString(R.string.common_hint), tips, () -> {
                    presenter.removeDevice(device);
                }).K();

                break;
            // Gateway and wireless relay share this branch. It sends sys_reset=1, then posts
            // removeDevice 500 ms later on a Handler bound to the calling thread's looper, so the
            // reset command is issued before the removal request.
            case R.id.stv_gateway_reset:
            case R.id.stv_wireless_relay_reset:
                if (device.isOnline()) {
                    new com.lxj.xpopup.XPopup.Builder(context).f(getString(R.string.common_hint), getString(R.string.device_confirm_factory), () -> {
                        presenter.sendDevCtrl("sys_reset","1",device.getDevId(),device.getTypeId());
                        new Handler().postDelayed(() -> presenter.removeDevice(device), 500);
                    }).K();
                } else {
                    showToast(getString(R.string.error_device_offline));
                }
                break;
            case R.id.stv_infrared_repeater_re_learn:
                if (device.isOnline()) {
                    Intent intent2 = new Intent(context, InfraredReLearnActivity.class);
                    intent2.putExtra("device", device);
                    startActivity(intent2);
                } else {
                    showToast(getString(R.string.error_device_offline));
                }
                break;
            case R.id.stv_infrared_repeater_reset:
                // Same reset-then-remove sequence as the gateway branch, with its own confirmation
                // text.
                if (device.isOnline()) {
                    new com.lxj.xpopup.XPopup.Builder(context).f(getString(R.string.common_hint), getString(R.string.device_confirm_reset_infrared), () -> {
                        presenter.sendDevCtrl("sys_reset","1",device.getDevId(),device.getTypeId());
                        new Handler().postDelayed(() -> presenter.removeDevice(device), 500);
                    }).K();
                } else {
                    showToast(getString(R.string.error_device_offline));
                }
                break;
            case R.id.stv_smoke_sensor_sense:
                if(device.isOnline()){
                    // Options are rebuilt on every click, with id "1" for high and "2" for low,
                    // the same codes onCreate decodes from the sense extra. Picking the second
                    // entry, for example, labels the row low and sends sense="2".
                    List<SenseBean> senseOptions = new ArrayList<>();
                    senseOptions.add(new SenseBean("1",getString(R.string.common_high)));
                    senseOptions.add(new SenseBean("2",getString(R.string.common_low)));
                    com.bigkoo.pickerview.builder.OptionsPickerBuilder builder14 = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, (int options1, int option2, int options3, View v) -> {

                        String senseText = senseOptions.get(options1).getPickerViewText();
                        stvSmokeSensorSense.X(senseText);
                        presenter.sendDevCtrl("sense", senseOptions.get(options1).getId(), device.getDevId(), device.getTypeId());
                    });
                    builder14.b(getResources().getColor(R.color.common_blue));
                    builder14.f(getResources().getColor(R.color.common_blue));
                    builder14.d(6);
                    builder14.e(3.0F);
                    final com.bigkoo.pickerview.view.OptionsPickerView picker14 = builder14.a();
                    picker14.B(senseOptions);
                    picker14.u();
                }else {
                    showToast(getString(R.string.error_device_offline));
                }
                break;
            case R.id.stv_fire_sensor_cate:
                if(device.isOnline()){
                    // Ids "1" for temperature and "2" for gas match how onCreate decodes the cate
                    // extra. The pick is both shown and sent as cate.
                    List<SenseBean> cateOptions = new ArrayList<>();
                    cateOptions.add(new SenseBean("1",getString(R.string.device_fire_sensor_cate_temp)));
                    cateOptions.add(new SenseBean("2",getString(R.string.device_fire_sensor_cate_gas)));
                    com.bigkoo.pickerview.builder.OptionsPickerBuilder builder15 = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, (int options1, int option2, int options3, View v) -> {

                        String senseText = cateOptions.get(options1).getPickerViewText();
                        stvFireSensorCate.X(senseText);
                        presenter.sendDevCtrl("cate", cateOptions.get(options1).getId(), device.getDevId(), device.getTypeId());
                    });
                    builder15.b(getResources().getColor(R.color.common_blue));
                    builder15.f(getResources().getColor(R.color.common_blue));
                    builder15.d(6);
                    builder15.e(3.0F);
                    final com.bigkoo.pickerview.view.OptionsPickerView picker15 = builder15.a();
                    picker15.B(cateOptions);
                    picker15.u();
                }else {
                    showToast(getString(R.string.error_device_offline));
                }
                break;
            case R.id.stv_voice_assistant_reset:
                if (device.isOnline()) {
                    // Sends reset=1 rather than sys_reset, and unlike the reset branches above it
                    // does not remove the device afterwards.
                    new com.lxj.xpopup.XPopup.Builder(context).f(getString(R.string.common_hint), getString(R.string.device_confirm_reset), () -> {
                        presenter.sendDevCtrl("reset","1",device.getDevId(),device.getTypeId());
                    }).K();
                } else {
                    showToast(getString(R.string.error_device_offline));
                }
                break;
            case R.id.stv_audible_visual_volume:
                if (device.isOnline()) {
                    // Sends the chosen option's id as volume, then remembers the position so the
                    // next opening starts there.
                    com.bigkoo.pickerview.builder.OptionsPickerBuilder volumeBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, (int options1, int option2, int options3, View v) -> {
                        stvAudibleVisualVolume.X(volumeOptions.get(options1).getPickerViewText());
                        presenter.sendDevCtrl("volume", volumeOptions.get(options1).getId(), device.getDevId(), device.getTypeId());
                        volumeIndex = options1;
                    });

                    volumeBuilder.b(getResources().getColor(R.color.common_blue));
                    volumeBuilder.f(getResources().getColor(R.color.common_blue));
                    volumeBuilder.d(6);
                    volumeBuilder.e(3.0F);
                    final com.bigkoo.pickerview.view.OptionsPickerView volumePicker = volumeBuilder.a();
                    volumePicker.B(volumeOptions);
                    volumePicker.D(volumeIndex);
                    volumePicker.u();
                } else {
                    showToast(getString(R.string.error_device_offline));
                }
                break;
            case R.id.stv_floor_heating_back_light:
                if (device.isOnline()) {
                    // Sends the option's id, which is ten times the label shown. Choosing label 4
                    // sends backlight="40" and sets backlightIndex to 4.
                    com.bigkoo.pickerview.builder.OptionsPickerBuilder backlightBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, (int options1, int option2, int options3, View v) -> {
                        stvFloorHeatingBackLight.X(backlightOptions.get(options1).getPickerViewText());
                        presenter.sendDevCtrl("backlight", backlightOptions.get(options1).getId(), device.getDevId(), device.getTypeId());
                        backlightIndex = options1;
                    });
                    backlightBuilder.b(getResources().getColor(R.color.common_blue));
                    backlightBuilder.f(getResources().getColor(R.color.common_blue));
                    backlightBuilder.d(6);
                    backlightBuilder.e(3.0F);
                    final com.bigkoo.pickerview.view.OptionsPickerView backlightPicker = backlightBuilder.a();
                    backlightPicker.B(backlightOptions);
                    backlightPicker.D(backlightIndex);
                    backlightPicker.u();
                } else {
                    showToast(getString(R.string.error_device_offline));
                }
                break;
            case R.id.stv_sync_time:
                if (device.isOnline()) {
                    // No confirmation and no on-screen change; the command is sent once per tap.
                    presenter.sendDevCtrl("sync_time", "1", device.getDevId(), device.getTypeId());
                } else {
                    showToast(getString(R.string.error_device_offline));
                }
                break;
            case R.id.stv_xm_camera_setting:
                if (device.isOnline()) {
                    // The camera settings screen receives only the devId string, not the
                    // Parcelable device.
                    Intent xmSettingIntent = new Intent(context, XMCameraSettingActivity.class);
                    xmSettingIntent.putExtra("deviceId", device.getDevId());
                    startActivity(xmSettingIntent);
                } else {
                    showToast(getString(R.string.error_device_offline));
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Getting past the check below means getExtras() was non-null, which the later getString
        // calls on the extras rely on.
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            device = intent.getExtras().getParcelable("device");
        }
        if (device == null || StringUtils.isEmpty(device.getDevId())) {
            showToast(getString(R.string.err_unknown));
            finish();
            return;
        }
        List<Room> roomList = AppState.getInstance().getLoginInfo().getCurrentHome().getRoomList();
        stvName.X(device.getName());
        // Linear search by placeId, stopping at the first match. With no match, currentRoom stays
        // null and the room label keeps its layout value.
        for (Room room : roomList) {
            if (room.getPlaceId().equals(device.getPlaceId())) {
                currentRoom = room;
                stvRoom.X(room.getRoom());
                break;
            }
        }
        // Mirrors the favourite values used by the toggles: -1 checks visibility and hides the
        // common row, 0 shows that row unchecked, and any value above 0 shows it checked.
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
        String uuid = intent.getExtras().getString("uuid");
        // The uuid row is revealed only when that extra is non-empty.
        if (!StringUtils.isEmpty(uuid)) {
            stvUuid.X(uuid);
            stvUuid.setVisibility(View.VISIBLE);
        }
        // Types 006001 and 006002 hide both version rows; the same two ids reveal the camera
        // settings row below.
        if (device.getTypeId().equals("006001") || device.getTypeId().equals("006002")) {
            stvSettingDeviceSoftVersion.setVisibility(View.GONE);
            stvSettingDeviceHardVersion.setVisibility(View.GONE);
        } else {
            stvSettingDeviceSoftVersion.X(device.getSoftVer());
            stvSettingDeviceHardVersion.X(device.getHardVer());
        }

        // The else-if chain opens at most one type section, so order matters. An id of 010001
        // takes the infrared reset branch before DeviceHelper.isInfraredRepeaterType is consulted.
        // Inside the 001 prefix only 001001 shows the SSID row, while every 001 type shows conn_ip
        // when it is present.
        if(device.getTypeId().startsWith("001")){
            clGatewaySetting.setVisibility(View.VISIBLE);
            if(device.getTypeId().equals("001001")){
                stvConnSsid.setVisibility(View.VISIBLE);
                String ssid = intent.getExtras().getString("conn_ssid");
                if (!StringUtils.isEmpty(ssid)) {
                    stvConnSsid.X(ssid);
                }
            }
            String ip = intent.getExtras().getString("conn_ip");
            if (!StringUtils.isEmpty(ip)) {
                stvConnIp.X(ip);
            }
        }else if(device.getTypeId().equals("006001") || device.getTypeId().equals("006002")){
            stvXMCameraSetting.setVisibility(View.VISIBLE);
        }else if(device.getTypeId().equals("010001")){
            stvInfraredRepeaterReset.setVisibility(View.VISIBLE);
        }else if(DeviceHelper.isInfraredRepeaterType( device.getTypeId())){
            stvInfraredRepeaterReLearn.setVisibility(View.VISIBLE);
        }else if(device.getTypeId().equals("010002") ){
            stvWirelessRelayReset.setVisibility(View.VISIBLE);
        }else if(device.getTypeId().equals("003502")){
            clSmokeSensorSetting.setVisibility(View.VISIBLE);
            // Only the known codes are decoded ("1"/"2" for sense, "1"/"0" for light). Any other
            // value leaves the row as laid out.
            String sense = intent.getExtras().getString("sense");
            if (!StringUtils.isEmpty(sense)) {
                if(sense.equals("1")){
                    stvSmokeSensorSense.X(getString(R.string.common_high));
                }else if(sense.equals("2")){
                    stvSmokeSensorSense.X(getString(R.string.common_low));
                }
            }
            String light = intent.getExtras().getString("light");
            if (!StringUtils.isEmpty(light)) {
                if(light.equals("1")){
                    stvSmokeSensorLight.d0(true);
                }else if(light.equals("0")){
                    stvSmokeSensorLight.d0(false);
                }
            }
        }else if(device.getTypeId().equals("003503")){
            stvGasSensorLight.setVisibility(View.VISIBLE);
            String light = intent.getExtras().getString("light");
            if (!StringUtils.isEmpty(light)) {
                if(light.equals("1")){
                    stvGasSensorLight.d0(true);
                }else if(light.equals("0")){
                    stvGasSensorLight.d0(false);
                }
            }
        }else if(device.getTypeId().equals("003504")){
            clFireSensorSetting.setVisibility(View.VISIBLE);
            String cate = intent.getExtras().getString("cate");
            if (!StringUtils.isEmpty(cate)) {
                if(cate.equals("1")){
                    stvFireSensorCate.X(getString(R.string.device_fire_sensor_cate_temp));
                }else if(cate.equals("2")){
                    stvFireSensorCate.X(getString(R.string.device_fire_sensor_cate_gas));
                }
            }
            String light = intent.getExtras().getString("light");
            if (!StringUtils.isEmpty(light)) {
                if(light.equals("1")){
                    stvFireSensorLight.d0(true);
                }else if(light.equals("0")){
                    stvFireSensorLight.d0(false);
                }
            }
        }else if(device.getTypeId().equals("011001")){
            stvVoiceAssistantReset.setVisibility(View.VISIBLE);
        }else if(device.getTypeId().equals("009001")){
            clFloorHeatingSetting.setVisibility(View.VISIBLE);
            String backlight = intent.getExtras().getString("backlight");
            if (!StringUtils.isEmpty(backlight)) {
                // The extra uses the same 0–100 scale as the option ids, so dividing by ten and
                // rounding gives the index. "55" becomes 5.5 and rounds to index 6 with label "6".
                // "150" gives 15.0, which is out of range, so it is ignored and backlightIndex
                // stays 0. A non-numeric string makes parseFloat throw NumberFormatException.
                float backlightF = Float.parseFloat(backlight) / 10f;
                if (backlightF >= 0 && backlightF <= 10) {
                    backlightIndex = Math.round(backlightF);
                    stvFloorHeatingBackLight.X(String.valueOf(backlightIndex));
                }
            }
            backlightOptions = new ArrayList<>();
            backlightOptions.add(new SenseBean("0", "0"));
            backlightOptions.add(new SenseBean("10", "1"));
            backlightOptions.add(new SenseBean("20", "2"));
            backlightOptions.add(new SenseBean("30", "3"));
            backlightOptions.add(new SenseBean("40", "4"));
            backlightOptions.add(new SenseBean("50", "5"));
            backlightOptions.add(new SenseBean("60", "6"));
            backlightOptions.add(new SenseBean("70", "7"));
            backlightOptions.add(new SenseBean("80", "8"));
            backlightOptions.add(new SenseBean("90", "9"));
            backlightOptions.add(new SenseBean("100", "10"));
        }else if(device.getTypeId().equals("002001")){
            // The light-relation row appears only when the device's cc is empty. onResume still
            // requests the count for every 002001 device.
            if(StringUtils.isEmpty(device.getCc())){
                stvLightRelation.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are attached only after the initial values above have been written to the
        // rows.
        setupListeners();
    }

    /**
     * Posts what=5 to AppState and, when DeviceQuery finds a hub with a devId, sends it dev_new=1.
     * It then closes this screen.
     */
    @Override
    public void onDeviceUpdated() {
        showToast(getString(R.string.toast_setting_success));
        Message msg = Message.obtain();
        msg.what = 5;
        AppState.getInstance().sendMessage(msg);

        //刷新
        Device hub = DeviceQuery.findFirstHub();
        if(hub != null && !StringUtils.isEmpty(hub.getDevId())){
            presenter.sendDevCtrl("dev_new","1",hub.getDevId(),hub.getTypeId());
        }
        finish();
    }

    /**
     * Posts what=4 with obj "1" for typeIds starting with 001, 017 or 018 and "0" otherwise, then
     * asks the first hub for dev_new. finishPage repeats both steps and also opens MainActivity.
     */
    @Override
    public void showLoading2() {
        Message msg = Message.obtain();
        msg.what = 4;
        if(device.getTypeId().startsWith("001") || device.getTypeId().startsWith("017") || device.getTypeId().startsWith("018")){
            msg.obj = "1";
        }else{
            msg.obj = "0";
        }
        AppState.getInstance().sendMessage(msg);
        //刷新
        Device hub = DeviceQuery.findFirstHub();
        if(hub != null && !StringUtils.isEmpty(hub.getDevId())){
            presenter.sendDevCtrl("dev_new","1",hub.getDevId(),hub.getTypeId());
        }
    }

    /**
     * Opens MainActivity without calling finish() on this activity.
     */
    @Override
    public void hideLoading2() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Posts what=22 to AppState before opening MainActivity.
     */
    @Override
    public void onSceneUploaded() {
        Message msg = Message.obtain();
        msg.what = 22;
        AppState.getInstance().sendMessage(msg);
        Intent intent = new Intent(context,MainActivity.class);
        startActivity(intent);
    }

    /**
     * Does not call finish(). It posts the same what=4 message as showLoading2, refreshes through
     * the hub and starts MainActivity.
     */
    @Override
    public void finishPage() {
        Message msg = Message.obtain();
        msg.what = 4;
        if(device.getTypeId().startsWith("001") || device.getTypeId().startsWith("017") || device.getTypeId().startsWith("018")){
            msg.obj = "1";
        }else{
            msg.obj = "0";
        }
        AppState.getInstance().sendMessage(msg);

        //刷新
        Device hub = DeviceQuery.findFirstHub();
        if(hub != null && !StringUtils.isEmpty(hub.getDevId())){
            presenter.sendDevCtrl("dev_new","1",hub.getDevId(),hub.getTypeId());
        }

        Intent intent = new Intent(context,MainActivity.class);
        startActivity(intent);
    }

    /**
     * Appends a fixed Chinese suffix to the count, so 3 is shown as "3个关联".
     */
    @Override
    public void showRelatedCount(int count) {
        stvLightRelation.X(count + "个关联");
    }

    /**
     * Requests the related count again on every resume for type 002001, so returning from
     * LightRelationSettingActivity shows the updated number.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(device.getTypeId().equals("002001")){
            presenter.countRelatedDevices(device.getDevId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected DeviceSettingPresenter createPresenter() {
        return new DeviceSettingPresenter(this);
    }
}
