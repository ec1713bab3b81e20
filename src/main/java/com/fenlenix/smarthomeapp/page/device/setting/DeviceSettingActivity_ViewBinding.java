/*
 * Binds the device settings screen's layout to the activity's fields and routes the clicks of
 * fifteen rows to one handler. The constructor looks up each required view in the source view,
 * assigns it to the activity and, for clickable rows, also keeps it in its own field and attaches
 * a debouncing listener that calls the activity's onViewClicked with the tapped view. Some rows
 * are bound only as fields and some only for clicks. unbind undoes both halves: it nulls the
 * activity's view fields, then detaches and forgets every stored clickable view. It can run only
 * once per binding.
 */
package com.fenlenix.smarthomeapp.page.device.setting;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Lives from the constructor until unbind; the activity is expected to call unbind once, when its
 * views are no longer used.
 */
public class DeviceSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which nulls it; unbind also uses it as the marker
     * that tells a second call to throw.
     */
    private DeviceSettingActivity target;

    /**
     * One field per view that got a click listener, fifteen in all, kept only so unbind can remove
     * each listener; views bound purely as activity fields are not stored here.
     */
    private View view2131362909;
    private View view2131362847;
    private View view2131362846;
    private View view2131362903;
    private View view2131362884;
    private View view2131362873;
    private View view2131362875;
    private View view2131362887;
    private View view2131362879;
    private View view2131362902;
    private View view2131362881;
    private View view2131362862;
    private View view2131362874;
    private View view2131362020;
    private View view2131362882;

    public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target, View source) {
        this.target = target;

        // Reused for each clickable row, because the found view is needed three times: for the
        // cast, the stored field and the listener.
        View view;
        // findRequiredViewAsType fails with an IllegalStateException that carries the quoted
        // description when the id is absent from the layout or the view has another type, so a
        // layout that drops any of these ids breaks the screen at bind time rather than later.
        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.ab_common, "field 'actionBarCommon'", ActionBarCommon.class);
        target.clGatewaySetting = Utils.findRequiredViewAsType(source, R.id.cl_gateway_setting, "field 'clGatewaySetting'", ConstraintLayout.class);
        // The description names both the field and the method, so a failure message shows that the
        // row was needed for both.
        view = Utils.findRequiredView(source, R.id.stv_xm_camera_setting, "field 'stvXMCameraSetting' and method 'onViewClicked'");
        // castView checks the type of a view already found, instead of running a second lookup.
        target.stvXMCameraSetting = Utils.castView(view, R.id.stv_xm_camera_setting, "field 'stvXMCameraSetting'", SuperTextView.class);
        view2131362909 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before its re-enable
        // step has run on the main thread, so a fast double tap, even across two different rows,
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable row ends in this same call, so the activity has to tell rows
                // apart by the passed view, such as by its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_infrared_repeater_reset, "field 'stvInfraredRepeaterReset' and method 'onViewClicked'");
        target.stvInfraredRepeaterReset = Utils.castView(view, R.id.stv_infrared_repeater_reset, "field 'stvInfraredRepeaterReset'", SuperTextView.class);
        view2131362847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_infrared_repeater_re_learn, "field 'stvInfraredRepeaterReLearn' and method 'onViewClicked'");
        target.stvInfraredRepeaterReLearn = Utils.castView(view, R.id.stv_infrared_repeater_re_learn, "field 'stvInfraredRepeaterReLearn'", SuperTextView.class);
        view2131362846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_wireless_relay_reset, "field 'stvWirelessRelayReset' and method 'onViewClicked'");
        target.stvWirelessRelayReset = Utils.castView(view, R.id.stv_wireless_relay_reset, "field 'stvWirelessRelayReset'", SuperTextView.class);
        view2131362903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three containers and the action bar are bound as fields only, with no listener and
        // no stored copy.
        target.clSmokeSensorSetting = Utils.findRequiredViewAsType(source, R.id.cl_smoke_sensor_setting, "field 'clSmokeSensorSetting'", ConstraintLayout.class);
        target.clFireSensorSetting = Utils.findRequiredViewAsType(source, R.id.cl_fire_sensor_setting, "field 'clFireSensorSetting'", ConstraintLayout.class);
        target.clFloorHeatingSetting = Utils.findRequiredViewAsType(source, R.id.cl_floor_heating_setting, "field 'clFloorHeatingSetting'", ConstraintLayout.class);
        // From here the clickable rows repeat the same four steps: find, cast into the activity
        // field, store, attach the listener.
        view = Utils.findRequiredView(source, R.id.stv_light_relation, "field 'stvLightRelation' and method 'onViewClicked'");
        target.stvLightRelation = Utils.castView(view, R.id.stv_light_relation, "field 'stvLightRelation'", SuperTextView.class);
        view2131362884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_name, "field 'stvName' and method 'onViewClicked'");
        target.stvName = Utils.castView(view, R.id.stv_name, "field 'stvName'", SuperTextView.class);
        view2131362873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_room, "field 'stvRoom' and method 'onViewClicked'");
        target.stvRoom = Utils.castView(view, R.id.stv_room, "field 'stvRoom'", SuperTextView.class);
        view2131362875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These eight rows are display only: the activity gets the fields, but taps on them are
        // not routed anywhere.
        target.stvSettingDeviceVisibility = Utils.findRequiredViewAsType(source, R.id.stv_setting_device_visibility, "field 'stvSettingDeviceVisibility'", SuperTextView.class);
        target.stvSettingDeviceCommon = Utils.findRequiredViewAsType(source, R.id.stv_setting_device_common, "field 'stvSettingDeviceCommon'", SuperTextView.class);
        target.stvMac = Utils.findRequiredViewAsType(source, R.id.stv_mac, "field 'stvMac'", SuperTextView.class);
        target.stvUuid = Utils.findRequiredViewAsType(source, R.id.stv_uuid, "field 'stvUuid'", SuperTextView.class);
        target.stvSettingDeviceSoftVersion = Utils.findRequiredViewAsType(source, R.id.stv_setting_device_soft_version, "field 'stvSettingDeviceSoftVersion'", SuperTextView.class);
        target.stvSettingDeviceHardVersion = Utils.findRequiredViewAsType(source, R.id.stv_setting_device_hard_version, "field 'stvSettingDeviceHardVersion'", SuperTextView.class);
        target.stvConnSsid = Utils.findRequiredViewAsType(source, R.id.stv_conn_ssid, "field 'stvConnSsid'", SuperTextView.class);
        target.stvConnIp = Utils.findRequiredViewAsType(source, R.id.stv_conn_ip, "field 'stvConnIp'", SuperTextView.class);
        // Clickable rows and display rows are mixed in layout order, so when adding a row, check
        // both the activity field list and the stored view fields here.
        view = Utils.findRequiredView(source, R.id.stv_smoke_sensor_sense, "field 'stvSmokeSensorSense' and method 'onViewClicked'");
        target.stvSmokeSensorSense = Utils.castView(view, R.id.stv_smoke_sensor_sense, "field 'stvSmokeSensorSense'", SuperTextView.class);
        view2131362887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two light rows and the fire light row below have no listener, unlike the sense and
        // category rows next to them.
        target.stvSmokeSensorLight = Utils.findRequiredViewAsType(source, R.id.stv_smoke_sensor_light, "field 'stvSmokeSensorLight'", SuperTextView.class);
        target.stvGasSensorLight = Utils.findRequiredViewAsType(source, R.id.stv_gas_sensor_light, "field 'stvGasSensorLight'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.stv_fire_sensor_cate, "field 'stvFireSensorCate' and method 'onViewClicked'");
        target.stvFireSensorCate = Utils.castView(view, R.id.stv_fire_sensor_cate, "field 'stvFireSensorCate'", SuperTextView.class);
        view2131362879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.stvFireSensorLight = Utils.findRequiredViewAsType(source, R.id.stv_fire_sensor_light, "field 'stvFireSensorLight'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.stv_voice_assistant_reset, "field 'stvVoiceAssistantReset' and method 'onViewClicked'");
        target.stvVoiceAssistantReset = Utils.castView(view, R.id.stv_voice_assistant_reset, "field 'stvVoiceAssistantReset'", SuperTextView.class);
        view2131362902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_floor_heating_back_light, "field 'stvFloorHeatingBackLight' and method 'onViewClicked'");
        target.stvFloorHeatingBackLight = Utils.castView(view, R.id.stv_floor_heating_back_light, "field 'stvFloorHeatingBackLight'", SuperTextView.class);
        view2131362881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last row that is both an activity field and a click target; the three that follow are
        // click targets only.
        view = Utils.findRequiredView(source, R.id.stv_audible_visual_volume, "field 'stvAudibleVisualVolume' and method 'onViewClicked'");
        target.stvAudibleVisualVolume = Utils.castView(view, R.id.stv_audible_visual_volume, "field 'stvAudibleVisualVolume'", SuperTextView.class);
        view2131362862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The gateway reset row has no activity field, so unbind has no field to null for it and
        // only removes its listener.
        view = Utils.findRequiredView(source, R.id.stv_gateway_reset, "method 'onViewClicked'");
        view2131362874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remove row is also bound purely for its click and reaches the shared
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.stv_setting_device_remove, "method 'onViewClicked'");
        view2131362020 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The time sync row is click only as well, with a description that names just the method.
        view = Utils.findRequiredView(source, R.id.stv_sync_time, "method 'onViewClicked'");
        view2131362882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Calling it a second time throws, because this.target is already null.
     */
    @Override
    public void unbind() {
        // Keeps a local copy because the field is nulled at once, so a throw partway through still
        // leaves the binding marked as cleared.
        DeviceSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these twenty-eight fields keeps the activity from holding views of a layout it
        // no longer uses; the activity must not touch them after unbind.
        target.actionBarCommon = null;
        target.clGatewaySetting = null;
        target.stvXMCameraSetting = null;
        target.stvInfraredRepeaterReset = null;
        target.stvInfraredRepeaterReLearn = null;
        target.stvWirelessRelayReset = null;
        target.clSmokeSensorSetting = null;
        target.clFireSensorSetting = null;
        target.clFloorHeatingSetting = null;
        target.stvLightRelation = null;
        target.stvName = null;
        target.stvRoom = null;
        target.stvSettingDeviceVisibility = null;
        target.stvSettingDeviceCommon = null;
        target.stvMac = null;
        target.stvUuid = null;
        target.stvSettingDeviceSoftVersion = null;
        target.stvSettingDeviceHardVersion = null;
        target.stvConnSsid = null;
        target.stvConnIp = null;
        target.stvSmokeSensorSense = null;
        target.stvSmokeSensorLight = null;
        target.stvGasSensorLight = null;
        target.stvFireSensorCate = null;
        target.stvFireSensorLight = null;
        target.stvVoiceAssistantReset = null;
        target.stvFloorHeatingBackLight = null;
        target.stvAudibleVisualVolume = null;

        // Each listener captured the activity, so clearing it drops the view's reference to the
        // activity, and nulling the field drops this binding's reference to the view.
        view2131362909.setOnClickListener(null);
        view2131362909 = null;
        view2131362847.setOnClickListener(null);
        view2131362847 = null;
        view2131362846.setOnClickListener(null);
        view2131362846 = null;
        view2131362903.setOnClickListener(null);
        view2131362903 = null;
        view2131362884.setOnClickListener(null);
        view2131362884 = null;
        view2131362873.setOnClickListener(null);
        view2131362873 = null;
        view2131362875.setOnClickListener(null);
        view2131362875 = null;
        view2131362887.setOnClickListener(null);
        view2131362887 = null;
        view2131362879.setOnClickListener(null);
        view2131362879 = null;
        view2131362902.setOnClickListener(null);
        view2131362902 = null;
        view2131362881.setOnClickListener(null);
        view2131362881 = null;
        view2131362862.setOnClickListener(null);
        view2131362862 = null;
        view2131362874.setOnClickListener(null);
        view2131362874 = null;
        // The remove row's listener is cleared like the others even though the activity never held
        // a field for it.
        view2131362020.setOnClickListener(null);
        view2131362020 = null;
        view2131362882.setOnClickListener(null);
        view2131362882 = null;
    }
}
