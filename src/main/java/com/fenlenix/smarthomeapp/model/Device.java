/*
 * Holds one device record (ids, name, type, room, state, favourite flag, versions and family id)
 * and can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the fields in one fixed order, and CREATOR lets the platform rebuild instances
 * from a parcel. isOnline turns the numeric state into an online flag, which getStateStr and
 * getStateColor turn into a label and a color resource.
 */
package com.fenlenix.smarthomeapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlenix.smarthomeapp.R;

public class Device implements Parcelable {
    /**
     * devId : string 设备ID
     * name : string 设备名称
     * typeId : string 设备类型 ID
     * placeId : string 设备所在房间ID
     * state : integer 设备状态
     * favourite : integer 是否标记为收藏
     * uc : string
     * cc : string
     * softVer : string 软件版本
     * hardVer : string 硬件版本
     * fk_familyId : string 所属家庭ID
     */

    protected Device(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them: four strings, the two ints,
        // then four strings; adding or moving a field means changing both places the same way, or
        // values land in the wrong fields.
        devId = in.readString();
        name = in.readString();
        typeId = in.readString();
        placeId = in.readString();
        state = in.readInt();
        favourite = in.readInt();
        uc = in.readString();
        cc = in.readString();
        softVer = in.readString();
        hardVer = in.readString();
        fk_familyId = in.readString();
    }

    /**
     * Leaves every string null and both ints 0, so a fresh device has state 0 and counts as
     * offline.
     */
    public Device() {
        super();
    }

    public String getCc() {
        return cc;
    }

    public String getDevId() {
        return devId;
    }

    public int getFavourite() {
        return favourite;
    }

    public String getFk_familyId() {
        return fk_familyId;
    }

    public String getHardVer() {
        return hardVer;
    }

    public String getName() {
        return name;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getSoftVer() {
        return softVer;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns a color resource id, not a color value; for example state 3 gives the green text
     * color and state 2 gives the gray one.
     */
    public int getStateColor() {
        return isOnline() ? R.color.textGreen : R.color.gray_999;
    }

    /**
     * The label follows isOnline: the online text for states 1, 3 or 4, and the offline text for
     * any other state, including 0.
     */
    public String getStateStr() {
        return isOnline() ? "在线" : "离线";
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUc() {
        return uc;
    }

    // States 1, 3 and 4 all count as online
    public boolean isOnline() {
        return getState() == 1 || getState() == 3 || getState() == 4;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public void setFk_familyId(String fk_familyId) {
        this.fk_familyId = fk_familyId;
    }

    public void setHardVer(String hardVer) {
        this.hardVer = hardVer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setSoftVer(String softVer) {
        this.softVer = softVer;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUc(String uc) {
        this.uc = uc;
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so the flags are 0.
        return 0;
    }

    private String devId;
    private String name;
    private String typeId;
    private String placeId;
    /**
     * Raw status code from the device record; within this class only isOnline interprets it.
     */
    private int state;
    private int favourite;
    private String uc;
    private String cc;
    private String softVer;
    private String hardVer;
    private String fk_familyId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract that the Parcel constructor reads back, so the two must
        // stay in step.
        dest.writeString(this.devId);
        dest.writeString(this.name);
        dest.writeString(this.typeId);
        dest.writeString(this.placeId);
        dest.writeInt(this.state);
        dest.writeInt(this.favourite);
        dest.writeString(this.uc);
        dest.writeString(this.cc);
        dest.writeString(this.softVer);
        dest.writeString(this.hardVer);
        dest.writeString(this.fk_familyId);
    }

    /**
     * Required by Parcelable: the platform uses it to rebuild a Device through the Parcel
     * constructor and to allocate typed arrays.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    /**
     * Sets every field from the arguments, which follow the field declaration order.
     */
    public Device(String devId, String name, String typeId, String placeId, int state, int favourite, String uc, String cc, String softVer,
                  String hardVer, String fk_familyId) {
        this.devId = devId;
        this.name = name;
        this.typeId = typeId;
        this.placeId = placeId;
        this.state = state;
        this.favourite = favourite;
        this.uc = uc;
        this.cc = cc;
        this.softVer = softVer;
        this.hardVer = hardVer;
        this.fk_familyId = fk_familyId;
    }
}
