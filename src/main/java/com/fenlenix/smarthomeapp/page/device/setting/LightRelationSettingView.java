/*
 * Callbacks the relation presenter uses to reload the screen or replace its list of candidate
 * devices.
 */
package com.fenlenix.smarthomeapp.page.device.setting;

import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.List;

public interface LightRelationSettingView extends BaseView {
    void refreshDevice();
    void showRelationDevices(List<Device> devices);
}
