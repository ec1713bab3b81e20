/*
 * Callbacks the device presenter uses to fill the two device lists and report a successful save.
 */
package com.fenlenix.smarthomeapp.page.main.setcommondevice;

import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.List;

public interface SetCommonDeviceView extends BaseView {
    void showCommonDevices(List<Device> list_common, List<Device> list_other);
    void onSaveSuccess();
}
