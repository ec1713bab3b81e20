/*
 * Describes a device found on the local network: its IP, id, type, name, state, and software and
 * hardware version strings. Identity is defined only by id and type, through matching equals and
 * hashCode, so a device that reports again with a new IP or state counts as the same entry in sets
 * and maps. It implements Parcelable, and writeToParcel and the Parcel constructor share one field
 * order.
 */
package com.fenlenix.smarthomeapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LANDeviceBean implements Parcelable {

    private String ip = "";
    private String id = "";
    private String type = "";
    private String name = "";
    private String state = "";
    private String softVer = "";
    private String hardVer = "";

    public LANDeviceBean() {
    }

    /**
     * Two beans are equal only when their classes are exactly LANDeviceBean and both id and type
     * match. Because getClass is used rather than instanceof, a subclass instance is never equal
     * to a LANDeviceBean.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj.getClass() != LANDeviceBean.class) {
            return false;
        }
        LANDeviceBean tmp = (LANDeviceBean) obj;
        if (this.id.equals(tmp.id) && this.type.equals(tmp.type)) {
            return true;
        }
        return false;
    }

    /**
     * Built from the same two fields as equals, so beans that are equal always hash alike. For
     * example, id "a" (hash 97) and type "b" (hash 98) give 31*97+98 = 3105. A null field counts
     * as 0.
     */
    @Override
    public int hashCode() {
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result + (type == null ? 0 : type.hashCode());
        return result;
    }

    public String getHardVer() {
        return hardVer;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }

    public String getSoftVer() {
        return softVer;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public void setHardVer(String hardVer) {
        this.hardVer = hardVer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSoftVer(String softVer) {
        this.softVer = softVer;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven strings in this order: ip, id, type, name, state, softVer, hardVer. The
     * Parcel constructor must read them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ip);
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.state);
        dest.writeString(this.softVer);
        dest.writeString(this.hardVer);
    }

    /**
     * Stores every argument as given, so null arguments replace the "" defaults.
     */
    public LANDeviceBean(String ip, String id, String type, String name, String state, String softVer, String hardVer) {
        this.ip = ip;
        this.id = id;
        this.type = type;
        this.name = name;
        this.state = state;
        this.softVer = softVer;
        this.hardVer = hardVer;
    }

    /**
     * Reads the strings back in the order that writeToParcel wrote them.
     */
    protected LANDeviceBean(Parcel in) {
        this.ip = in.readString();
        this.id = in.readString();
        this.type = in.readString();
        this.name = in.readString();
        this.state = in.readString();
        this.softVer = in.readString();
        this.hardVer = in.readString();
    }

    public static final Creator<LANDeviceBean> CREATOR = new Creator<LANDeviceBean>() {
        @Override
        public LANDeviceBean createFromParcel(Parcel source) {
            return new LANDeviceBean(source);
        }

        @Override
        public LANDeviceBean[] newArray(int size) {
            return new LANDeviceBean[size];
        }
    };
}
