/*
 * Callbacks the device edit presenter drives: showing devices of one type and ending the loading
 * state.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.List;

public interface DeviceEditView  extends BaseView {
    void showDevices(List<Device> deviceList);
    void finishLoading();
}
