/*
 * Feeds DeviceListView the device list of the current home held in AppState, without any network
 * call.
 */
package com.fenlenix.smarthomeapp.page.mine.devicemanager;

import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.List;

public class DeviceManagerPresenter2 extends BasePresenter<DeviceListView> {

    public DeviceManagerPresenter2(DeviceListView mView) {
        super(mView);
    }



    public void loadDevices() {

        // An empty family id sends null, which the view shows as an empty list; otherwise the
        // current home's device list is passed on as is.
        if (StringUtils.isEmpty(AppState.getInstance().getLoginInfo().getFamilyId())) {
            view.showDevices(null);
        } else {
            List<Device> deviceList = AppState.getInstance().getLoginInfo().getCurrentHome().getDeviceList();
            view.showDevices(deviceList);
        }

    }
}
