/*
 * Callbacks through which LanDeviceSearchPresenter hands search results to its screen.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import com.fenlenix.smarthomeapp.bean.DeviceTypeBean;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.HashMap;
import java.util.List;

public interface LanDeviceSearchView extends BaseView {
    void onLanDeviceFound(LANDeviceBean dev);

    void onMdnsDevicesFound(List<LANDeviceBean> devList);

    /**
     * deviceListMap maps each typeId to its List<LANDeviceBean>.
     */
    void showDeviceTypes(List<DeviceTypeBean> deviceTypeList, HashMap deviceListMap);

    void showWsDevices(List<LANDeviceBean> devList);
}
