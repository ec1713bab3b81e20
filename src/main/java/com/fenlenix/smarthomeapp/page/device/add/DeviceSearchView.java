/*
 * Outcomes of a device search: a found device's id with software and hardware versions, or
 * failure.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import com.fenlenix.smarthomeapp.util.base.BaseView;

public interface DeviceSearchView  extends BaseView {
    void onDeviceFound(String deviceId, String softVersion, String hardVersion);

    void onSearchFailed();
}
