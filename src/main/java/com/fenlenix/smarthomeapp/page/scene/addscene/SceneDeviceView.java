/*
 * Callback contract through which SceneDevicePresenter hands its filtered rooms and devices to the
 * screen.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.HashMap;
import java.util.List;

public interface SceneDeviceView extends BaseView{
    /**
     * Rooms come in display order; the map is keyed by each room's placeId, with "-1" for
     * unassigned devices.
     */
    void showRoomDevices(List<Room> filteredRooms, HashMap<String, List<Device>> filteredDevices);
}
