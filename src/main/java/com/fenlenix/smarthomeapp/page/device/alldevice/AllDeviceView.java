/*
 * Callback the presenter uses to hand the fragment its device and room lists; both lists are null
 * when no family is assigned.
 */
package com.fenlenix.smarthomeapp.page.device.alldevice;

import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.List;

public interface AllDeviceView extends BaseView {
    void showDevices(List<Device> deviceList, List<Room> roomList, boolean is_refresh);
}
