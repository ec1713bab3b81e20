/*
 * Holds a scene's active period as start and end strings, plus a list of weekday codes from "0" to
 * "6". It renders those codes as a short Chinese label for display. The class is Parcelable, and
 * the day list travels as a string list.
 */
package com.fenlenix.smarthomeapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlenix.smarthomeapp.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneDateBean implements Parcelable {

    private String start = "";
    private String end = "";
    private List<String> days;

    public SceneDateBean() {
    }

    public SceneDateBean(String start, String end, List<String> days) {
        this.start = start;
        this.end = end;
        this.days = days;
    }

    /**
     * Creates an empty list on first access and keeps it in the field, so callers never get null
     * and anything they add to the returned list stays in the bean.
     */
    public List<String> getDays() {
        if (this.days == null) {
            this.days = new ArrayList<>();
        }
        return this.days;
    }

    /**
     * If the list holds exactly 7 entries, this returns "每天" (every day). For any other non-empty
     * list it starts with "周" (week) and appends a Monday-to-Sunday label for each code found,
     * with "1" for Monday and "0" for Sunday placed last. For example, ["0","1","3"] gives "周 一 三
     * 日". An empty list gives "". The size test counts entries, so duplicates or codes outside
     * "0"–"6" still count toward 7 but add no label.
     */
    public String getDaysStr() {
        if (getDays().size() > 0) {
            if (getDays().size() == 7) {
                return "每天";
            }
            String str = "周";
            if (getDays().contains("1")) {
                str = str + " 一";
            }
            if (getDays().contains("2")) {
                str = str + " 二";
            }
            if (getDays().contains("3")) {
                str = str + " 三";
            }
            if (getDays().contains("4")) {
                str = str + " 四";
            }
            if (getDays().contains("5")) {
                str = str + " 五";
            }
            if (getDays().contains("6")) {
                str = str + " 六";
            }
            if (getDays().contains("0")) {
                str = str + " 日";
            }
            return str;
        }
        return "";
    }

    public String getEnd() {
        return StringUtils.isEmpty(this.end) ? "" : this.end;
    }

    public String getStart() {
        return StringUtils.isEmpty(this.start) ? "" : this.start;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setStart(String start) {
        this.start = start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes start, end and then the day list. The Parcel constructor reads them in the same order
     * and rebuilds the list with createStringArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeStringList(this.days);
    }

    protected SceneDateBean(Parcel in) {
        this.start = in.readString();
        this.end = in.readString();
        this.days = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SceneDateBean> CREATOR = new Parcelable.Creator<SceneDateBean>() {
        @Override
        public SceneDateBean createFromParcel(Parcel source) {
            return new SceneDateBean(source);
        }

        @Override
        public SceneDateBean[] newArray(int size) {
            return new SceneDateBean[size];
        }
    };
}
