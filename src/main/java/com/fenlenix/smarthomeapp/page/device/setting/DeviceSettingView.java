package com.fenlenix.smarthomeapp.page.device.setting;

import com.fenlenix.smarthomeapp.util.base.BaseView;

/** View contract for device deletion or rename flows. */
public interface DeviceSettingView extends BaseView {
    void onDeviceUpdated();

    /**
     * Secondary loading indicator shown during the scene upload after deleting a device.
     */
    void showLoading2();

    void hideLoading2();

    void onSceneUploaded();

    /**
     * Called once deletion and all follow-up requests are done.
     */
    void finishPage();

    void showRelatedCount(int count);
}
