/*
 * Lets the presenter hand the type list, the type-to-devices map and the refresh flag to the
 * screen.
 */
package com.fenlenix.smarthomeapp.page.device.typedevice;

import com.fenlenix.smarthomeapp.bean.DeviceTypeBean;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.HashMap;
import java.util.List;

public interface TypeDeviceView extends BaseView {

    void showDeviceTypes(List<DeviceTypeBean> deviceTypes, HashMap devicesByType,
                         boolean isRefresh);
}
