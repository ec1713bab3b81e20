package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.util.base.BaseResponse;

/**
 * Response for creating a room, carrying the new room's placeId.
 */
public class AddRoomResultBean extends BaseResponse {
    /**
     * Stays null unless the response sets it, since the class has no setter.
     */
    private String placeId;

    public String getPlaceId() {
        return placeId;
    }
}
