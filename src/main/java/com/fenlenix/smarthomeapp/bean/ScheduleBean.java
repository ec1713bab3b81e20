/*
 * Holds a schedule as thirteen strings: one switch value, then four slot values each for a daily
 * group, a Saturday group and a Sunday group. The bean only stores and transports these strings
 * and does not parse or check them. It implements Parcelable, and writeToParcel and the Parcel
 * constructor must walk the fields in one fixed order.
 */
package com.fenlenix.smarthomeapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleBean implements Parcelable {

    /**
     * Every field starts as "" so that a bean from the no-arg constructor never returns null from
     * its getters. A bean rebuilt from a Parcel holds whatever readString returned.
     */
    private String schSwitch = "";
    private String schDaily1 = "";
    private String schDaily2 = "";
    private String schDaily3 = "";
    private String schDaily4 = "";
    private String schSaturday1 = "";
    private String schSaturday2 = "";
    private String schSaturday3 = "";
    private String schSaturday4 = "";
    private String schSunday1 = "";
    private String schSunday2 = "";
    private String schSunday3 = "";
    private String schSunday4 = "";

    public ScheduleBean() {
    }

    public String getSchDaily1() {
        return schDaily1;
    }

    public String getSchDaily2() {
        return schDaily2;
    }

    public String getSchDaily3() {
        return schDaily3;
    }

    public String getSchDaily4() {
        return schDaily4;
    }

    public String getSchSaturday1() {
        return schSaturday1;
    }

    public String getSchSaturday2() {
        return schSaturday2;
    }

    public String getSchSaturday3() {
        return schSaturday3;
    }

    public String getSchSaturday4() {
        return schSaturday4;
    }

    public String getSchSunday1() {
        return schSunday1;
    }

    public String getSchSunday2() {
        return schSunday2;
    }

    public String getSchSunday3() {
        return schSunday3;
    }

    public String getSchSunday4() {
        return schSunday4;
    }

    public String getSchSwitch() {
        return schSwitch;
    }

    public void setSchDaily1(String schDaily1) {
        this.schDaily1 = schDaily1;
    }

    public void setSchDaily2(String schDaily2) {
        this.schDaily2 = schDaily2;
    }

    public void setSchDaily3(String schDaily3) {
        this.schDaily3 = schDaily3;
    }

    public void setSchDaily4(String schDaily4) {
        this.schDaily4 = schDaily4;
    }

    public void setSchSaturday1(String schSaturday1) {
        this.schSaturday1 = schSaturday1;
    }

    public void setSchSaturday2(String schSaturday2) {
        this.schSaturday2 = schSaturday2;
    }

    public void setSchSaturday3(String schSaturday3) {
        this.schSaturday3 = schSaturday3;
    }

    public void setSchSaturday4(String schSaturday4) {
        this.schSaturday4 = schSaturday4;
    }

    public void setSchSunday1(String schSunday1) {
        this.schSunday1 = schSunday1;
    }

    public void setSchSunday2(String schSunday2) {
        this.schSunday2 = schSunday2;
    }

    public void setSchSunday3(String schSunday3) {
        this.schSunday3 = schSunday3;
    }

    public void setSchSunday4(String schSunday4) {
        this.schSunday4 = schSunday4;
    }

    public void setSchSwitch(String schSwitch) {
        this.schSwitch = schSwitch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the thirteen strings in this order: switch, daily slots 1 to 4, Saturday slots 1 to
     * 4, then Sunday slots 1 to 4. A Parcel has no field names, so this sequence is the only thing
     * that tells the reader which value is which.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schSwitch);
        dest.writeString(this.schDaily1);
        dest.writeString(this.schDaily2);
        dest.writeString(this.schDaily3);
        dest.writeString(this.schDaily4);
        dest.writeString(this.schSaturday1);
        dest.writeString(this.schSaturday2);
        dest.writeString(this.schSaturday3);
        dest.writeString(this.schSaturday4);
        dest.writeString(this.schSunday1);
        dest.writeString(this.schSunday2);
        dest.writeString(this.schSunday3);
        dest.writeString(this.schSunday4);
    }

    /**
     * Reads the same thirteen strings in the order writeToParcel wrote them. If a slot is added, a
     * matching line must go at the same position in both methods. Otherwise every later value
     * lands in the wrong field, for example Saturday values being read into Sunday fields.
     */
    protected ScheduleBean(Parcel in) {
        this.schSwitch = in.readString();
        this.schDaily1 = in.readString();
        this.schDaily2 = in.readString();
        this.schDaily3 = in.readString();
        this.schDaily4 = in.readString();
        this.schSaturday1 = in.readString();
        this.schSaturday2 = in.readString();
        this.schSaturday3 = in.readString();
        this.schSaturday4 = in.readString();
        this.schSunday1 = in.readString();
        this.schSunday2 = in.readString();
        this.schSunday3 = in.readString();
        this.schSunday4 = in.readString();
    }

    /**
     * Android uses this static CREATOR field to rebuild a ScheduleBean, or an array of them, from
     * a Parcel.
     */
    public static final Creator<ScheduleBean> CREATOR = new Creator<ScheduleBean>() {
        @Override
        public ScheduleBean createFromParcel(Parcel source) {
            return new ScheduleBean(source);
        }

        @Override
        public ScheduleBean[] newArray(int size) {
            return new ScheduleBean[size];
        }
    };
}
