/*
 * Declares a BaseView that also receives a list of Device objects to show.
 */
package com.fenlenix.smarthomeapp.page.mine.devicemanager;

import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.List;

public interface DeviceListView extends BaseView {
    void showDevices(List<Device> devices);
}
