package com.fenlenix.smarthomeapp.page.device.roomdevice;

import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.HashMap;
import java.util.List;

/**
 * Callback the presenter uses to deliver loaded rooms. It may be called off the UI thread.
 */
public interface RoomDeviceView extends BaseView {
    /**
     * 显示房间列表
     * @param roomList 有设备的房间列表
     * @param map 房间Id到设备列表的映射
     * @param reloadDevices 是否重置选中房间并从头显示列表
     */
    void showRooms(List<Room> roomList, HashMap map, boolean reloadDevices);
}
