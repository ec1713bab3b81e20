/*
 * Callbacks that MainPresenter2 drives: the device and room lists, the favourited scenes, and
 * whether a current family exists (showHome) or not (showNoHome).
 */
package com.fenlenix.smarthomeapp.page.main;

import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.List;

public interface MainView2 extends BaseView {

    void showDevices(List<Device> deviceList, List<Room> roomList);

    void showScenes(List<Scene> sceneList);

    void showHome();

    void showNoHome();

}
