package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.List;

/**
 * Response wrapper for a list of rooms; list stays null until set.
 */
public class GetRoomListResultBean extends BaseResponse {
    private List<Room> list;

    /**
     * Returns null, not an empty list, when the response had no list.
     */
    public List<Room> getList() {
        return list;
    }
}
