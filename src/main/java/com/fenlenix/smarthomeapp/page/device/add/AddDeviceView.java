/*
 * View contract that AddDevicePresenter calls after a successful bind.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import com.fenlenix.smarthomeapp.util.base.BaseView;

public interface AddDeviceView extends BaseView {
    void refreshDeviceList();
}
