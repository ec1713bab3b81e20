/*
 * Holds one room of a family (place id, room name, an index and family id) and serves as an entry
 * in a picker list through IPickerViewData.
 */
package com.fenlenix.smarthomeapp.model;

import com.contrarywind.interfaces.IPickerViewData;

import com.fenlenix.smarthomeapp.common.StringUtils;

public class Room implements IPickerViewData {
    private String placeId;
    private String room;
    private int roomIndex;
    private String fk_familyId;

    public String getFk_familyId() {
        return fk_familyId;
    }

    public void setFk_familyId(String fk_familyId) {
        this.fk_familyId = fk_familyId;
    }

    public String getRoom() {
        return StringUtils.isBlank(this.room) ? "" : this.room;
    }


    public int getRoomIndex() {
        return roomIndex;
    }

    @Override
    public String getPickerViewText() {
        // Picker text is the room name, with "" in place of a blank name, the same value that
        // getRoom returns.
        return StringUtils.isBlank(this.room) ? "" : this.room;
    }

    public void setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
    }

    public Room() {
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public Room(String placeId, String room, int roomIndex, String fk_familyId) {
        this.placeId = placeId;
        this.room = room;
        this.roomIndex = roomIndex;
        this.fk_familyId = fk_familyId;
    }
}
