/*
 * Describes one member of a home share: the share and user ids, a name, a phone number and two
 * integer codes, state and level. It implements Parcelable, so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because a Parcel is read back by position and has no field names.
 */
package com.fenlenix.smarthomeapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeMemberBean implements Parcelable {

    /**
     * The string fields start as "" so that a bean built with the no-arg constructor returns empty
     * strings rather than null. A bean rebuilt from a Parcel holds whatever readString returned.
     */
    private String shareId = "";
    private String userId = "";
    private String name = "";
    private String phone = "";
    /**
     * The int fields default to 0 until they are set or read from a Parcel.
     */
    private int state;
    private int level;

    public HomeMemberBean() {
    }


    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getShareId() {
        return shareId;
    }

    public int getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four strings and then two ints: shareId, userId, name, phone, state, level. This
     * sequence is the wire format that the Parcel constructor below reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareId);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeInt(this.state);
        dest.writeInt(this.level);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. If a field is added, removed
     * or reordered in only one of the two methods, every later field is read from the wrong slot.
     */
    protected HomeMemberBean(Parcel in) {
        this.shareId = in.readString();
        this.userId = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.state = in.readInt();
        this.level = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild a HomeMemberBean from a Parcel,
     * including arrays of beans.
     */
    public static final Creator<HomeMemberBean> CREATOR = new Creator<HomeMemberBean>() {
        @Override
        public HomeMemberBean createFromParcel(Parcel source) {
            return new HomeMemberBean(source);
        }

        @Override
        public HomeMemberBean[] newArray(int size) {
            return new HomeMemberBean[size];
        }
    };
}
