/*
 * Declares the callbacks DeviceManagerPresenter uses to show progress and report a finished
 * delete, scene sync or device update.
 */
package com.fenlenix.smarthomeapp.page.mine.devicemanager;

import com.fenlenix.smarthomeapp.util.base.BaseView;

public interface DeviceManagerView extends BaseView {
    void showLoading3();
    void hideLoading3();
    void onSceneSyncSuccess();
    void onOperationFinished();
    void onUpdateSuccess();
}
